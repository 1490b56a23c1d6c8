package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

// Short-named static holder: kotlin.collections.SetsKt.plus(Set, element).
public final class Hz0 {
    public static <T> Set<T> ptr(Set<? extends T> set, T element) {
        return SetsKt.plus(set, element);
    }
}
