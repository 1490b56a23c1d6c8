/*
 * Each method passes its arguments to one Kotlin library function and returns that result
 * unchanged, so Java callers can use these helpers; nothing is kept between calls.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.CharsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

// Short-named static holder: CoroutineScope(...)/isActive, fuseSharedFlow, checkRadix, addSuppressed.
public final class Jx {
    /**
     * CoroutineScope adds a fresh Job when the context has none, so cancelling the returned scope
     * cancels its children.
     */
    public static CoroutineScope f(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static boolean pos(CoroutineScope scope) {
        // A scope whose context holds no Job counts as active.
        return CoroutineScopeKt.isActive(scope);
    }

    // ReadonlySharedFlow.fuse(context, capacity, onBufferOverflow).
    public static <T> Flow<T> tmp(SharedFlow<? extends T> flow, CoroutineContext context, int capacity,
            BufferOverflow onBufferOverflow) {
        return SharedFlowKt.fuseSharedFlow(flow, context, capacity, onBufferOverflow);
    }

    // Validates a radix before Integer/Long.toString(value, radix); returns it unchanged.
    public static int v(int radix) {
        // checkRadix throws IllegalArgumentException for a radix outside 2 to 36.
        return CharsKt.checkRadix(radix);
    }

    public static void p(Throwable target, Throwable suppressed) {
        ExceptionsKt.addSuppressed(target, suppressed);
    }
}
