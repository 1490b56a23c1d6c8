/*
 * A NavHierarchyKt built from an int, with a shared DEFAULT instance made from 6.
 */
package unnamed;

public final class ConstantSpec
extends NavHierarchyKt {
    public static final ConstantSpec DEFAULT;

    static {
        DEFAULT = new ConstantSpec(6);
    }

    public ConstantSpec(int value) {
        super(value);
    }
}
