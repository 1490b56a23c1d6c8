/*
 * Seals and opens fixed-layout courier envelopes with X25519 shared secrets, HMAC-SHA256 and
 * ChaCha20-Poly1305, and checks 8-byte receipt tags. sealMessage pads the payload to 128 or 320
 * bytes and hands it to buildSealedEnvelope, which derives a PRK from the static shared secret,
 * then a tag, a sender key, and a body key that also mixes in the sender agreement's secret.
 * unsealMessage repeats the same derivations from the recipient side, in the same order, against
 * byte offsets in the raw envelope. Secret intermediates are zeroed in finally blocks, and most
 * failures come back as null or false rather than exceptions.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.modes.ChaCha20Poly1305;
import org.bouncycastle.crypto.params.AEADParameters;
import kotlin.Triple;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

@SuppressWarnings("ResultOfMethodCallIgnored")
public abstract class CourierCrypto {
    /**
     * Domain labels: protocolInfo keys the PRK HMAC, commitInfo prefixes the commit hash, and the
     * rest are HKDF info strings that split one PRK or kE into separate keys.
     */
    public static final byte[] protocolInfo = "NoghtehaCourier-v1".getBytes(TextCharsets.UTF_8);
    public static final byte[] commitInfo = "NoghtehaCourier-v1/commit".getBytes(TextCharsets.UTF_8);
    public static final byte[] tagInfo = "tag".getBytes(TextCharsets.UTF_8);
    public static final byte[] senderInfo = "sender".getBytes(TextCharsets.UTF_8);
    public static final byte[] bodyInfo = "body".getBytes(TextCharsets.UTF_8);
    public static final byte[] receiptInfo = "receipt".getBytes(TextCharsets.UTF_8);
    /**
     * Every AEAD call uses this one 12-byte nonce; the keys it is paired with are derived per
     * message.
     */
    public static final byte[] zeroNonce = new byte[12];


    /**
     * Returns null for any failure, including a Poly1305 tag mismatch on decrypt, which doFinal
     * reports by throwing.
     */
    public static byte[] aeadCrypt(boolean encrypt, byte[] key, byte[] aad, byte[] input) {
        try {
            ChaCha20Poly1305 cipher = new ChaCha20Poly1305();

            KeyParameter keyParam = new KeyParameter(key);
            byte[] iv = zeroNonce;
            // 128 is the tag length in bits; the nonce and AAD are passed as copies so the shared
            // zeroNonce array is never handed to the cipher.
            AEADParameters params = new AEADParameters(keyParam, 128, ByteArrays.copy(iv), ByteArrays.copy(aad));

            cipher.init(encrypt, params);

            // Encryption appends the 16-byte tag; for decryption it is subtracted and clamped at
            // 0, so short input gets an empty buffer instead of a negative size.
            int output_len = cipher.getOutputSize(input.length);
            byte[] output = new byte[output_len];
            int offset = 0, len = 0;
            offset += len = cipher.processBytes(input, 0, input.length, output, 0);
            offset += cipher.doFinal(output, len);
            // Trims the buffer if doFinal wrote fewer bytes than getOutputSize predicted.
            if(offset != output_len)
                output = Arrays.copyOf(output, offset);
            return output;
        } catch(Exception ignored) {}
        return null;
    }

    /**
     * SHA-256 over commitInfo followed by data, cut to the first 16 bytes; buildSealedEnvelope
     * writes this of kCommit into the header and matchesHash recomputes it.
     */
    public static byte[] truncatedHash(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(commitInfo);
            digest.update(data);
            return Arrays.copyOf(digest.digest(), 16);
        } catch(Throwable t) {
            // Rethrows a checked NoSuchAlgorithmException without declaring it.
            throw sneakyThrow(t);
        }
    }

    /**
     * HKDF-Expand only: ikm is already a PRK from hmacSha256, so there is no extract step.
     * Example: length 40 copies all 32 bytes of T(1), then expands once more and takes 8 bytes of
     * T(2).
     */
    public static byte[] hkdf(byte[] ikm, int length, byte[] info) {
        Digest digest = new SHA256Digest();
        HkdfGenerator generator = new HkdfGenerator();
        HMac mac = new HMac(digest);
        generator.mac = mac;
        int hashLen = digest.getDigestSize();
        generator.hashLen = hashLen;

        byte[] prkBytes = ByteArrays.copy(ikm);
        byte[] infoBytes = info == null ? new byte[0] : ByteArrays.copy(info);

        // The input key material is used directly as the pseudorandom key (expand only)
        mac.init(new KeyParameter(ByteArrays.copy(prkBytes)));

        generator.info = ByteArrays.copy(infoBytes);
        generator.generatedBytes = 0;
        generator.currentT = new byte[hashLen];
        // A negative length fails here with NegativeArraySizeException, before the 255-block limit
        // check below.
        byte[] okm = new byte[length];

        if(length > hashLen * 255) throw new DataLengthException("HKDF may only be used for 255 * HashLen bytes of output");

        // generatedBytes was just set to 0, so the first block T(1) is always computed here.
        if(generator.generatedBytes % hashLen == 0) generator.expandNext();

        int posInT = generator.generatedBytes % hashLen;
        int copied = Math.min(hashLen - posInT, length);
        System.arraycopy(generator.currentT, posInT, okm, 0, copied);
        generator.generatedBytes += copied;
        int remaining = length - copied;
        while(remaining > 0) {
            generator.expandNext();
            int chunk = Math.min(hashLen, remaining);
            System.arraycopy(generator.currentT, 0, okm, copied, chunk);
            generator.generatedBytes += chunk;
            remaining -= chunk;
            copied += chunk;
        }

        return okm;
    }

    /**
     * Feeding the parts in order gives the HMAC of their concatenation; output is 32 bytes.
     */
    public static byte[] hmacSha256(byte[] key, byte[]... dataParts) {
        HMac mac = new HMac(new SHA256Digest());
        mac.init(new KeyParameter(key));
        for(byte[] part : dataParts) mac.update(part, 0, part.length);
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }

    public static boolean verifyReceipt(byte[] claimedRxPub, byte[] presentedReceiptTag, byte[] expectedInboxId, Agreement recipientAgreement) {
        // Rejects wrong sizes up front so the tag comparison below always works on 8-byte arrays.
        if(presentedReceiptTag.length != 8 || claimedRxPub.length != 32 || expectedInboxId.length != 32) return false;
        if(isAllZero(claimedRxPub)) return false;

        byte[] dhOut = null;
        byte[] prk = null;
        byte[] expectedTag = null;
        try {
            dhOut = recipientAgreement.computeSharedSecret(claimedRxPub);
            if(dhOut == null) return false;
            // Reject a malformed or all-zero shared secret
            if(dhOut.length != 32 || isAllZero(dhOut)) return false;

            // Same derivation as the envelope tag: HMAC keyed by protocolInfo over shared secret,
            // peer public key and inbox id.
            prk = hmacSha256(protocolInfo, dhOut, claimedRxPub, expectedInboxId);
            expectedTag = hkdf(prk, 8, tagInfo);
        } catch(Exception e) {
            return false;
        } finally {
            wipe(dhOut, prk);
        }

        if(expectedTag == null) return false;

        if(expectedTag.length != presentedReceiptTag.length) return false;
        int result = 0;
        // Accumulates every byte difference so the loop runs the full length whether or not an
        // early byte differs.
        for(int i = 0; i < expectedTag.length; i++) result |= expectedTag[i] ^ presentedReceiptTag[i];
        return result == 0;
    }

    /**
     * ORs all bytes together; an empty array counts as all zero.
     */
    public static boolean isAllZero(byte[] arr) {
        byte acc = 0;
        for(byte b : arr) acc |= b;
        return acc == 0;
    }

    private static void wipe(byte[]... secrets) {
        for(byte[] s : secrets) {
            if(s == null || s.length == 0) continue;
            Arrays.fill(s, (byte) 0);

            @SuppressWarnings("unused")
            byte barrier = s[0];
        }
    }

    public static Triple unsealMessage(LazyIdentity envelope, byte[] myInboxId, Agreement recipientAgreement) {
        if(myInboxId.length != 32) return null;

        byte[] raw = envelope.bytes;

        byte[] dhOutStatic = null, dhOutEphemeral = null, prk = null, kE = null, kSender = null, kAead = null, plaintext = null;
        try {
            // Envelope layout read below: bytes 7..39 ephemeral public key, 39..47 tag, 47..63
            // commit, 0..65 header used as sender AAD, 65..113 sender ciphertext (32-byte id plus
            // 16-byte tag), 113..end body ciphertext.
            byte[] ePubBytes = ArrayUtilsKt.copyOfRangeBytes(7, raw, 39);

            dhOutStatic = recipientAgreement.computeSharedSecret(ePubBytes);
            if(dhOutStatic == null) return null;
            if(dhOutStatic.length != 32 || isAllZero(dhOutStatic)) return null;

            prk = hmacSha256(protocolInfo, dhOutStatic, ePubBytes, myInboxId);

            byte[] expectedTag = hkdf(prk, 8, tagInfo);
            byte[] presentedTag = ArrayUtilsKt.copyOfRangeBytes(39, raw, 47);
            // The tag is checked before any decryption, so an envelope for another inbox stops
            // here.
            if(!ByteSecrets.matches(expectedTag, presentedTag)) return null;

            kSender = hkdf(prk, 32, senderInfo);

            byte[] senderAad = ArrayUtilsKt.copyOfRangeBytes(0, raw, 65);
            byte[] senderCt = ArrayUtilsKt.copyOfRangeBytes(65, raw, 113);
            byte[] senderInboxId = aeadCrypt(false, kSender, senderAad, senderCt);
            if(senderInboxId == null) return null;
            if(senderInboxId.length != 32 || isAllZero(senderInboxId)) return null;
            // Reject a sender id equal to our own
            if(ByteSecrets.matches(senderInboxId, myInboxId)) return null;

            // The second agreement uses the decrypted sender id as the peer key, matching the
            // sender's computeSharedSecret(rxInboxId) during sealing.
            dhOutEphemeral = recipientAgreement.computeSharedSecret(senderInboxId);
            if(dhOutEphemeral == null) return null;
            if(dhOutEphemeral.length != 32 || isAllZero(dhOutEphemeral)) return null;
            kE = hmacSha256(prk, dhOutEphemeral, senderInboxId);
            kAead = hkdf(kE, 32, bodyInfo);

            // Body AAD is header plus sender ciphertext, the same concatenation
            // buildSealedEnvelope authenticated.
            byte[] aad = ArrayUtilsKt.concat(senderAad, senderCt);
            byte[] ct = ArrayUtilsKt.copyOfRangeBytes(113, raw, raw.length);
            plaintext = aeadCrypt(false, kAead, aad, ct);
            if(plaintext == null) return null;

            byte[] kCommit = hkdf(kE, 16, receiptInfo);
            byte[] presentedCommit = ArrayUtilsKt.copyOfRangeBytes(47, raw, 63);
            // Compares the header commit with truncatedHash of kCommit.
            if(!matchesHash(presentedCommit, kCommit)) return null;

            // Plaintext starts with a big-endian 16-bit length of the message
            if(plaintext.length < 2) return null;
            int cLen = ((plaintext[0] & 0xFF) << 8) | (plaintext[1] & 0xFF);
            // Example: plaintext starting 0x00 0x05 gives cLen 5 and copies bytes 2..7; the random
            // padding after them is dropped.
            if(cLen > plaintext.length - 2) return null;
            byte[] courier = ArrayUtilsKt.copyOfRangeBytes(2, plaintext, cLen + 2);

            // kCommit is returned to the caller, so it is not in the finally wipe list; plaintext
            // is wiped after courier has been copied out.
            return new Triple(senderInboxId, courier, kCommit);
        } catch(Exception ex) {
            return null;
        } finally {
            ByteSecrets.wipe(dhOutStatic, dhOutEphemeral, prk, kE, kSender, kAead, plaintext);
        }
    }

    /**
     * Payloads of up to 126 bytes pad to 128, up to 318 to 320, and longer ones return null.
     * Example: 100 bytes gives 0x00 0x64, the payload, then 26 random bytes.
     */
    public static SealedResult sealMessage(byte[] rxInboxId, byte[] myInboxId, Agreement senderAgreement, byte[] messagePayload, long timestampMin) {
        int paddingTotal;
        if(messagePayload.length <= (128 - 2)) paddingTotal = 128;
        else if(messagePayload.length <= (320 - 2)) paddingTotal = 320;
        else return null;

        List<?> values = AesKeyDefaults.values;
        int totalPayload = messagePayload.length + 2;
        if(paddingTotal < totalPayload) paddingTotal = totalPayload;
        byte[] paddedPayload = new byte[paddingTotal];
        paddedPayload[0] = (byte) ((messagePayload.length >> 8) & 0xFF);
        paddedPayload[1] = (byte) (messagePayload.length & 0xFF);
        System.arraycopy(messagePayload, 0, paddedPayload, 2, messagePayload.length);

        if(paddingTotal > messagePayload.length + 2) {
            int padLen = paddingTotal - messagePayload.length - 2;
            byte[] padding = new byte[padLen];
            AesKeyDefaults.secureRandom.nextBytes(padding);
            System.arraycopy(padding, 0, paddedPayload, messagePayload.length + 2, padLen);
        }

        SealedResult temp = null;

        byte[] eSeed = new byte[32];
        try {
            // The 32 bytes exported from a fresh 25519 session become the eSeed passed to
            // buildSealedEnvelope.
            KeyPairSession session = AgreementFactory.create("25519");
            try {
                session.generateKeyPair();
                session.exportPublicKey(eSeed);
            } finally {
                session.release();
            }
            // Exceptions from key generation or sealing are swallowed, leaving temp null.
            temp = buildSealedEnvelope(eSeed, paddedPayload, rxInboxId, myInboxId, senderAgreement, timestampMin);
        } catch(Exception ignored) {
        } finally {
            wipe(eSeed, paddedPayload);
        }

        return temp;
    }

    /**
     * Requires a padded payload of exactly 128 or 320 bytes, so ct_len is 144 or 336.
     */
    public static SealedResult buildSealedEnvelope(byte[] eSeed, byte[] paddedPayload, byte[] rxInboxId,
                                                   byte[] myInboxId, Agreement senderAgreement, long timestampMin) {
        if(rxInboxId.length != 32 || myInboxId.length != 32) return null;
        if(eSeed.length != 32) return null;
        if(paddedPayload.length != 128 && paddedPayload.length != 320) return null;
        if(isAllZero(rxInboxId)) return null;

        byte[] dhOutStatic = null, dhOutEphemeral = null, prk = null, kE = null, kSender = null, kAead = null;

        try {
            byte[] ePubBytes = new byte[32];
            X25519Ops.scalarMult(ePubBytes, eSeed, null);
            if(isAllZero(ePubBytes)) return null;

            byte[] dhOutStatic_local = new byte[32];
            X25519Ops.scalarMult(dhOutStatic_local, eSeed, rxInboxId);
            dhOutStatic = dhOutStatic_local;
            if(isAllZero(dhOutStatic)) return null;

            prk = hmacSha256(protocolInfo, dhOutStatic, ePubBytes, rxInboxId);
            byte[] expectedTag = hkdf(prk, 8, tagInfo);
            kSender = hkdf(prk, 32, senderInfo);

            dhOutEphemeral = senderAgreement.computeSharedSecret(rxInboxId);
            if(dhOutEphemeral == null) return null;
            if(dhOutEphemeral.length != 32 || isAllZero(dhOutEphemeral)) return null;

            // kE mixes the second shared secret with the sender's own inbox id, which the
            // recipient recovers by decrypting senderCt.
            kE = hmacSha256(prk, dhOutEphemeral, myInboxId);
            kAead = hkdf(kE, 32, bodyInfo);

            byte[] kCommit = hkdf(kE, 16, receiptInfo);
            byte[] commit16 = truncatedHash(kCommit);

            byte[] nonce = LazyIdentity.nonce;

            int ct_len = paddedPayload.length + 16;

            // The header carries timestamp, ephemeral key, tag, commit and body length; its
            // offsets must match those unsealMessage reads.
            byte[] header = Closeables.assembleInfo(timestampMin, ePubBytes, expectedTag, commit16, ct_len);
            byte[] aadOuter = header;
            // Encrypting the 32-byte sender id yields 48 bytes, the length checked before parsing
            // below.
            byte[] senderCt = aeadCrypt(true, kSender, aadOuter, myInboxId);
            if(senderCt == null) return null;

            byte[] plaintextAadBody = ArrayUtilsKt.concat(header, senderCt);
            byte[] ciphertext = aeadCrypt(true, kAead, plaintextAadBody, paddedPayload);
            if(ciphertext == null) return null;

            LazyIdentity envelope = senderCt.length != 48 ? null : Closeables.parse(ArrayUtilsKt.concat(ArrayUtilsKt.concat(header, senderCt), ciphertext));
            if(envelope == null) return null;

            // kCommit goes back to the caller unwiped; only the intermediates in the finally block
            // are zeroed.
            return new SealedResult(16, envelope, kCommit);
        } catch(Exception ex) {
            return null;
        } finally {
            wipe(dhOutStatic, dhOutEphemeral, prk, kE, kSender, kAead);
        }
    }

    /**
     * Hashes the second argument with truncatedHash and compares the result with the first in
     * constant time.
     */
    public static boolean matchesHash(byte[] kCommit, byte[] expectedCommit16) {
        if(expectedCommit16.length != 16) return false;
        byte[] computed = truncatedHash(expectedCommit16);
        if(kCommit.length != computed.length) return false;
        int result = 0;
        for(int i = 0; i < kCommit.length; i++) result |= kCommit[i] ^ computed[i];
        return result == 0;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
