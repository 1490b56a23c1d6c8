package unnamed;

/** A map value that carries a state; SwitchFunction1 kind 0 maps an entry to it. */
public final class EntryState {
    public final Object state;

    public EntryState(Object state) {
        this.state = state;
    }
}
