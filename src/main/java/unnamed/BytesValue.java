/*
 * Value subtype that wraps a byte array and compares by array contents, not identity. It reports
 * its encoded size and writes itself to a DebugLog.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class BytesValue extends Value {
    /**
     * The constructor stores the caller's array without copying it. Changing the array later
     * changes this value's hash and equality.
     */
    public final byte[] contents;

    static {
        new ValueType(1, BytesValue.class);
    }

    public BytesValue(byte[] contents) {
        if (contents == null) {
            throw new NullPointerException("'contents' cannot be null");
        }
        this.contents = contents;
    }

    @Override
    public final int computeSize(boolean sizePrefixed) {
        return DebugLog.sizeOf(this.contents.length, sizePrefixed);
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hash(this.contents);
    }

    @Override
    public final boolean isEqualTo(Value other) {
        if (!(other instanceof BytesValue)) {
            return false;
        }
        byte[] contents = ((BytesValue) other).contents;
        return Arrays.equals(this.contents, contents);
    }

    @Override
    public final boolean isNullValue() {
        return false;
    }

    @Override
    public final void writeTo(DebugLog debugLog, boolean sizePrefixed) throws IOException {
        debugLog.writeBytes(sizePrefixed, this.contents, 25);
    }
}
