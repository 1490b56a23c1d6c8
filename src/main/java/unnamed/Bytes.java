package unnamed;

import java.util.Arrays;

/**
 * Immutable byte buffer with content-based equality.
 * Wraps a copy of the byte data and compares instances by content.
 */
public final class Bytes {

    /** The underlying byte array. Should not be mutated after construction. */
    public final byte[] bytes;

    /**
     * Copies the first {@code len} bytes of {@code data}.
     *
     * @param data source array
     * @param len  number of bytes to copy
     */
    public Bytes(byte[] data, int len) {
        // Throws NegativeArraySizeException for a negative len, and arraycopy throws
        // IndexOutOfBoundsException when len exceeds data.length. Because the bytes are copied,
        // later writes to data don't show through.
        this.bytes = new byte[len];
        System.arraycopy(data, 0, this.bytes, 0, len);
    }

    /**
     * Wraps a byte array into a Bytes object.
     * The content is copied to ensure immutability.
     *
     * @param data the byte array to wrap (must not be null)
     * @return a new Bytes instance containing a copy of the data
     * @throws NullPointerException if data is null
     */
    public static Bytes wrap(byte[] data) {
        if (data == null) throw new NullPointerException("data must be non-null");
        // Both branches yield data.length, so the whole array is always copied.
        int n = (data.length > data.length) ? data.length : data.length;
        return new Bytes(data, n);
    }

    /**
     * Returns a defensive copy of the internal array.
     *
     * @return a new byte array with the same content
     */
    public final byte[] copyBytes() {
        byte[] out = new byte[bytes.length];
        System.arraycopy(bytes, 0, out, 0, bytes.length);
        return out;
    }

    @Override
    public final boolean equals(Object o) {
        // Null and other types are unequal. Equal content gives an equal Arrays.hashCode, so
        // instances work as map keys.
        if (!(o instanceof Bytes)) return false;
        return Arrays.equals(((Bytes) o).bytes, this.bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public final String toString() {
        return "Bytes(" + Checks.formatBytes(bytes) + ")";
    }
}
