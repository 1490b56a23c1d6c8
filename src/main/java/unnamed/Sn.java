package unnamed;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

// Short-named static holder: kotlin.collections.CollectionsKt.sortWith.
public final class Sn {
    public static <T> void ref(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
