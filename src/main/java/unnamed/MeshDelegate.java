/*
 * Callbacks through which a mesh layer reports incoming messages, acknowledgements, receipts, peer
 * list changes and peer ID rotations, and through which it asks for channel keys, decryption,
 * blocking, nickname and favorite status.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaMessage;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface MeshDelegate {
    void didReceiveMessage(NoghtehaMessage message);
    void didReceiveChannelLeave(String channel, String fromPeer);
    void didReceiveDeliveryAck(String messageId, String recipientPeerID);
    void didReceiveReadReceipt(String messageId, String recipientPeerID);
    void didUpdatePeerList(List peers);
    byte[] decryptChannelBytes(byte[] encryptedContent, String channel);
    boolean hasChannelKey(String channel);
    /**
     * Returns a boxed Boolean, so an implementation may return null, and callers have to handle
     * that case.
     */
    Boolean isFingerprintBlocked(String peerId);
    void didRotatePeerID(String oldPeerId, String newPeerId);
    String getNickname();
    boolean isFavorite(String peerId);
    /**
     * Takes a Continuation and returns Object, so it can either give its result directly or return
     * the coroutine suspension marker.
     */
    Object hasPrivateChatWith(String peerId, Continuation continuation);
    Object hasPrivateMessageFrom(String peerId, String packetId, Continuation continuation);
}
