/*
 * Static forwarders to coroutine cancellation and to the Compose runtime's effect and scope
 * functions, with the Composer passed in explicitly; every effect call passes 0 as its changed
 * flags.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

// Short-named static holder: kotlinx.coroutines.Job.cancel() with the default null cause.
public final class DT0 {
    public static void q(Job job) {
        // The cast only selects the overload that takes a CancellationException; a null cause lets
        // the job create its default cancellation exception.
        job.cancel((CancellationException) null);
    }

    /** LaunchedEffect(key) { block }. */
    public static void j(androidx.compose.runtime.Composer composer, kotlin.jvm.functions.Function2 block, Object key) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** DisposableEffect(key) { effect }. */
    public static void g(Object key, kotlin.jvm.functions.Function1 effect, androidx.compose.runtime.Composer composer) {
        androidx.compose.runtime.EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /** DisposableEffect(key1, key2) { effect }. */
    public static void h(Object key1, Object key2, kotlin.jvm.functions.Function1 effect, androidx.compose.runtime.Composer composer) {
        androidx.compose.runtime.EffectsKt.DisposableEffect(key1, key2, effect, composer, 0);
    }

    /** The coroutine scope of rememberCoroutineScope(): bound to the composition's context. */
    public static kotlinx.coroutines.CoroutineScope z(androidx.compose.runtime.Composer composer) {
        // EmptyCoroutineContext adds nothing, so the scope runs on the composition's own context
        // and is cancelled when the composition leaves.
        return androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer);
    }
}
