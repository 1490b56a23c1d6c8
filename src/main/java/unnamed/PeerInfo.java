package unnamed;

/**
 * What the peer manager knows about one mesh peer: nickname, link state, announced keys,
 * whether the announce was verified, and when it was last seen.
 */
public final class PeerInfo {
    public final String id;
    public final String nickname;
    public final boolean connected;
    // Reached over a direct link rather than through relays.
    public final boolean direct;
    public final byte[] noisePublicKey;
    public final byte[] signingPublicKey;
    public final boolean verified;
    public final long lastSeen;

    public PeerInfo(String id, String nickname, boolean connected, boolean direct, byte[] noisePublicKey,
                    byte[] signingPublicKey, boolean verified, long lastSeen) {
        this.id = id;
        this.nickname = nickname;
        this.connected = connected;
        this.direct = direct;
        this.noisePublicKey = noisePublicKey;
        this.signingPublicKey = signingPublicKey;
        this.verified = verified;
        this.lastSeen = lastSeen;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Copy in which a set bit of keep keeps the peer's own value: 0x02 nickname, 0x04 connected,
     * 0x08 direct, 0x10 noise key, 0x80 last seen. The ID is always kept. Clearing 0x20 drops the
     * signing key and clearing 0x40 clears verified, as when a handshake key replaces the
     * announced one (143). For example 121 sets nickname, connected and lastSeen only.
     */
    public static PeerInfo copyWith(PeerInfo peer, String nickname, boolean connected, boolean direct,
                                    byte[] noisePublicKey, long lastSeen, int keep) {
        return new PeerInfo(peer.id,
                (keep & 0x02) != 0 ? peer.nickname : nickname,
                (keep & 0x04) != 0 ? peer.connected : connected,
                (keep & 0x08) != 0 ? peer.direct : direct,
                (keep & 0x10) != 0 ? peer.noisePublicKey : noisePublicKey,
                (keep & 0x20) != 0 ? peer.signingPublicKey : null,
                (keep & 0x40) != 0 && peer.verified,
                (keep & 0x80) != 0 ? peer.lastSeen : lastSeen);
    }

    public static PeerInfo copyWith$default(PeerInfo peer, String nickname, boolean connected, boolean direct,
                                            byte[] noisePublicKey, long lastSeen, int keep) {
        return copyWith(peer, nickname, connected, direct, noisePublicKey, lastSeen, keep);
    }
}
