package unnamed;

import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Static holder for kotlin.collections set operators.
 */
public abstract class SetOps {
    /** The elements of set that are not in other. */
    public static Set difference(Set set, Iterable other) {
        return CollectionsKt.subtract(set, other);
    }

    public static Set minus(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }

    public static Set minus(Set set, Object element) {
        return SetsKt.minus(set, element);
    }

    public static Set plus(Set set, Object element) {
        return SetsKt.plus(set, element);
    }

    public static Set union(Set set, Iterable other) {
        return CollectionsKt.union(set, other);
    }
}
