/*
 * Every method here returns the same value, whatever its name: the size when the iterable is a
 * Collection, otherwise the given default, which then stands for an unknown size. The iterable is
 * never walked, so the call is cheap even for a lazy source.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

// Static holder: kotlin.collections.CollectionsKt.collectionSizeOrDefault (the size of a
// Collection, otherwise the default), called under several names.
public final class CollectionSizer {
    /**
     * Example: a three-element ArrayList with default 10 gives 3, while an Iterable that is not a
     * Collection gives 10.
     */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int estimatedSize(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int boundedSize(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int capacityFor(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int collectionSizeHint(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int dst(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
