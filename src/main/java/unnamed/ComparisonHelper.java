package unnamed;

import kotlin.comparisons.ComparisonsKt;

/**
 * Static holder for kotlin.comparisons.compareValues: nulls first, then natural order.
 */
public abstract class ComparisonHelper {
    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
