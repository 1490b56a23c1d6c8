package unnamed;

import java.util.RandomAccess;

/**
 * Base for lists that support RandomAccess and can flip their order with setReversed.
 */
public abstract class RandomAccessList extends O implements RandomAccess, Io0 {
    public abstract void setReversed(boolean reversed);

    protected RandomAccessList() {
        super(false);
    }
}
