/*
 * Holds NONE, fixed at 0; loading the class also builds a Zero(0) and discards it.
 */
package unnamed;

public abstract class DefaultFlags {
    public static final int NONE;

    static {
        NONE = 0;
        new Zero(0);
    }
}
