/*
 * A one-argument function that reads one slot of an IndexedSource: the argument is cast to
 * IndexedSource and valueAt is called with the index given at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexedCallable extends Lambda implements Function1 {
    public final int variant;
    public final int index;

    public IndexedCallable(int index, int variant) {
        super(1);
        this.variant = variant;
        this.index = index;
    }

    @Override
    public final Object invoke(Object source) {
        // variant does not change the result, because every branch makes the same valueAt(index)
        // call.
        switch (variant) {
            case 0:
                return ((IndexedSource) source).valueAt(index);
            case 1:
                return ((IndexedSource) source).valueAt(index);
            default:
                return ((IndexedSource) source).valueAt(index);
        }
    }
}
