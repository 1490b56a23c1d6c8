package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

// Short-named static holder: kotlinx.coroutines thread-context internals (ThreadContextKt), internal to the
// library and so not callable from Kotlin, and the project's own CLOSED marker.
public final class Jg {
    public static final Symbol h = ThreadContextKt.NO_THREAD_ELEMENTS;
    // CLOSED marker of a concurrent linked list node's next slot.
    public static final Symbol c = new Symbol("CLOSED");

    public static Object tmp(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void val(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }

    public static UndispatchedCoroutine<?> buf(Continuation<?> continuation, CoroutineContext context,
            Object oldValue) {
        return CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
    }
}
