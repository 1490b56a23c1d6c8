/*
 * Mutable pair of long values, high and low, with no behavior.
 */
package unnamed;

public final class LongPair {
    public long high;
    public long low;
}
