package unnamed;

/**
 * What a fast-link ChannelSession reports back to: its manager, the peer's identity fingerprint
 * (peerId), the setup session and device it was opened for, and a one-slot array that holds the
 * channel itself once built (FastLinkManager.openConnection fills it).
 */
public final class ChannelHost {
    public final FastLinkManager linkManager;
    public final String peerId;
    public final SyncSession session;
    public final PeerHandle peer;
    public final ChannelSession[] channels;

    public ChannelHost(FastLinkManager linkManager, String peerId, SyncSession session, PeerHandle peer,
            ChannelSession[] channels) {
        this.linkManager = linkManager;
        this.peerId = peerId;
        this.session = session;
        this.peer = peer;
        this.channels = channels;
    }
}
