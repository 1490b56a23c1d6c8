package unnamed;

import com.torrara.noghteha.model.NoisePayload;
import com.torrara.noghteha.model.NoisePayloadType;
import com.torrara.noghteha.model.PrivateMessagePacket;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Encodes a geohash private message for a gift wrap: a PRIVATE_MESSAGE Noise payload in a
 * type 17 packet with no recipient, as "noghteha1:" + base64url. GiftWrapProcessor reads it back.
 */
public abstract class PrivateMessageEncoder {
    public static final SecureRandom secureRandom = new SecureRandom();

    /** Null when the message or the packet cannot be encoded. */
    public static String encode(String content, String messageId, String senderPeerId) {
        try {
            byte[] tlv = new PrivateMessagePacket(messageId, content, null, null, false, null, null).encode();
            byte[] payload = new NoisePayload(NoisePayloadType.PRIVATE_MESSAGE, tlv).encode();
            byte[] data = ProtocolPacket.encode(new ProtocolPacket((byte) 17, senderPeerId, payload), false);
            if (data == null) {
                return null;
            }
            return "noghteha1:" + Base64.getUrlEncoder().withoutPadding().encodeToString(data);
        } catch (RuntimeException e) {
            Logger.logFailure("Failed to encode private message for Nostr: ", e.getMessage(), "msg");
            return null;
        }
    }
}
