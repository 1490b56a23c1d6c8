/*
 * Mutable holder that pairs an input byte array and start offset with an output array, plus
 * position, limit and two long fields; the fields the constructor does not set start at 0.
 */
package unnamed;

public final class EncodingBuffer {
    public long highBits;
    public final byte[] input;
    public int limit;
    public final int offset;
    public long lowBits;
    public final byte[] output;
    public int position;

    public EncodingBuffer(byte[] bArr, int offset, byte[] output) {
        this.input = bArr;
        this.offset = offset;
        this.output = output;
    }
}
