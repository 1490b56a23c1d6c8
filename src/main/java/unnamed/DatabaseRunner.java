/*
 * Runs a block against the helper kept in holder.value. evaluate opens the helper's writable
 * database, wraps it in DatabaseWrapper and then StateMachine, and invokes the block with that and
 * the continuation. close closes the same helper. The boolean argument is not read.
 */
package unnamed;

import java.io.IOException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class DatabaseRunner implements Evaluator {
    public final DatabaseHolder holder;

    public DatabaseRunner(DatabaseHolder databaseHolder) {
        this.holder = databaseHolder;
    }

    @Override
    public final void close() throws IOException {
        ((RoomDatabaseHelper) this.holder.value).close();
    }

    @Override
    public final Object evaluate(boolean z, Function2 function2, ContinuationImpl interceptingContinuation) {
        RoomDatabaseHelper roomDatabaseHelper = (RoomDatabaseHelper) this.holder.value;
        roomDatabaseHelper.getDatabaseName();
        return function2.invoke(new StateMachine(new DatabaseWrapper(roomDatabaseHelper.getWritableDatabase())), interceptingContinuation);
    }
}
