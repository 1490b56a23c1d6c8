package unnamed;

import java.util.ArrayList;

public final class LifecycleHolder {
    public final eZ lifecycle;
    public final ArrayList observers;

    /**
     * Pairs a lifecycle with an observer list that starts empty and is never replaced.
     */
    public LifecycleHolder(eZ lifecycle) {
        this.lifecycle = lifecycle;
        this.observers = new ArrayList();
    }
}
