package unnamed;

import kotlin.collections.CollectionsKt;

// Short-named static holder: kotlin.collections.CollectionsKt.collectionSizeOrDefault.
public final class Pn {
    public static int dst(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
