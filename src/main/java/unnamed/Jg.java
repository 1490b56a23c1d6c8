package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

// Short-named static holder: kotlinx.coroutines Channel(), Mutex() and thread-context internals (ThreadContextKt).
public final class Jg {
    public static final Symbol h = ThreadContextKt.NO_THREAD_ELEMENTS;
    // CLOSED marker of a concurrent linked list node's next slot.
    public static final Symbol c = new Symbol("CLOSED");

    // Channel$default(capacity, onBufferOverflow, onUndeliveredElement): the two trailing
    // parameters are always defaulted (SUSPEND, null); mask bit 1 defaults capacity to RENDEZVOUS.
    public static <E> Channel<E> b(int capacity, int mask, Object unused) {
        if ((mask & 1) != 0) {
            capacity = Channel.RENDEZVOUS;
        }
        return ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, null);
    }

    // Mutex() with the default locked = false.
    public static Mutex g() {
        return MutexKt.Mutex(false);
    }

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
