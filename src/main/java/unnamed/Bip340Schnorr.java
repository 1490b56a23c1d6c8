/*
 * Signs and verifies BIP-340 Schnorr signatures and computes x-only ECDH secrets on secp256k1.
 * secret validates every private key before use, liftX turns a 32-byte x coordinate into the curve
 * point with even y, and taggedHash supplies the domain-separated hashes for the aux, nonce and
 * challenge steps. One static SecureRandom serves both key generation and default signing.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

/**
 * BIP-340 Schnorr signatures and x-only ECDH over secp256k1, on BouncyCastle's curve math. Keys
 * and signatures are raw bytes: 32-byte secret keys, 32-byte x-only public keys, 64-byte
 * signatures.
 */
public final class Bip340Schnorr {
    /**
     * N, the group order, bounds scalars (keys, nonces, s); P, the field prime, bounds coordinates
     * (x, r).
     */
    public static final X9ECParameters CURVE = CustomNamedCurves.getByName("secp256k1");
    public static final BigInteger N = CURVE.getN();
    public static final BigInteger P = CURVE.getCurve().getField().getCharacteristic();
    public static final SecureRandom random = new SecureRandom();

    private Bip340Schnorr() {
    }

    /**
     * Hashes the parts concatenated in order. A missing SHA-256 provider becomes an unchecked
     * IllegalStateException.
     */
    public static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                digest.update(part);
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SHA256(SHA256(tag) || SHA256(tag) || parts...). */
    public static byte[] taggedHash(String tag, byte[]... parts) {
        // The tag's hash is used twice as a 64-byte prefix, so the same parts under different tags
        // hash differently.
        byte[] tagHash = sha256(tag.getBytes(StandardCharsets.UTF_8));
        byte[][] all = new byte[parts.length + 2][];
        all[0] = tagHash;
        all[1] = tagHash;
        System.arraycopy(parts, 0, all, 2, parts.length);
        return sha256(all);
    }

    public static byte[] bytes32(BigInteger value) {
        return BigIntegers.asUnsignedByteArray(32, value);
    }

    /** A fresh random secret key in [1, n-1]. */
    public static byte[] generatePrivateKey() {
        // Rejection sampling: a draw of zero or of N or more is redrawn, so every returned key
        // passes secret.
        while (true) {
            byte[] key = new byte[32];
            random.nextBytes(key);
            BigInteger d = new BigInteger(1, key);
            if (d.signum() > 0 && d.compareTo(N) < 0) {
                return key;
            }
        }
    }

    /** The x-only public key of a 32-byte secret key. */
    public static byte[] publicKey(byte[] privateKey) {
        BigInteger d = secret(privateKey);
        ECPoint point = CURVE.getG().multiply(d).normalize();
        return bytes32(point.getAffineXCoord().toBigInteger());
    }

    /** The point with the given x coordinate and an even y, or null if there is none. */
    public static ECPoint liftX(byte[] x) {
        // Rejects an x that is not a field element before decoding. Prefix byte 2 selects the
        // even-y point of the compressed encoding, and a decode failure reported as
        // IllegalArgumentException means no point has that x, so the method returns null.
        if (x == null || x.length != 32 || new BigInteger(1, x).compareTo(P) >= 0) {
            return null;
        }
        byte[] encoded = new byte[33];
        encoded[0] = 2;
        System.arraycopy(x, 0, encoded, 1, 32);
        try {
            return CURVE.getCurve().decodePoint(encoded).normalize();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static BigInteger secret(byte[] privateKey) {
        if (privateKey == null || privateKey.length != 32) {
            throw new IllegalArgumentException("private key must be 32 bytes");
        }
        BigInteger d = new BigInteger(1, privateKey);
        // A valid secret lies in [1, N-1]; zero or N and above throws.
        if (d.signum() == 0 || d.compareTo(N) >= 0) {
            throw new IllegalArgumentException("private key out of range");
        }
        return d;
    }

    private static boolean hasEvenY(ECPoint point) {
        // y is even when its lowest bit is clear.
        return !point.getAffineYCoord().toBigInteger().testBit(0);
    }

    /** Signs a 32-byte message with fresh auxiliary randomness. */
    public static byte[] sign(byte[] message, byte[] privateKey) {
        byte[] aux = new byte[32];
        random.nextBytes(aux);
        return sign(message, privateKey, aux);
    }

    public static byte[] sign(byte[] message, byte[] privateKey, byte[] aux) {
        BigInteger d0 = secret(privateKey);
        ECPoint p = CURVE.getG().multiply(d0).normalize();
        // Negates the secret when d0*G has odd y, so that d matches the even-y point that px names
        // as an x-only key.
        BigInteger d = hasEvenY(p) ? d0 : N.subtract(d0);
        byte[] px = bytes32(p.getAffineXCoord().toBigInteger());
        byte[] t = bytes32(d);
        byte[] auxHash = taggedHash("BIP0340/aux", aux);
        // t = bytes(d) XOR hash(aux) hides the secret before it enters the nonce hash.
        for (int i = 0; i < 32; i++) {
            t[i] ^= auxHash[i];
        }
        // A nonce of zero would give the point at infinity, so it throws instead.
        BigInteger k0 = new BigInteger(1, taggedHash("BIP0340/nonce", t, px, message)).mod(N);
        if (k0.signum() == 0) {
            throw new IllegalStateException("nonce is zero");
        }
        ECPoint r = CURVE.getG().multiply(k0).normalize();
        // Applies the same even-y negation to the nonce, because verify reconstructs R from rx
        // with even y.
        BigInteger k = hasEvenY(r) ? k0 : N.subtract(k0);
        byte[] rx = bytes32(r.getAffineXCoord().toBigInteger());
        BigInteger e = new BigInteger(1, taggedHash("BIP0340/challenge", rx, px, message)).mod(N);
        byte[] signature = new byte[64];
        System.arraycopy(rx, 0, signature, 0, 32);
        // s = k + e*d mod N; the signature is rx followed by s.
        System.arraycopy(bytes32(k.add(e.multiply(d)).mod(N)), 0, signature, 32, 32);
        return signature;
    }

    public static boolean verify(byte[] message, byte[] publicKey, byte[] signature) {
        // Malformed input returns false rather than throwing; the message length is not checked.
        if (message == null || publicKey == null || signature == null || signature.length != 64) {
            return false;
        }
        ECPoint p = liftX(publicKey);
        if (p == null) {
            return false;
        }
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(signature, 0, 32));
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(signature, 32, 64));
        // r must be below P and s below N.
        if (r.compareTo(P) >= 0 || s.compareTo(N) >= 0) {
            return false;
        }
        BigInteger e = new BigInteger(1, taggedHash("BIP0340/challenge", Arrays.copyOfRange(signature, 0, 32), publicKey, message)).mod(N);
        // Computes s*G - e*P, using N-e as -e mod N. The signature holds only when this point is
        // finite, has even y and its x equals r.
        ECPoint point = CURVE.getG().multiply(s).add(p.multiply(N.subtract(e))).normalize();
        if (point.isInfinity() || !hasEvenY(point)) {
            return false;
        }
        return point.getAffineXCoord().toBigInteger().equals(r);
    }

    /** The x coordinate of privateKey * lift_x(publicKey): the unhashed shared secret NIP-44 uses. */
    public static byte[] sharedX(byte[] privateKey, byte[] publicKey) {
        ECPoint p = liftX(publicKey);
        if (p == null) {
            throw new IllegalArgumentException("invalid public key");
        }
        // Validates the private key and returns the raw x coordinate with no hashing.
        ECPoint shared = p.multiply(secret(privateKey)).normalize();
        return bytes32(shared.getAffineXCoord().toBigInteger());
    }
}
