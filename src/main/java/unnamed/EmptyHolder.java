/*
 * Holds one shared instance in INSTANCE; the class has no state or behaviour of its own.
 */
package unnamed;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
