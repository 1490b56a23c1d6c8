/*
 * Base continuation that carries its own CoroutineContext and wraps itself for dispatch on demand.
 * intercepted looks up the continuation interceptor once and caches either a
 * DispatchedContinuation around this or this itself. releaseIntercepted waits out any reuse claim
 * on that wrapper, cancels a Callback2 still held in its state, and marks the cache COMPLETED.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class InterceptingContinuation extends BaseContinuationMarker {
    private final CoroutineContext context;
    /**
     * Null until intercepted() is first called. After that it holds this or a
     * DispatchedContinuation, and ContinuationState.COMPLETED once released. It is transient, so
     * it is left out of serialization.
     */
    private transient Continuation intercepted;

    public InterceptingContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this.context = coroutineContext;
    }

    @Override // unnamed.Continuation
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this.context;
        // The context is null when this was built from a null continuation, and reading it then
        // fails checkNotNull.
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) getContext().get(ImageUtils.interceptorKey);
            if (continuationInterceptor != null) {
                // The interceptor is cast to CoroutineDispatcher, so any interceptor found here
                // must be a dispatcher.
                continuation = new DispatchedContinuation((CoroutineDispatcher) continuationInterceptor, this);
            } else {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override // unnamed.BaseContinuationMarker
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        // Nothing needs releasing when the cache is still null or is this, that is, when
        // intercepted() was never called or no interceptor was present.
        if (continuation != null && continuation != this) {
            CoroutineContext context = getContext();
            ContextElement2 element = context.get(ImageUtils.interceptorKey);
            Intrinsics.checkNotNull(element);
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) element;
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
            // wait while the continuation is claimed for reuse
            do {
                atomicReferenceFieldUpdater = DispatchedContinuation.stateUpdater;
            } while (atomicReferenceFieldUpdater.get(dispatchedContinuation) == LazyItemSource.REUSABLE_CLAIMED_STATE);
            // Once the claim is gone, a state that is a Callback2 is cancelled. Any other state is
            // left alone.
            Object obj2 = atomicReferenceFieldUpdater.get(dispatchedContinuation);
            Callback2 callback;
            if (obj2 instanceof Callback2) {
                callback = (Callback2) obj2;
            } else {
                callback = null;
            }
            if (callback != null) {
                callback.cancel();
            }
        }
        // This is set even when nothing was released. A later intercepted() call then returns
        // COMPLETED instead of building a new wrapper.
        this.intercepted = ContinuationState.COMPLETED;
    }

    public InterceptingContinuation(Continuation continuation) {
        // The context is taken from the given continuation, or is null when that continuation is
        // null.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }
}
