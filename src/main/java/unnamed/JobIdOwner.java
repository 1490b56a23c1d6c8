package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * Hands out JobScheduler ids from the counter kept in the work database's preferences (WorkManager's
 * IdGenerator); NextJobIdCallable does the reading and writing.
 */
public final class JobIdOwner {
    public final WorkDatabase database;

    public JobIdOwner(WorkDatabase database) {
        this.database = database;
    }

    /** The next id from 0 up to maxId, read and advanced in one transaction. */
    public final int nextJobId(int maxId) {
        return ((Integer) this.database.runInTransaction(new NextJobIdCallable(this, maxId))).intValue();
    }
}
