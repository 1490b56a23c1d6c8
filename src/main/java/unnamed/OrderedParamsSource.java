package unnamed;

import java.util.LinkedHashMap;

/**
 * A fixed set of named request parameters in insertion order (Coil's Parameters); OrderedParams is
 * its builder and starts from a copy of these entries.
 */
public final class OrderedParamsSource {
    public final LinkedHashMap entries;

    public OrderedParamsSource(LinkedHashMap entries) {
        this.entries = entries;
    }

    /** A builder holding a copy of these entries, to change without touching this set. */
    public final OrderedParams newBuilder() {
        return new OrderedParams(this);
    }
}
