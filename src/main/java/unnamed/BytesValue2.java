/*
 * Wraps a byte array as a non-nested BaseValue. Equality compares contents with Arrays.equals,
 * while hashing, text form, size and writing all pass the same array to helpers.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class BytesValue2 extends BaseValue {

    /**
     * The constructor stores the caller's array directly, so later changes to it show up in
     * hashCode, sameAs and the written output.
     */
    public final byte[] bytes;

    public BytesValue2(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean isNested() {
        return false;
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hashBytes(bytes);
    }

    @Override
    public final String toString() {
        return HexCodec.encode(bytes);
    }

    @Override
    public final boolean sameAs(BaseValue other) {
        // Only another BytesValue2 can match, so any other BaseValue subtype gives false even when
        // it holds equal bytes.
        if (!(other instanceof BytesValue2)) return false;
        byte[] bytes = ((BytesValue2) other).bytes;
        return Arrays.equals(this.bytes, bytes);
    }

    @Override
    public final int encodedSize(boolean allowFlag) {
        return DebugLog.lengthOf(bytes.length, allowFlag);
    }

    @Override
    public final void writeTo(DebugLog debugLog, boolean allowFlag) throws IOException {
        // The caller's flag is passed through unchanged to the same DebugLog call pattern that
        // encodedSize measures.
        debugLog.writeBytes(allowFlag, bytes, 20);
    }
}
