/*
 * Holds the state of a suspended DatabaseKeyManager.secureDeleteFileSuspend call, and
 * invokeSuspend saves the resumed value and calls that method again with this continuation.
 */
package unnamed;

import java.io.File;

public final class FileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public File file;
    public Object result;
    public int label;
    public final DatabaseKeyManager manager;

    public FileContinuation(DatabaseKeyManager manager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin coroutine convention, setting the sign bit marks the label as a resumption
        // rather than a fresh call.
        this.label |= 0x80000000;
        return this.manager.secureDeleteFileSuspend((File) null, this);
    }
}
