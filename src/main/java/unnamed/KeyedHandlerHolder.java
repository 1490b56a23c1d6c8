/*
 * Lazy-layout content that holds exactly one interval. The constructor wraps function1 and the
 * composable content in a KeyedEntry, adds it as an interval of i items, and getIntervals returns
 * that same list on every call.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import androidx.compose.foundation.lazy.layout.MutableIntervalList;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

public final class KeyedHandlerHolder extends LazyLayoutIntervalContent<KeyedEntry> {
    public final MutableIntervalList<KeyedEntry> intervalList;

    public KeyedHandlerHolder(Function4 composableContent, Function1 function1, int i) {
        MutableIntervalList<KeyedEntry> asnReader = new MutableIntervalList<>();
        // Nothing else in this class adds to the list, so it keeps this single interval.
        asnReader.addInterval(i, new KeyedEntry(function1, composableContent));
        this.intervalList = asnReader;
    }

    @Override
    public final MutableIntervalList<KeyedEntry> getIntervals() {
        return this.intervalList;
    }
}
