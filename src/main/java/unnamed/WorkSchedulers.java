/*
 * Passes eligible WorkManager specs to a list of schedulers. In one database transaction it reads
 * specs with content URI triggers and a batch capped by the configured scheduler limit, marks both
 * as scheduled at the clock's current time, and reads all eligible specs up to the greedy limit.
 * Schedulers with limited slots get the first set and the rest get the second.
 */
package unnamed;

import androidx.work.Clock;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.work.Logger;

public abstract class WorkSchedulers {

    public static final int TAG_ID;

    /**
     * A null or empty scheduler list returns before any database access. DAO reads and updates
     * happen inside try, and database.endTransaction() always runs in the finally block.
     */
    public static void scheduleSpecs(Configuration client, WorkDatabase database, List list) {
        if (list == null || list.size() == 0) return;

        WorkSpecDao workSpecDao = database.workSpecDao();
        database.beginTransaction();
        List tagged;
        List enqueuedSpecs;
        try {
            List deferred = workSpecDao.getEligibleWorkForSchedulingWithContentUris();
            updateLastScheduled(workSpecDao, client.getClock(), deferred);

            tagged = workSpecDao.getEligibleWorkForScheduling(client.getMaxSchedulerLimit());
            updateLastScheduled(workSpecDao, client.getClock(), tagged);

            // Content-URI specs are appended to the capped batch, so the list given to limited
            // schedulers can exceed getMaxSchedulerLimit.
            tagged.addAll(deferred);
            // These specs are not marked as scheduled here.
            enqueuedSpecs = workSpecDao.getAllEligibleWorkSpecsForScheduling(Scheduler.MAX_GREEDY_SCHEDULER_LIMIT);
            // If anything above throws, this is skipped, and endTransaction then rolls back the
            // marking done in this transaction.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Specs go to schedulers that report limited scheduling slots; the enqueued list goes only to the
        // others, and both calls happen outside the database block.
        if (tagged.size() > 0) {
            // A spec present in both lists reaches both scheduler groups.
            WorkSpec[] array1 = (WorkSpec[]) tagged.toArray(new WorkSpec[tagged.size()]);
            for (Scheduler scheduler : (List<Scheduler>) list) {
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(array1);
                }
            }
        }

        if (enqueuedSpecs.size() > 0) {
            WorkSpec[] array = (WorkSpec[]) enqueuedSpecs.toArray(new WorkSpec[enqueuedSpecs.size()]);
            for (Scheduler scheduler2 : (List<Scheduler>) list) {
                if (!scheduler2.hasLimitedSchedulingSlots()) {
                    scheduler2.schedule(array);
                }
            }
        }
    }

    /**
     * Marks every spec with a single time read once from the clock; an empty list reads no time
     * and writes nothing.
     */
    public static void updateLastScheduled(WorkSpecDao dao, Clock clock, List specs) {
        if (specs.size() > 0) {
            clock.getClass();
            long currentTime = clock.currentTimeMillis();
            Iterator iterator = specs.iterator();
            while (iterator.hasNext()) {
                WorkSpec spec = (WorkSpec) iterator.next();
                dao.markWorkSpecScheduled(spec.id, currentTime);
            }
        }
    }

    static {
        TAG_ID = 0;
        Logger.tagWithPrefix("Schedulers");
    }
}
