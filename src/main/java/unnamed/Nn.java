package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

// Short-named static holder: kotlin.collections.CollectionsKt list helpers.
public final class Nn {
    public static <T> List<T> task(Collection<? extends T> collection, T element) {
        return CollectionsKt.plus(collection, element);
    }

    public static <T> List<T> async(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> T da(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> T impl(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static <T> List<T> I(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> List<T> call(Iterable<? extends T> iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }
}
