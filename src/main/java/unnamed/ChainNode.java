package unnamed;

import java.util.Map;

/**
 * One entry of an IterableLinkedMap's doubly linked chain: its key and value, and the links to
 * the entries before and after it. EventHandlers receive one before it is unlinked.
 */
public class ChainNode implements Map.Entry {
    public final Object key;
    public final Object value;
    public ChainNode next;
    public ChainNode prev;

    public ChainNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    // The chain's entries are fixed once linked.
    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChainNode)) {
            return false;
        }
        ChainNode entry = (ChainNode) other;
        return key.equals(entry.key) && value.equals(entry.value);
    }

    @Override
    public int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
