package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** Static holder for the parent job of long-lived scopes: a SupervisorJob, so one failed child does not cancel the rest. */
public final class JobFactory {
    private JobFactory() {
    }

    public static CompletableJob create() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static CompletableJob newJob() {
        return create();
    }
}
