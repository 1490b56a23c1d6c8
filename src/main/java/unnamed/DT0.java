package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

// Short-named static holder: kotlinx.coroutines.Job.cancel() with the default null cause.
public final class DT0 {
    public static void q(Job job) {
        job.cancel((CancellationException) null);
    }

    /** LaunchedEffect(key) { block }. */
    public static void j(androidx.compose.runtime.Composer composer, kotlin.jvm.functions.Function2 block, Object key) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
