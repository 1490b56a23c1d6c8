package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Static holder for the kotlin.collections in-place filters (MutableIterable.retainAll and
 * MutableList.removeAll with a predicate).
 */
public abstract class CollectionFilter2 {
    /** Keeps only the elements for which predicate is true; true when any was removed. */
    public static boolean retainMatching(Iterable iterable, Function1 predicate) {
        return CollectionsKt.retainAll(iterable, predicate);
    }

    /** Removes the elements for which predicate is true; true when any was removed. */
    public static boolean removeAll(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
