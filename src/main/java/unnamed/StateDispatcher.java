package unnamed;

public final class StateDispatcher {
    public LifecycleState state;
    public StateObserver observer;

    public final void dispatchEvent(StateOwner owner, LifecycleEvent event) {
        LifecycleState targetState = event.getTargetState();
        LifecycleState state1 = this.state;
        Checks.checkParameter(state1, "state1");
        // While the observer runs, state is the lower of the old and target states. It becomes the
        // target only after the callback returns.
        this.state = targetState.compareTo(state1) < 0 ? targetState : state1;
        this.observer.onStateChanged(owner, event);
        this.state = targetState;
    }
}
