/*
 * Static entry points for Java callers onto two kotlinx.coroutines builders. buf fills in launch's
 * default arguments from a bit mask, then starts the coroutine in scope and returns its Job. log
 * blocks the calling thread until block finishes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// Short-named static holder: kotlinx.coroutines.BuildersKt (launch with defaults, runBlocking).
public final class IU {
    // launch$default: mask bit 1 defaults context to EmptyCoroutineContext, bit 2 defaults start to
    // CoroutineStart.DEFAULT.
    public static Job buf(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        // With mask 3 both checks fire, so the context and start the caller passed are ignored;
        // with mask 1 only the context is replaced.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    /**
     * runBlocking waits on the current thread and returns block's result; interrupting that thread
     * while it waits raises InterruptedException.
     */
    public static <T> T log(CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block)
            throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }
}
