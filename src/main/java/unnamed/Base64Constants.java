package unnamed;

import java.util.Arrays;

/**
 * Base64 tables: the standard alphabet, and the decode map from a character to its 6-bit value
 * (-1 for characters outside both alphabets). The map accepts the standard (+ /) and URL-safe
 * (- _) alphabets alike, as TlsPlatformUtil.decodeBase64 does.
 */
public final class Base64Constants {
    public static final byte[] alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(kotlin.text.Charsets.US_ASCII);
    public static final byte[] decodeMap = new byte[128];

    static {
        Arrays.fill(decodeMap, (byte) -1);
        for (int i = 0; i < alphabet.length; i++) {
            decodeMap[alphabet[i]] = (byte) i;
        }
        decodeMap['-'] = 62;
        decodeMap['_'] = 63;
    }

    private Base64Constants() {
    }
}
