package unnamed;

import androidx.work.impl.WorkDatabaseKt;

// Static holder: WorkManager's prune threshold (one day), how long finished work is kept at least.
public final class RetentionConfig {
    public static final long minimumRetentionDuration = WorkDatabaseKt.PRUNE_THRESHOLD_MILLIS;

    private RetentionConfig() {
    }
}
