package unnamed;

import android.graphics.Rect;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

// Static holder: kotlin.collections list calls (listOf(vararg), lastIndex, Array.toList) and the
// count/index overflow throws of counting loops.
public final class ArgumentMap {
    private ArgumentMap() {
    }

    // listOf(a, b, ...): a fixed-size list over the elements, an empty list for none.
    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List of(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List tag(Rect[] rects) {
        return CollectionsKt.listOf(rects);
    }

    // Array.toList(): a new list, singletonList for one element.
    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }

    // size - 1, -1 for an empty list.
    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    // count() and forEachIndexed overflow: throw ArithmeticException.
    public static void reportOverflow() {
        CollectionsKt.throwCountOverflow();
    }

    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
