package unnamed;

/** A session listed in the UI, keyed by its id in lazy lists (SwitchFunction3 kind 16). */
public final class Session {
    public final String id;

    public Session(String id) {
        this.id = id;
    }
}
