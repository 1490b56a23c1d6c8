/*
 * Suspension frame for DatabaseKeyManager.importFiles. Its fields keep the loop's locals (file
 * array, index, length, count, holders and the last result) across suspensions. Resuming calls
 * importFiles again with this frame.
 */
package unnamed;

import com.torrara.noghteha.db.NoghtehaDatabase;

import java.io.File;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileImportContinuation extends ContinuationImpl {
    public RefHolder holder;
    public File[] files;
    public RefHolder nextHolder;
    public int index;
    public int length;
    public int count;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resumed, so importFiles picks up its saved
        // state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        DatabaseKeyManager databaseKeyManager = NoghtehaDatabase.lock;
        return DatabaseKeyManager.importFiles(null, this);
    }

    public FileImportContinuation(Continuation completion) {
        super(completion);
    }
}
