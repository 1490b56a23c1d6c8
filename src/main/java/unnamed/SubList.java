/*
 * A read-only window onto a parent list that starts at offset i and has length i2 - i. The range
 * is checked once against the parent's size during construction, and get maps index k to parent
 * index offset + k.
 */
package unnamed;

import java.util.RandomAccess;
import kotlin.jvm.internal.Intrinsics;

public final class SubList extends ReadOnlyList implements RandomAccess {
    public final ReadOnlyList parent;
    public final int offset;
    public final int size;

    public SubList(ReadOnlyList list, int i, int i2) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.parent = list;
        this.offset = i;
        LazyItemSource.checkFromToRange(i, i2, list.getSize());
        this.size = i2 - i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        int i2 = this.size;
        // Bounds are checked against the size of this view, not the parent's; e.g. with offset 2
        // and size 3, get(1) reads parent index 3, and get(3) throws.
        if (i >= 0 && i < i2) {
            return this.parent.get(this.offset + i);
        }
        throw new IndexOutOfBoundsException(StringConcat.concat(i, i2, "index: ", ", size: "));
    }
}
