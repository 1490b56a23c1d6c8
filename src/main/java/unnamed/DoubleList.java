/*
 * Abstract random-access list base whose subclasses must implement setFraction.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class DoubleList extends ListBase implements RandomAccess, ReadableList {
    public abstract void setFraction(double d);

    protected DoubleList() {
        super(false);
    }
}
