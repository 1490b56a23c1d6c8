/*
 * Encrypts and decrypts short text messages under a key shared by two parties. conversationKey
 * turns a secp256k1 key pair into one 32-byte key with an HMAC over the shared x coordinate.
 * encrypt and decrypt then derive per-message keys from that key and a 32-byte nonce through
 * messageKeys. The plaintext is stored as a two-byte length, the text and zero padding up to
 * paddedLength. It is enciphered with chacha and authenticated with hmac over the nonce and
 * ciphertext. decrypt checks sizes, then the MAC, then the padding before it returns any text.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.ChaCha7539Engine;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * NIP-44 version 2 payload encryption: secp256k1 ECDH, HKDF-SHA256, ChaCha20 and HMAC-SHA256,
 * with the padded length scheme of the spec. Payloads are base64 of
 * version(1) || nonce(32) || ciphertext || mac(32).
 */
public final class Nip44 {
    /**
     * Used as the HMAC key in conversationKey, so the shared secret is the HMAC message.
     */
    private static final byte[] SALT = "nip44-v2".getBytes(StandardCharsets.US_ASCII);

    private Nip44() {
    }

    /** HKDF-extract(salt = "nip44-v2", ikm = shared x). The same key in both directions. */
    public static byte[] conversationKey(byte[] privateKey, byte[] publicKey) {
        return hmac(SALT, Bip340Schnorr.sharedX(privateKey, publicKey));
    }

    /**
     * HMAC-SHA256 over the concatenation of parts, giving a 32-byte result; used both for key
     * extraction and for the message MAC.
     */
    private static byte[] hmac(byte[] key, byte[]... parts) {
        HMac mac = new HMac(new SHA256Digest());
        mac.init(new KeyParameter(key));
        for (byte[] part : parts) {
            mac.update(part, 0, part.length);
        }
        byte[] out = new byte[32];
        mac.doFinal(out, 0);
        return out;
    }

    /** chacha key (32), chacha nonce (12) and hmac key (32) from HKDF-expand(conversationKey, nonce). */
    private static byte[][] messageKeys(byte[] conversationKey, byte[] nonce) {
        HKDFBytesGenerator hkdf = new HKDFBytesGenerator(new SHA256Digest());
        hkdf.init(HKDFParameters.skipExtractParameters(conversationKey, nonce));
        // 76 bytes = 32 for the cipher key, 12 for the cipher nonce and 32 for the MAC key, cut
        // apart below.
        byte[] keys = new byte[76];
        hkdf.generateBytes(keys, 0, 76);
        return new byte[][]{Arrays.copyOfRange(keys, 0, 32), Arrays.copyOfRange(keys, 32, 44), Arrays.copyOfRange(keys, 44, 76)};
    }

    public static int paddedLength(int length) {
        if (length <= 32) {
            return 32;
        }
        // Smallest power of two that is at least length, e.g. 100 gives highestOneBit(99) = 64,
        // shifted to 128.
        int nextPower = Integer.highestOneBit(length - 1) << 1;
        // Up to 256 bytes, lengths round up in 32-byte steps; above that, in steps of an eighth of
        // the power of two. For example, 300 gives 512 / 8 = 64, so it rounds to 320.
        int chunk = nextPower <= 256 ? 32 : nextPower / 8;
        // Rounds length up to a multiple of chunk: for 100 that is 32 * 4 = 128, and for 33 it is
        // 32 * 2 = 64.
        return chunk * ((length - 1) / chunk + 1);
    }

    private static byte[] chacha(byte[] key, byte[] nonce, byte[] input) {
        ChaCha7539Engine engine = new ChaCha7539Engine();
        // The 12-byte nonce from messageKeys, with the block counter starting at zero; the
        // keystream is XORed in, so the same call also decrypts.
        engine.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        byte[] out = new byte[input.length];
        engine.processBytes(input, 0, input.length, out, 0);
        return out;
    }

    public static String encrypt(String plaintext, byte[] conversationKey) {
        byte[] nonce = new byte[32];
        Bip340Schnorr.random.nextBytes(nonce);
        return encrypt(plaintext, conversationKey, nonce);
    }

    public static String encrypt(String plaintext, byte[] conversationKey, byte[] nonce) {
        byte[] text = plaintext.getBytes(StandardCharsets.UTF_8);
        // The length must fit the two-byte big-endian prefix written below, so 65535 is the
        // largest allowed.
        if (text.length < 1 || text.length > 65535) {
            throw new IllegalArgumentException("invalid plaintext length: " + text.length);
        }
        // Two bytes of length, then the text, then zeros up to the padded size; e.g. 5 bytes of
        // text give a 34-byte buffer.
        byte[] padded = new byte[2 + paddedLength(text.length)];
        padded[0] = (byte) (text.length >>> 8);
        padded[1] = (byte) text.length;
        System.arraycopy(text, 0, padded, 2, text.length);
        byte[][] keys = messageKeys(conversationKey, nonce);
        byte[] ciphertext = chacha(keys[0], keys[1], padded);
        // The MAC covers the nonce as well as the ciphertext, so changing either one fails
        // verification in decrypt.
        byte[] mac = hmac(keys[2], nonce, ciphertext);
        byte[] payload = new byte[1 + 32 + ciphertext.length + 32];
        payload[0] = 2;
        System.arraycopy(nonce, 0, payload, 1, 32);
        System.arraycopy(ciphertext, 0, payload, 33, ciphertext.length);
        System.arraycopy(mac, 0, payload, 33 + ciphertext.length, 32);
        return Base64.getEncoder().encodeToString(payload);
    }

    /** Decrypts a payload; throws IllegalArgumentException on a bad version, length, MAC or padding. */
    public static String decrypt(String payload, byte[] conversationKey) {
        // A leading '#' is rejected before any size check or decoding.
        if (payload == null || payload.isEmpty() || payload.charAt(0) == '#') {
            throw new IllegalArgumentException("unknown encryption version");
        }
        // Base64 bounds of the byte bounds below: 99 bytes encode to 132 characters, and 65603
        // bytes to 87472.
        if (payload.length() < 132 || payload.length() > 87472) {
            throw new IllegalArgumentException("invalid payload size: " + payload.length());
        }
        byte[] data = Base64.getDecoder().decode(payload);
        // 99 = 1 + 32 + 34 + 32 for one byte of text, and 65603 for 65535 bytes, whose padded size
        // is 65536.
        if (data.length < 99 || data.length > 65603 || data[0] != 2) {
            throw new IllegalArgumentException("invalid payload");
        }
        byte[] nonce = Arrays.copyOfRange(data, 1, 33);
        byte[] ciphertext = Arrays.copyOfRange(data, 33, data.length - 32);
        byte[] mac = Arrays.copyOfRange(data, data.length - 32, data.length);
        byte[][] keys = messageKeys(conversationKey, nonce);
        // The MAC is checked in constant time, and before decryption, so unauthenticated bytes are
        // never deciphered.
        if (!MessageDigest.isEqual(mac, hmac(keys[2], nonce, ciphertext))) {
            throw new IllegalArgumentException("invalid MAC");
        }
        byte[] padded = chacha(keys[0], keys[1], ciphertext);
        int length = ((padded[0] & 0xff) << 8) | (padded[1] & 0xff);
        // The padded size must match exactly what encrypt would produce for that length, so a
        // longer or shorter padding is refused.
        if (length < 1 || 2 + length > padded.length || padded.length != 2 + paddedLength(length)) {
            throw new IllegalArgumentException("invalid padding");
        }
        return new String(padded, 2, length, StandardCharsets.UTF_8);
    }
}
