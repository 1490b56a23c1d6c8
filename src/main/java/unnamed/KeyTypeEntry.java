/*
 * Describes one interval of lazy-layout content by holding its key and type functions along with a
 * composable lambda. Only the key and type functions are exposed through the Interval getters.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import kotlin.jvm.functions.Function1;

public final class KeyTypeEntry implements LazyLayoutIntervalContent.Interval {
    public final Function1 key;
    /**
     * Not returned by either interface getter, so callers read the field directly.
     */
    public final ComposableLambdaImpl metadata;
    public final Function1 type;

    public KeyTypeEntry(Function1 function1, Function1 function12, ComposableLambdaImpl metadataHolder) {
        this.key = function1;
        this.type = function12;
        this.metadata = metadataHolder;
    }

    @Override // androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent.Interval
    public final Function1 getKey() {
        return this.key;
    }

    @Override // androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent.Interval
    public final Function1 getType() {
        return this.type;
    }
}
