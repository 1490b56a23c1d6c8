package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Hands one lifecycle event to a registry, at most once: run again (or run early by the next
 * posted event) it does nothing.
 */
public final class FrameRunnable implements Runnable {
    public final LifecycleRegistry registry;
    public final Lifecycle.Event event;
    public boolean wasExecuted;

    public FrameRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!this.wasExecuted) {
            this.registry.handleLifecycleEvent(this.event);
            this.wasExecuted = true;
        }
    }
}
