package unnamed;

/**
 * One fast-link frame: a type and a slice of bytes (not copied). Types: 1 begin (hash and length),
 * 2 chunk, 3 end, 4 ack, 5 cancel, 6 confirm (the hello).
 */
public final class Frame {
    public final int type;
    public final byte[] bytes;
    public final int offset;
    public final int length;

    public Frame(int type, byte[] bytes, int offset, int length) {
        this.type = type;
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }
}
