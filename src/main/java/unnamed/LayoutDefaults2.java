/*
 * Holds a default count, fixed at 10 when the class loads.
 */
package unnamed;

public abstract class LayoutDefaults2 {
    public static final int DEFAULT_COUNT;

    static {
        float f = ViewConstants.baseValue;
        DEFAULT_COUNT = 10;
    }
}
