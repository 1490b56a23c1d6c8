package unnamed;

/** A value with a key; SwitchFunction1 kind 9 maps an item to its key. */
public final class KeyedValue {
    public final Object key;

    public KeyedValue(Object key) {
        this.key = key;
    }
}
