package unnamed;

/**
 * An item measured for a lazy row (MeasuredRow): its offset along the main axis, moved by shift
 * when the row is scrolled without a new measure.
 */
public class MeasuredItem {
    public int offset;

    public MeasuredItem(int offset) {
        this.offset = offset;
    }

    /**
     * Moves the item by delta pixels along the main axis.
     */
    public void shift(int delta) {
        this.offset += delta;
    }
}
