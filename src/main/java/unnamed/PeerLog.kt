package unnamed

/** Debug log lines about one peer, tagged with the start of its peer ID. */
object PeerLog {
    @JvmStatic
    fun d(tag: String, message: String, peerID: String) {
        AppLog.d(tag, "[${peerID.take(8)}] $message")
    }
}
