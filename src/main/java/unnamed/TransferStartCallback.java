package unnamed;

/**
 * The go-ahead check of a fast-link send (ChannelSession.send asks it once it holds the channel):
 * a QUEUED transfer starts STREAMING and the send goes on; any other state means the transfer was
 * cancelled or already ended, and the send stops.
 */
public final class TransferStartCallback implements AbortCheck {
    public final CollectorRef collector;
    public final int chunkCount;

    public TransferStartCallback(CollectorRef collector, int chunkCount) {
        this.collector = collector;
        this.chunkCount = chunkCount;
    }

    @Override
    public Object check() {
        TransferSession state = collector.state;
        synchronized (state.lock) {
            if (state.state != LinkState.QUEUED) {
                return Boolean.FALSE;
            }
            state.setStateWithTimeout(LinkState.STREAMING, state.timeouts.stallTimeout);
        }
        FragmentStats.shared.reportProgress(0, chunkCount, collector.id);
        return Boolean.TRUE;
    }
}
