package unnamed

/**
 * The message handler's verdict on an incoming ANNOUNCE. ACCEPTED_FIRST is the first verified
 * announce of the peer, ACCEPTED a later one. DUPLICATE_ACCEPTED is a repeat of an announce that
 * was already accepted (a relayed copy), REJECTED everything that is not taken.
 */
enum class ReceiveResult {
    ACCEPTED_FIRST,
    ACCEPTED,
    DUPLICATE_ACCEPTED,
    REJECTED
}

/** The packet processor's name for the handler's announce verdict (PeerAnnounceCoroutine). */
typealias AnnounceResult = ReceiveResult
