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

    /**
     * A relationship as the favorite toggle's compute step builds it (PeerRouteUpdater mode 1):
     * the peer's Nostr key second, no note.
     */
    constructor(
        id: ByteArray, nostrPublicKey: String?, nickname: String, favorite: Boolean,
        theyFavoritedUs: Boolean, firstSeen: Date, lastSeen: Date,
    ) : this(id, nickname, null, favorite, theyFavoritedUs, nostrPublicKey, firstSeen, lastSeen)

    companion object {
        /**
         * A copy of [old] in that constructor's order, in the compiled copy shape: a set bit of
         * [mask] keeps the old value, by parameter index: 1 the id (always kept), 2 nostrPublicKey,
         * 4 nickname, 8 favorite, 16 theyFavoritedUs, 32 firstSeen, 64 lastSeen; the note is kept.
         */
        @JvmStatic
        fun copy(
            old: PeerPacket, nostrPublicKey: String?, nickname: String, favorite: Boolean,
            theyFavoritedUs: Boolean, firstSeen: Date, lastSeen: Date, mask: Int,
        ): PeerPacket = PeerPacket(
            old.id,
            if (mask and 4 != 0) old.nickname else nickname,
            old.note,
            if (mask and 8 != 0) old.favorite else favorite,
            if (mask and 16 != 0) old.theyFavoritedUs else theyFavoritedUs,
            if (mask and 2 != 0) old.nostrPublicKey else nostrPublicKey,
            if (mask and 32 != 0) old.firstSeen else firstSeen,
            if (mask and 64 != 0) old.lastSeen else lastSeen,
        )
    }
}
