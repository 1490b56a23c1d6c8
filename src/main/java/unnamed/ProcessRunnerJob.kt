/*
 * Job runner that hands its own continuation straight to PeerConnection.keepaliveLoop for its
 * peer.
 */
package unnamed

private class ProcessRunnerJob(
    private val peer: PeerConnection
) : Jobs.JobRunner {
    override suspend fun run() {
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { PeerConnection.keepaliveLoop(peer, it) }
    }
}
