/*
 * Wraps a byte array so it can act as a hash key compared by content rather than by identity.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {
    public final int hash;
    public final byte[] bytes;

    public ByteArrayKey(byte[] bArr) {
        // The hash is computed once here, so the array must not change after construction.
        this.hash = ByteArrays.hash(bArr);
        this.bytes = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ByteArrayKey) {
            return Arrays.equals(this.bytes, ((ByteArrayKey) obj).bytes);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
