/*
 * Represents a DER GeneralizedTime value that is emitted in a normalized form. Both encode and
 * encodedLength go through normalizedBytes, so the written bytes and the reported length always
 * agree. Only values ending in Z are rewritten. Missing minutes or seconds are filled with zeros,
 * and trailing zeros are trimmed from a fraction that starts at index 14.
 */
package unnamed;

import java.io.IOException;

public final class GeneralizedTimeValue extends DerPrimitive {
    public GeneralizedTimeValue(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final DerType toDerObject() {
        return this;
    }

    @Override
    public final DerType toDlObject() {
        return this;
    }

    @Override
    public final void encode(DebugLog out, boolean withTag) throws IOException {
        // Tag 24 is the universal GeneralizedTime tag, and the normalized bytes are written rather
        // than the stored contents.
        out.writeEncoding(withTag, normalizedBytes(), 24);
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return DebugLog.encodingLength(normalizedBytes().length, withTag);
    }

    // Pads missing minutes/seconds with zeros and strips trailing zeros of the fraction.
    public final byte[] normalizedBytes() {
        byte[] contents = this.contents;
        // Contents that do not end in the byte 90, which is Z, are returned as they are.
        if (contents[contents.length - 1] != 90) {
            return contents;
        }
        // Covers an hours-only value; e.g. 2020010112Z has 11 bytes and no digit at index 10, so
        // the first 10 bytes are kept and 0000Z is appended, giving 20200101120000Z with 15 bytes.
        if (!isDigit(10)) {
            byte[] padded = new byte[contents.length + 4];
            System.arraycopy(contents, 0, padded, 0, contents.length - 1);
            System.arraycopy(AsciiStrings.toByteArray("0000Z"), 0, padded, contents.length - 1, 5);
            return padded;
        }
        if (!isDigit(11)) {
            byte[] padded2 = new byte[contents.length + 4];
            System.arraycopy(contents, 0, padded2, 0, contents.length - 1);
            System.arraycopy(AsciiStrings.toByteArray("0000Z"), 0, padded2, contents.length - 1, 5);
            return padded2;
        }
        // Covers a value without seconds; e.g. 202001011200Z gains 00Z in place of its Z and
        // becomes 14 digits plus Z.
        if (!isDigit(12)) {
            byte[] padded3 = new byte[contents.length + 2];
            System.arraycopy(contents, 0, padded3, 0, contents.length - 1);
            System.arraycopy(AsciiStrings.toByteArray("00Z"), 0, padded3, contents.length - 1, 3);
            return padded3;
        }
        if (!isDigit(13)) {
            byte[] padded4 = new byte[contents.length + 2];
            System.arraycopy(contents, 0, padded4, 0, contents.length - 1);
            System.arraycopy(AsciiStrings.toByteArray("00Z"), 0, padded4, contents.length - 1, 3);
            return padded4;
        }
        int i = 0;
        while (true) {
            if (i == contents.length) {
                return contents;
            }
            // Acts only on a dot at index 14, the first position after 14 digits. Starting before
            // the Z, it walks back over ASCII zeros (48); e.g. 20200101120000.500Z stops at the 5,
            // keeps 16 bytes and appends Z, giving 20200101120000.5Z.
            if (contents[i] == 46 && i == 14) {
                int length = contents.length - 2;
                while (length > 0 && contents[length] == 48) {
                    length--;
                }
                if (contents[length] != 46) {
                    byte[] trimmed = new byte[length + 2];
                    System.arraycopy(contents, 0, trimmed, 0, length + 1);
                    trimmed[length + 1] = 90;
                    return trimmed;
                }
                // If the whole fraction was zeros, the walk ends on the dot and the dot is dropped
                // as well; e.g. 20200101120000.000Z becomes 20200101120000Z.
                byte[] trimmed2 = new byte[length + 1];
                trimmed2[length] = 90;
                System.arraycopy(contents, 0, trimmed2, 0, length);
                return trimmed2;
            }
            i++;
        }
    }
}
