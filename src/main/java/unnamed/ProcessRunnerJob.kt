package unnamed

private class ProcessRunnerJob(
    private val peer: PeerConnection
) : Jobs.JobRunner {
    override suspend fun run() {
        // This job lasts as long as the peer's keepalive loop runs.
        PeerConnection.keepaliveLoop(peer)
    }
}
