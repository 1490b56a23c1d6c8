package unnamed;

import kotlin.collections.CollectionsKt;

/** Static holder handing on to the Kotlin collections helper. */
public final class IterableSizes {
    private IterableSizes() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
