/*
 * Turns a handshake hash and key material into two 32-byte directional keys. One HMAC-SHA256
 * extract step builds a pseudorandom key from offerSecret and peerPublicKey. Two expand steps then
 * share that key and one info block, differing only in whether LABEL_O2A or LABEL_A2O is placed in
 * front. fingerprintTag is separate and hashes a label plus data into an 8-byte tag. Any failure,
 * the length checks included, leaves through sneakyThrow unchanged.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * HKDF session-key derivation for Fastlink sessions.
 */
public abstract class FastlinkCrypto {

    /**
     * Labels are encoded once as UTF-8 and prefixed to hash or info input, so the same secrets
     * yield different outputs for each use.
     */
    public static final byte[] LABEL_NFL_TAG = "nfl-tag".getBytes(Charsets.UTF_8);
    public static final byte[] LABEL_O2A = "noghteha-fastlink-v1 o2a".getBytes(Charsets.UTF_8);
    public static final byte[] LABEL_A2O = "noghteha-fastlink-v1 a2o".getBytes(Charsets.UTF_8);

    /**
     * Precondition: offerSecret and peerPublicKey are 32 bytes, nonce is 8 bytes, and
     * handshakeHash, offererStaticKey and context are non-empty. Any other length throws
     * IllegalArgumentException.
     */
    public static SessionKeys deriveSessionKeys(byte[] handshakeHash, byte[] offerSecret, byte[] peerPublicKey, byte[] nonce, byte[] offererStaticKey, byte[] context) {
        try {
            Intrinsics.checkNotNullParameter(handshakeHash, "handshakeHash");
            Intrinsics.checkNotNullParameter(offerSecret, "offerSecret");
            Intrinsics.checkNotNullParameter(offererStaticKey, "offererStaticKey");
            if (handshakeHash.length == 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (!(offerSecret.length == 32)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (!(peerPublicKey.length == 32)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (!(nonce.length == 8)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (offererStaticKey.length == 0 || context.length == 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            // salt = handshakeHash, falling back to 32 zero bytes (never happens in practice)
            byte[] salt;
            if ((handshakeHash.length == 0 ? 1 : 0) != 0) {
                salt = new byte[32];
            } else {
                salt = handshakeHash;
            }
            // Input keying material is 64 bytes, offerSecret followed by peerPublicKey; it is
            // handed to clearBytes once the extract step is done.
            byte[] ikm = ArrayUtilsKt.concat(offerSecret, peerPublicKey);
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(salt, "HmacSHA256"));
            byte[] prk = hmac.doFinal(ikm);
            ArrayUtilsKt.clearBytes(ikm);

            // Info is nonce, offererStaticKey and context in that order, for example 8 + 32 + 16 =
            // 56 bytes; each label then goes in front of it.
            byte[] info = ArrayUtilsKt.concat(ArrayUtilsKt.concat(nonce, offererStaticKey), context);

            byte[] o2aInfo = ArrayUtilsKt.concat(LABEL_O2A, info);
            byte[] aceptorKey = hkdfExpand(prk, o2aInfo);
            byte[] a2oInfo = ArrayUtilsKt.concat(LABEL_A2O, info);
            byte[] responderKey = hkdfExpand(prk, a2oInfo);

            // SessionKeys gets the o2a-labelled key first and the a2o-labelled key second. prk
            // goes to clearBytes only after both expansions have used it.
            SessionKeys signer = new SessionKeys(aceptorKey, responderKey);
            ArrayUtilsKt.clearBytes(prk);
            return signer;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Expands prk into exactly 32 bytes, with each block computed as HMAC(prk, previous block ||
     * info || counter). A SHA-256 digest is 32 bytes, so the first pass fills okm (n = min(32, 32
     * - 0) = 32) and the loop runs once with counter 1.
     */
    public static byte[] hkdfExpand(byte[] prk, byte[] info) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac hmac = Mac.getInstance("HmacSHA256");
        hmac.init(new SecretKeySpec(prk, "HmacSHA256"));

        byte[] okm = new byte[32];
        byte[] t = new byte[0];
        int offset = 0;
        int counter = 1;
        while (offset < 32) {
            hmac.update(t);
            hmac.update(info);
            hmac.update((byte) counter);
            byte[] digest = hmac.doFinal();
            int n = Math.min(digest.length, 32 - offset);
            // okm receives its own copy here, so passing the previous block to clearBytes
            // afterwards cannot change the returned key.
            System.arraycopy(digest, 0, okm, offset, n);
            ArrayUtilsKt.clearBytes(t);
            offset += n;
            counter += 1;
            t = digest;
        }
        ArrayUtilsKt.clearBytes(t);
        return okm;
    }

    public static byte[] fingerprintTag(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(LABEL_NFL_TAG);
            md.update(data);
            byte[] digest = md.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            // Keeps only the first 8 bytes of the SHA-256 digest over LABEL_NFL_TAG followed by
            // data.
            byte[] prefix = Arrays.copyOf(digest, 8);
            Intrinsics.checkNotNullExpressionValue(prefix, "copyOf(...)");
            return prefix;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns; callers write throw sneakyThrow(e) so that the compiler sees every path
        // end.
        throw (T) thrown;
    }
}
