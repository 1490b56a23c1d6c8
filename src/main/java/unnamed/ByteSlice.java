/*
 * Payload that wraps a byte array together with a starting offset into it.
 */
package unnamed;

public final class ByteSlice extends PayloadBase {

    public final byte[] data;
    public final int offset;

    public ByteSlice(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

}
