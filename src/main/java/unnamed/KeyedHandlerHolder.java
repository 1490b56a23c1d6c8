package unnamed;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

public final class KeyedHandlerHolder extends LazyItemSource {
    public final AsnReader intervalList;

    /**
     * Builds a list with one interval of i items, each backed by the same entry of handler and
     * content.
     */
    public KeyedHandlerHolder(Function4 composableContent, Function1 function1, int i) {
        AsnReader asnReader = new AsnReader(4);
        asnReader.addInterval(i, new KeyedEntry(function1, composableContent));
        this.intervalList = asnReader;
    }

    @Override
    public final AsnReader intervals() {
        return this.intervalList;
    }
}
