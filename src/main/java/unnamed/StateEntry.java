package unnamed;

/** An entry of a state table at a fixed slot; subclasses say what value it holds. */
public abstract class StateEntry {
    public final int slot;

    public StateEntry(int slot) {
        this.slot = slot;
    }

    public abstract Object value();
}
