/*
 * A completion node whose handler runs at most once. An atomic compare-and-set from 0 to 1 on a
 * volatile flag decides which invokeOnce call runs it; every later or concurrent call does
 * nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCompletionHandler extends CompletionNode {
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCompletionHandler.class, "_invoked$volatile");
    public final DispatchFunction handler;
    private volatile int _invoked$volatile;

    public OnceCompletionHandler(DispatchFunction dispatchFunction) {
        this.handler = dispatchFunction;
    }

    @Override
    public final boolean isSingleUse() {
        return true;
    }

    @Override
    public final void invokeOnce(Throwable th) {
        // Only the caller that moves the flag from 0 to 1 runs the handler; a second call sees 1
        // and skips it.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
