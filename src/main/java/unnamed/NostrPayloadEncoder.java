package unnamed;

import com.torrara.noghteha.model.NoisePayload;
import com.torrara.noghteha.model.NoisePayloadType;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Encodes an acknowledgement (READ_RECEIPT or DELIVERED with the message id) for a gift wrap: a
 * Noise payload in a type 17 packet from senderPeerId to recipientPeerId, as "noghteha1:" +
 * base64url.
 */
public abstract class NostrPayloadEncoder {
    public static final SecureRandom random = new SecureRandom();

    /** Null when the packet cannot be encoded. */
    public static String encode(NoisePayloadType type, String messageId, String recipientPeerId, String senderPeerId) {
        try {
            byte[] payload = new NoisePayload(type, messageId.getBytes(StandardCharsets.UTF_8)).encode();
            ProtocolPacket packet = new ProtocolPacket((byte) 1, (byte) 17, peerIdBytes(senderPeerId), peerIdBytes(recipientPeerId),
                    System.currentTimeMillis(), payload);
            byte[] data = ProtocolPacket.encode(packet, false);
            if (data == null) {
                return null;
            }
            return "noghteha1:" + Base64.getUrlEncoder().withoutPadding().encodeToString(data);
        } catch (RuntimeException e) {
            Logger.logFailure("Failed to encode Nostr acknowledgement: ", e.getMessage(), "msg");
            return null;
        }
    }

    // Up to 8 bytes from hex pairs; a pair that is not hex stays zero, a missing tail is zero-filled.
    private static byte[] peerIdBytes(String hex) {
        byte[] id = new byte[8];
        for (int i = 0; i < 8 && 2 * i + 2 <= hex.length(); i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high >= 0 && low >= 0) {
                id[i] = (byte) ((high << 4) | low);
            }
        }
        return id;
    }
}
