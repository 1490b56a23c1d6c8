package unnamed;

/** Where a tracked outgoing transfer stands (TransferTracker). */
public enum TransferState {
    ACTIVE,
    COMPLETED,
    FAILED,
    CANCELLED;

    /** The state a transfer ends in when it is stopped now: a running one is cancelled, an ended one keeps its end. */
    public TransferState e() {
        return this == ACTIVE ? CANCELLED : this;
    }

    public boolean isFinished() {
        return this != ACTIVE;
    }
}
