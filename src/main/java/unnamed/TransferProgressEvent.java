package unnamed;

/**
 * One progress report of an outgoing transfer (fragments or a file), as FragmentStats publishes it:
 * {@code sent} of {@code total} parts, with an optional status text. {@code failed} marks a
 * transfer that ended without delivering every part; {@code completed} one that delivered all.
 */
public final class TransferProgressEvent {
    public final String transferId;
    public final int sent;
    public final int total;
    public final boolean completed;
    public final boolean failed;
    public final String message;
    public final long timestamp;

    public TransferProgressEvent(String transferId, int sent, int total, boolean completed, boolean failed,
            String message) {
        this.transferId = transferId;
        this.sent = sent;
        this.total = total;
        this.completed = completed;
        this.failed = failed;
        this.message = message;
        this.timestamp = System.currentTimeMillis();
    }

    /** Percentage 0..100; a transfer with no parts counts as done once completed. */
    public int getPercent() {
        if (total <= 0) {
            return completed ? 100 : 0;
        }
        return (int) Math.min(100L, Math.max(0L, sent * 100L / total));
    }

    public String getTransferId() {
        return transferId;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isFailed() {
        return failed;
    }

    @Override
    public String toString() {
        return "TransferProgressEvent(transferId=" + transferId + ", sent=" + sent + ", total=" + total
                + ", completed=" + completed + ", failed=" + failed + ", message=" + message + ")";
    }
}
