package unnamed;

/**
 * Ack progress of a fast-link send: every advance restarts the transfer's stall deadline and is
 * reported as chunks done out of chunkCount (a partly acked chunk is not counted).
 */
public final class TransferProgressCallback implements ProgressCallback {
    public final CollectorRef collector;
    public final int chunkSize;
    public final int chunkCount;

    public TransferProgressCallback(CollectorRef collector, int chunkSize, int chunkCount) {
        this.collector = collector;
        this.chunkSize = chunkSize;
        this.chunkCount = chunkCount;
    }

    @Override
    public void invoke(int progress) {
        TransferSession state = collector.state;
        synchronized (state.lock) {
            if (state.state == LinkState.STREAMING) {
                state.setStateWithTimeout(LinkState.STREAMING, state.timeouts.stallTimeout);
            } else if (state.state == LinkState.AWAITING_FINAL_ACK) {
                state.setStateWithTimeout(LinkState.AWAITING_FINAL_ACK, state.timeouts.ackTimeout);
            } else {
                return;
            }
        }
        int chunks = chunkSize <= 0 ? 0 : Math.min(chunkCount, progress / chunkSize);
        FragmentStats.shared.reportProgress(chunks, chunkCount, collector.id);
    }
}
