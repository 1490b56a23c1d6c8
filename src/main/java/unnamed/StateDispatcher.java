/*
 * Forwards a lifecycle event to one observer and holds the lower of the old and target states
 * during the callback. Example: from STARTED, ON_RESUME targets RESUMED, so the observer sees
 * STARTED and the state is RESUMED afterwards.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StateDispatcher {
    public Lifecycle.State state;
    public LifecycleEventObserver observer;

    public final void dispatchEvent(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.State targetState = event.getTargetState();
        Lifecycle.State state1 = this.state;
        Checks.checkParameter(state1, "state1");
        this.state = targetState.compareTo(state1) < 0 ? targetState : state1;
        this.observer.onStateChanged(owner, event);
        this.state = targetState;
    }
}
