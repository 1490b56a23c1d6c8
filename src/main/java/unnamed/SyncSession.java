package unnamed;

import java.util.ArrayList;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/**
 * A fast link being set up with one peer (FastLinkManager.pendingSetups, keyed by address). The
 * initiator sent the offer; the responder answers one. collectors are the payloads that go over
 * the link once it is up; response completes with the peer's answer to our offer.
 */
public final class SyncSession {
    /** The peer's identity fingerprint. */
    public final String address;
    public final String peerId;
    public final boolean initiator;
    /** The offer's random session ID (8 bytes when we initiate). */
    public final byte[] sessionId;
    public final ArrayList<CollectorRef> collectors = new ArrayList<>();
    public final CompletableDeferred<OfferResponse> response = CompletableDeferredKt.CompletableDeferred(null);
    /** The Bluetooth device address, once resolved. */
    public volatile String handle;
    public volatile BleSocket server;
    public volatile ChannelSession channel;
    public volatile ClientSocket socket;
    /** Set once a wrong device or a failed open was seen; such a session is not retried over GATT. */
    public volatile boolean fallback;
    /** Set once the socket is open and the hellos are being exchanged. */
    public volatile boolean confirming;

    public SyncSession(String address, String peerId, boolean initiator, byte[] sessionId) {
        this.address = address;
        this.peerId = peerId;
        this.initiator = initiator;
        this.sessionId = sessionId;
    }
}
