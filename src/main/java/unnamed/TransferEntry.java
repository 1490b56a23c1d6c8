package unnamed;

/** One outgoing transfer the TransferTracker follows: its id, its group and its latest progress. */
public final class TransferEntry {
    public final String transferId;
    public final String groupKey;
    public volatile TransferState state;
    public volatile int sent;
    public volatile int total;
    public final long startedAt;
    public volatile long updatedAt;

    public TransferEntry(String transferId, String groupKey, int total) {
        this.transferId = transferId;
        this.groupKey = groupKey;
        this.total = total;
        this.state = TransferState.ACTIVE;
        this.startedAt = System.currentTimeMillis();
        this.updatedAt = startedAt;
    }
}
