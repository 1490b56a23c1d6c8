package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Short-named static holder: kotlin.collections.CollectionsKt.listOf(element).
public final class k30 {
    public static <T> List<T> of(T element) {
        return CollectionsKt.listOf(element);
    }
}
