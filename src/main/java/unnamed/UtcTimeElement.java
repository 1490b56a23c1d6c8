/*
 * Represents an ASN.1 UTCTime value as its raw content bytes. The constructor requires at least
 * two bytes, the first two being ASCII digits. Encoding writes the bytes under universal tag 23,
 * and equality and hashing both depend only on the byte contents.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UtcTimeElement extends AsnPrimitive {
    public final byte[] content;

    public UtcTimeElement(byte[] bArr) {
        if (bArr.length < 2) {
            throw new IllegalArgumentException("UTCTime string too short");
        }
        this.content = bArr;
        boolean z = true;
        if (bArr.length > 0) {
            byte b = bArr[0];
            // 48 to 57 are ASCII '0' to '9', so content starting "23" passes and content starting
            // "Z1" throws.
            if (b >= 48 && b <= 57 && bArr.length > 1) {
                byte b2 = bArr[1];
                if (b2 >= 48 && b2 <= 57) {
                    z = false;
                }
            }
        }
        if (z) {
            throw new IllegalArgumentException("illegal characters in UTCTime string");
        }
    }

    @Override
    public final int encodedLength(boolean z) {
        // The encoded length is derived from the content length together with the flag.
        return DebugLog.lengthOfEncoding(this.content.length, z);
    }

    @Override // unnamed.AsnPrimitive
    public final boolean asn1Equals(AsnPrimitive other) {
        if (!(other instanceof UtcTimeElement)) {
            return false;
        }
        byte[] bArr = ((UtcTimeElement) other).content;
        return Arrays.equals(this.content, bArr);
    }

    @Override
    public final void encode(DebugLog out, boolean z) throws IOException {
        out.writeEncoded(z, this.content, 23);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same bytes that asn1Equals compares, so equal elements hash alike.
        return ByteArrays.hashCode(this.content);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override // java.lang.Object
    public final String toString() {
        return ByteStrings.fromBytes(this.content);
    }
}
