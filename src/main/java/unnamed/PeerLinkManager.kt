package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job

/**
 * The transport's per-peer send state: the running send job of each transfer (by transfer ID,
 * so a cancelled transfer stops sending) and the resolver that names peers in the link logs.
 */
class PeerLinkManager {
    @JvmField val activeJobs = ConcurrentHashMap<String, Job>()

    /** Peer ID to its PeerInfo, or null when the peer is unknown. */
    @JvmField @Volatile var nicknameResolver: Function1<String, Any?>? = null

    /** The peer's nickname, or the first 8 characters of its ID. */
    fun nameOf(peerID: String): String {
        val info = try {
            nicknameResolver?.invoke(peerID) as? PeerInfo
        } catch (e: Exception) {
            null
        }
        return info?.nickname ?: peerID.take(8)
    }
}
