/*
 * Adapts Kotlin functions to java.util.Comparator, choosing behaviour by type. Type 0, and any
 * other unmatched value, calls a two-argument function and returns its int result, while type 1
 * compares the two objects selector by selector.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final int type;
    public final Object target;

    public ComparatorAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
            case 1:
                // Type 1 expects target to be a Function1 array. The first selector whose
                // compareValues result is non-zero decides the order, so with selectors (age,
                // name) equal ages fall through to name. If every selector matches, or the array
                // is empty, the result is 0.
                Function1[] selectors = (Function1[]) this.target;
                int i = 0;
                for (Function1 selector : selectors) {
                    int result = ComparatorFactory.compareValues((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
                    if (result != 0) {
                        i = result;
                        break;
                    }
                }
                return i;
            default:
                return ((Number) ((Function2) this.target).invoke(obj, obj2)).intValue();
        }
    }
}
