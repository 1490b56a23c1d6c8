package unnamed;

import kotlin.Triple;

/**
 * An envelope addressed to us that is being handed to the app (MailDelivery): the envelope, what
 * CourierCrypto.unsealMessage opened (sender inbox id, message bytes, receipt key), the peer it
 * came from (null when it was already in our store), its age in minutes and its hop share.
 */
public final class PendingSend {
    public final LazyIdentity message;
    public final Triple packet;
    public final String peerId;
    public final long startedAt;
    public final int ttl;

    public PendingSend(LazyIdentity message, Triple packet, String peerId, long startedAt, int ttl) {
        this.message = message;
        this.packet = packet;
        this.peerId = peerId;
        this.startedAt = startedAt;
        this.ttl = ttl;
    }
}
