package unnamed;

import java.security.MessageDigest;
import java.util.Arrays;

/** Constant-time comparison and wiping of secret byte arrays. */
public final class ByteSecrets {
    private ByteSecrets() {
    }

    /** Equal length and content, compared without an early exit (MessageDigest.isEqual). */
    public static boolean matches(byte[] a, byte[] b) {
        return MessageDigest.isEqual(a, b);
    }

    /** Zeroes every non-null array. */
    public static void wipe(byte[]... secrets) {
        for (byte[] s : secrets) {
            if (s != null) Arrays.fill(s, (byte) 0);
        }
    }
}
