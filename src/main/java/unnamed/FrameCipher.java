package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-GCM for one direction of a fast-link channel. Each side sends with its own key, and the
 * 12-byte nonce is four zero bytes and a big-endian frame counter, so no nonce repeats under a
 * key. destroy wipes the key; the cipher cannot be used after it.
 */
public final class FrameCipher {
    public static final int TAG_BYTES = 16;

    public final byte[] key;
    public long counter;
    public boolean destroyed;

    public FrameCipher(byte[] key) {
        if (key.length != 32) {
            throw new IllegalArgumentException("fast-link key must be 32 bytes");
        }
        this.key = key.clone();
    }

    public byte[] seal(byte[] plaintext) throws GeneralSecurityException {
        return run(Cipher.ENCRYPT_MODE, plaintext);
    }

    /** Throws AEADBadTagException for a forged, reordered or replayed frame. */
    public byte[] open(byte[] ciphertext) throws GeneralSecurityException {
        return run(Cipher.DECRYPT_MODE, ciphertext);
    }

    public byte[] run(int mode, byte[] input) throws GeneralSecurityException {
        if (destroyed) {
            throw new IllegalStateException("cipher destroyed");
        }
        if (counter == Long.MAX_VALUE) {
            throw new IllegalStateException("nonce space exhausted");
        }
        byte[] nonce = new byte[12];
        long value = counter++;
        for (int i = 11; i >= 4; i--) {
            nonce[i] = (byte) value;
            value >>>= 8;
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BYTES * 8, nonce));
        return cipher.doFinal(input);
    }

    public void destroy() {
        destroyed = true;
        Arrays.fill(key, (byte) 0);
    }
}
