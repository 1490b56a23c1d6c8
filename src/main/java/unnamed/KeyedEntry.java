/*
 * Pairs a key function with a four-argument content function as one interval of a lazy layout's
 * content. Only the key is exposed through the interval interface.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

public final class KeyedEntry implements LazyLayoutIntervalContent.Interval {
    public final Function1 key;
    public final Function4 content;

    public KeyedEntry(Function1 function1, Function4 content) {
        this.key = function1;
        this.content = content;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }
}
