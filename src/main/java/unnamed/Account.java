package unnamed;

/**
 * One row of an account list in the settings: a label and its value, keyed by id in lazy lists
 * (SwitchFunction3 kind 17).
 */
public final class Account {
    public final String id;
    public final String label;
    public final String value;

    public Account(String id, String label, String value) {
        this.id = id;
        this.label = label;
        this.value = value;
    }
}
