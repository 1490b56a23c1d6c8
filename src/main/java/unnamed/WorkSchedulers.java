package unnamed;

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
     * happen inside try, and database.t() always runs in the finally block.
     */
    public static void scheduleSpecs(EventListener client, WorkDatabase database, List list) {
        if (list == null || list.size() == 0) return;

        WorkSpecDao workSpecDao = database.on();
        database.d();
        ArrayList tagged;
        ArrayList enqueuedSpecs;
        try {
            ArrayList deferred = workSpecDao.l();
            updateLastScheduled(workSpecDao, (CompositionHelper) client.helper, deferred);

            tagged = workSpecDao.o(client.tag);
            updateLastScheduled(workSpecDao, (CompositionHelper) client.helper, tagged);

            // Both lists were stamped before merging, so the combined array holds tagged and
            // deferred specs.
            tagged.addAll(deferred);
            enqueuedSpecs = workSpecDao.e();
            database.x();
        } finally {
            database.t();
        }
        // Specs go to schedulers that report requiresScheduler; the enqueued list goes only to the
        // others, and both calls happen outside the database block.
        if (tagged.size() > 0) {
            WorkSpec[] array1 = (WorkSpec[]) tagged.toArray(new WorkSpec[tagged.size()]);
            for (Listener scheduler : (List<Listener>) list) {
                if (scheduler.requiresScheduler()) {
                    scheduler.schedule(array1);
                }
            }
        }

        if (enqueuedSpecs.size() > 0) {
            WorkSpec[] array = (WorkSpec[]) enqueuedSpecs.toArray(new WorkSpec[enqueuedSpecs.size()]);
            for (Listener scheduler2 : (List<Listener>) list) {
                if (!scheduler2.requiresScheduler()) {
                    scheduler2.schedule(array);
                }
            }
        }
    }

    /**
     * Stamps every spec with one shared timestamp; an empty list makes no DAO calls.
     */
    public static void updateLastScheduled(WorkSpecDao dao, CompositionHelper clock, List specs) {
        if (specs.size() > 0) {
            clock.getClass();
            long currentTime = System.currentTimeMillis();
            Iterator iterator = specs.iterator();
            while (iterator.hasNext()) {
                WorkSpec spec = (WorkSpec) iterator.next();
                dao.j(currentTime, spec.b);
            }
        }
    }

    static {
        TAG_ID = 0;
        Logger.tagWithPrefix("Schedulers");
    }
}
