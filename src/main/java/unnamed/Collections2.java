/*
 * Static wrappers for Java callers over two kotlin.collections calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/**
 * Static holder for kotlin.collections calls.
 */
public abstract class Collections2 {
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static ArrayList plus(Collection first, Iterable second) {
        // Wraps the result of plus in a new ArrayList, so callers get a mutable list with first's
        // elements, then second's.
        return new ArrayList(CollectionsKt.plus(first, second));
    }
}
