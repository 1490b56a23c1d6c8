package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One payload waiting for or riding a fast link (FastLinkManager.pendingOffers, keyed by id).
 * state is its TransferSession; callback sends the payload over GATT instead and gets the peer's
 * current ID.
 */
public final class CollectorRef {
    /** The caller's transfer ID. */
    public final String id;
    public final String messageId;
    /** The peer's identity fingerprint. */
    public final String address;
    /** The peer ID the payload was addressed to. */
    public final String peer;
    public final byte[] data;
    /** SHA-256 of data; the channel names the transfer by it (ChannelSession.toHexId). */
    public final byte[] transferId;
    public final TransferSession state;
    public final Function1 callback;
    /** Set when the transfer starts, for the completion report. */
    public volatile int chunkCount;

    public CollectorRef(String id, String messageId, String address, String peer, byte[] data, byte[] transferId,
            TransferSession state, Function1 callback) {
        this.id = id;
        this.messageId = messageId;
        this.address = address;
        this.peer = peer;
        this.data = data;
        this.transferId = transferId;
        this.state = state;
        this.callback = callback;
    }
}
