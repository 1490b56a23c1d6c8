/*
 * Wraps an insertion-ordered map of entries that is either empty or built with MapOps.copyOf from
 * another source's entries.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedParams {

    public final LinkedHashMap entries;

    public OrderedParams() {
        super();
        this.entries = new LinkedHashMap();
    }

    public OrderedParams(OrderedParamsSource orderedParamsSource) {
        super();
        final LinkedHashMap b = orderedParamsSource.entries;
        LinkedHashMap a = MapOps.copyOf(b);
        this.entries = a;
    }
}
