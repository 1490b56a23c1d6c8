/*
 * Wraps a continuation so that it can be resumed at most once. result starts at
 * COROUTINE_SUSPENDED. resumeWith either stores the value over UNDECIDED, or, while still
 * suspended, swaps in RESUMED and resumes the delegate. Any later resume throws
 * IllegalStateException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ResumeOnceContinuation implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    private volatile Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
    /**
     * The field updater gives compare-and-set on the volatile result without a separate atomic
     * object per instance.
     */
    public static final AtomicReferenceFieldUpdater resultUpdater = AtomicReferenceFieldUpdater.newUpdater(ResumeOnceContinuation.class, Object.class, "result");

    public ResumeOnceContinuation(Continuation delegate) {
        this.delegate = delegate;
    }

    @Override // kotlin.coroutines.jvm.internal.CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object value) {
        // The outer loop re-reads result whenever a compare-and-set fails because another thread
        // moved it to a different state.
        while (true) {
            Object current = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (current == undecided) {
                AtomicReferenceFieldUpdater updater = resultUpdater;
                do {
                    // Storing over UNDECIDED only records the value; the delegate is not resumed
                    // here.
                    if (updater.compareAndSet(this, undecided, value)) {
                        return;
                    }
                } while (updater.get(this) == undecided);
            } else {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (current == suspended) {
                    AtomicReferenceFieldUpdater updater = resultUpdater;
                    CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
                    do {
                        // Only the thread that wins the swap to RESUMED forwards the value, so the
                        // delegate sees at most one resume.
                        if (updater.compareAndSet(this, suspended, resumed)) {
                            this.delegate.resumeWith(value);
                            return;
                        }
                    } while (updater.get(this) == suspended);
                } else {
                    throw new IllegalStateException("Already resumed");
                }
            }
        }
    }

    // This frame has no source position of its own.
    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }
}
