package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

// Short-named static holder: kotlin.collections.CollectionsKt.removeAll(MutableList, predicate).
public final class Tn {
    public static <T> boolean lst(List<T> list, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
