package unnamed;

import java.security.SecureRandom;
import org.bouncycastle.math.ec.rfc7748.X25519;

/**
 * X25519 (RFC 7748) on raw 32-byte keys, handed on to BouncyCastle. A null point means the base
 * point, so scalarMult(out, k, null) gives the public key of k.
 */
public final class X25519Ops {
    public static final int KEY_SIZE = 32;

    private X25519Ops() {
    }

    public static void scalarMult(byte[] out, byte[] scalar, byte[] point) {
        if (point == null) {
            X25519.scalarMultBase(scalar, 0, out, 0);
        } else {
            X25519.scalarMult(scalar, 0, point, 0, out, 0);
        }
    }

    /** A fresh clamped private key. */
    public static byte[] generatePrivateKey(SecureRandom random) {
        byte[] key = new byte[KEY_SIZE];
        X25519.generatePrivateKey(random, key);
        return key;
    }

    public static byte[] publicKey(byte[] privateKey) {
        byte[] out = new byte[KEY_SIZE];
        scalarMult(out, privateKey, null);
        return out;
    }

    /**
     * Diffie-Hellman of a private key and a peer public key. An all-zero result (a low-order
     * peer point) is refused.
     */
    public static byte[] agree(byte[] privateKey, byte[] publicKey) {
        if (publicKey == null || publicKey.length != KEY_SIZE) {
            throw new IllegalArgumentException("X25519 public key must be 32 bytes");
        }
        byte[] out = new byte[KEY_SIZE];
        scalarMult(out, privateKey, publicKey);
        int acc = 0;
        for (byte b : out) {
            acc |= b;
        }
        if (acc == 0) {
            throw new IllegalStateException("X25519 agreement gave the all-zero value");
        }
        return out;
    }
}
