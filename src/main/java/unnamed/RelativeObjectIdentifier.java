/*
 * Holds the content bytes of an ASN.1 relative object identifier, in which each sub-identifier is
 * written in base 128 with the high bit set on every byte except its last. getInstance limits and
 * validates incoming bytes. The static writers produce the same encoding from a long or a
 * BigInteger. toString decodes the bytes back into dotted text, computes it once and caches it
 * under the object's lock. Equality compares the content bytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.coroutines.Continuation;

public final class RelativeObjectIdentifier extends AsnValue {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final byte[] contents;
    public String cachedString = null;

    public RelativeObjectIdentifier(byte[] bArr) {
        this.contents = bArr;
    }

    /**
     * Rejects more than 4096 bytes before any other work. It then returns a cached instance for
     * equal contents if the cache has one, and otherwise validates. The flag decides whether the
     * new instance copies the array or keeps the caller's own array.
     */
    public static RelativeObjectIdentifier getInstance(byte[] bArr, boolean z) {
        if (bArr.length > 4096) {
            throw new IllegalArgumentException("exceeded relative OID contents length limit");
        }
        ByteArrayKey byteArrayKey = new ByteArrayKey(bArr);
        RelativeObjectIdentifier relativeObjectIdentifier = (RelativeObjectIdentifier) cache.get(byteArrayKey);
        if (relativeObjectIdentifier != null) {
            return relativeObjectIdentifier;
        }
        if (!isValid(bArr)) {
            throw new IllegalArgumentException("invalid relative OID contents");
        }
        return new RelativeObjectIdentifier(z ? ByteArrays.copy(bArr) : bArr);
    }

    /**
     * Valid contents are non-empty, no sub-identifier starts with a 0x80 byte, and the last byte
     * has its high bit clear, so the final sub-identifier is complete. z records whether the next
     * byte starts a new sub-identifier. Example: 81 00 (128) is valid, while 80 01 and a lone 81
     * are not.
     */
    public static boolean isValid(byte[] bArr) {
        if (bArr.length < 1) {
            return false;
        }
        boolean z = true;
        for (int i = 0; i < bArr.length; i++) {
            if (z && (bArr[i] & 255) == 128) {
                return false;
            }
            z = (bArr[i] & 128) == 0;
        }
        return z;
    }

    // scans the dotted text backwards from its end down to index start
    public static boolean isValidDotted(int start, String str) {
        // Each dot-separated component must be a non-empty run of digits with no leading zero
        // unless it is just 0, and an empty range fails. When a dot is met, charAt(end) is the
        // first digit of the component just scanned. Example: "1.0.25" passes, while "1.02" and
        // "1..2" fail.
        int end = str.length();
        int digitCount = 0;
        while (true) {
            int pos = end - 1;
            if (pos < start) {
                break;
            }
            char ch = str.charAt(pos);
            if (ch == '.') {
                if (digitCount == 0 || digitCount > 1 && str.charAt(end) == '0') {
                    return false;
                }
                digitCount = 0;
            } else {
                if ('0' > ch || ch > '9') {
                    return false;
                }
                digitCount++;
            }
            end = pos;
        }
        return digitCount != 0 && (digitCount <= 1 || str.charAt(end) != '0');
    }

    /**
     * Emits value in base 128, most significant group first, filling a 9-byte buffer from its end;
     * nine 7-bit groups cover any non-negative long. Example: 300 gives 0x82 0x2C, since 300 & 127
     * is 44 and 300 >> 7 is 2, which gets the continuation bit.
     */
    public static void writeSubIdentifier(ByteArrayOutputStream byteArrayOutputStream, long value) {
        long limit;
        byte[] bArr = new byte[9];
        int i = 8;
        bArr[8] = (byte) (((int) value) & 127);
        while (true) {
            limit = (long) 128;
            if (value < limit) {
                break;
            }
            value >>= 7;
            i--;
            bArr[i] = (byte) (((int) value) | 128);
        }
        byteArrayOutputStream.write(bArr, i, 9 - i);
    }

    public static void writeBigSubIdentifier(ByteArrayOutputStream byteArrayOutputStream, BigInteger bigInteger) {
        // lastIndex is the number of 7-bit groups minus one. Zero has bit length 0, which gives -1
        // and a single 0 byte. For 300 (9 bits) lastIndex is 1, the loop fills in 0x82 and 0xAC,
        // and clearing the last high bit leaves 0x82 0x2C, the same as writeSubIdentifier.
        int lastIndex = ((bigInteger.bitLength() + 6) / 7) - 1;
        if (lastIndex == -1) {
            byteArrayOutputStream.write(0);
            return;
        }
        byte[] bArr = new byte[lastIndex + 1];
        for (int i = lastIndex; i >= 0; i--) {
            bArr[i] = (byte) (bigInteger.intValue() | 128);
            bigInteger = bigInteger.shiftRight(7);
        }
        bArr[lastIndex] = (byte) (bArr[lastIndex] & 127);
        byteArrayOutputStream.write(bArr, 0, bArr.length);
    }

    @Override
    public final boolean isEqual(AsnValue asnValue) {
        if (this == asnValue) {
            return true;
        }
        if (!(asnValue instanceof RelativeObjectIdentifier)) {
            return false;
        }
        return Arrays.equals(this.contents, ((RelativeObjectIdentifier) asnValue).contents);
    }

    @Override
    public final void encode(DebugLog debugLog, boolean z) throws IOException {
        debugLog.writePrimitive(z, this.contents, 13);
    }

    @Override
    public final int encodedLength(boolean z) {
        return DebugLog.val(this.contents.length, z);
    }

    // decodes the base-128 sub-identifiers, switching to BigInteger once a value outgrows a long
    @Override
    public final String toString() {
        String result;
        synchronized (this) {
            if (this.cachedString == null) {
                byte[] contents = this.contents;
                StringBuilder builder = new StringBuilder();
                int first = 1;
                BigInteger bigValue = null;
                long value = 0L;
                for (int index = 0; index != contents.length; index++) {
                    byte b = contents[index];
                    // Up to this limit, shifting the next value left by 7 still fits in a long;
                    // past it, decoding continues in BigInteger. Example: 82 2C gives 2, shifted
                    // to 256, then 256 + 44 = 300; 01 02 gives "1.2".
                    if (value <= 72057594037927808L) {
                        long next = value + (b & 0x7f);
                        if ((b & 0x80) != 0) {
                            value = next << 7;
                            continue;
                        }
                        if (first != 0) {
                            first = 0;
                        } else {
                            builder.append('.');
                        }
                        builder.append(next);
                    } else {
                        if (bigValue == null) {
                            bigValue = BigInteger.valueOf(value);
                        }
                        BigInteger next = bigValue.or(BigInteger.valueOf(b & 0x7f));
                        if ((b & 0x80) != 0) {
                            bigValue = next.shiftLeft(7);
                            continue;
                        }
                        if (first != 0) {
                            first = 0;
                        } else {
                            builder.append('.');
                        }
                        builder.append(next);
                        bigValue = null;
                    }
                    value = 0L;
                }
                this.cachedString = builder.toString();
            }
            result = this.cachedString;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return ByteArrays.var(this.contents);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }
}
