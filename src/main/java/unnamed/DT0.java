package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

// Short-named static holder: kotlinx.coroutines.Job.cancel() with the default null cause.
public final class DT0 {
    public static void q(Job job) {
        job.cancel((CancellationException) null);
    }
}
