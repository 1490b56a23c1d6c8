/*
 * Mutable holder for one nullable Integer, read and written through value.
 */
package unnamed;

public final class BoxedIntHolder {
    public Integer value;
}
