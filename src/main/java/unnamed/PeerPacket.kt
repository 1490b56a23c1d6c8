package unnamed

import java.util.Date

/**
 * A stored favorite relationship with a peer, keyed by the peer's Noise static public key [id]:
 * whether we favorited them ([favorite]), whether they favorited us too ([mutual]), the last
 * nickname and Nostr key they gave, and when we first and last heard of it.
 */
class PeerPacket(
    @JvmField val id: ByteArray,
    @JvmField val nickname: String,
    @JvmField val note: String?,
    @JvmField val favorite: Boolean,
    @JvmField val theyFavoritedUs: Boolean,
    @JvmField val nostrPublicKey: String?,
    @JvmField val firstSeen: Date,
    @JvmField val lastSeen: Date,
) {
    @JvmField val mutual: Boolean = favorite && theyFavoritedUs
    val isMutual: Boolean get() = mutual
}
