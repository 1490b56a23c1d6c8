/*
 * Mutable holder pairing a ScrollSource and index with four edge coordinates.
 */
package unnamed;

public final class ScrollState2 {
    public ScrollSource source;

    public int index;

    public int left;

    public int top;

    public int right;

    public int bottom;
}
