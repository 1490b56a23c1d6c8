/*
 * Hands out the next scheduler job ID from the "next_job_scheduler_id" preference in the
 * WorkDatabase, keeping IDs within 0 to maxId. Each call reads the stored value, writes back its
 * successor and returns the value it read, or 0 when that value is out of range.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class NextJobIdCallable implements Callable {
    public final JobIdOwner owner;

    public final int maxId;

    public NextJobIdCallable(JobIdOwner owner, int maxId) {
        this.owner = owner;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        JobIdOwner owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        WorkDatabase workDatabase = owner.database;

        Long lastId = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id");
        int currentId = lastId != null ? (int) lastId.longValue() : 0;
        // A missing preference counts as 0. The successor of Integer.MAX_VALUE wraps to 0 rather
        // than overflowing.
        int nextId = currentId == Integer.MAX_VALUE ? 0 : currentId + 1;
        workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", (long) nextId));
        int result;
        // For example, with maxId 10, a stored 5 returns 5 and leaves 6. A stored 11 first writes
        // 12, then that is overwritten with 1 and 0 is returned, so the next call yields 1.
        if (currentId >= 0 && currentId <= maxId) {
            result = currentId;
        } else {
            workDatabase.preferenceDao().insertPreference(new Preference("next_job_scheduler_id", (long) 1));
            result = 0;
        }

        return result;
    }
}
