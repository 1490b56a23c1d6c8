package unnamed;

/**
 * The answer to one delivery: the envelope id and a code (0 stored, 2 refused, 3 out of its time
 * window or not openable, 4 already held).
 */
public final class OutgoingItem {
    public final byte[] bytes;
    public final int code;

    public OutgoingItem(byte[] bytes, int code) {
        this.bytes = bytes;
        this.code = code;
    }
}
