/*
 * Gives Java callers Kotlin's read-only list of the given arguments under the short name key.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Short-named static holder: kotlin.collections.CollectionsKt.listOf(vararg).
public final class On {
    @SafeVarargs
    public static <T> List<T> key(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}
