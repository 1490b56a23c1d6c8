package unnamed;

public final class WrappedPendingItemHolder implements Effect {
    public final PendingItem delegate;

    public WrappedPendingItemHolder(PendingItem pendingItem) {
        this.delegate = pendingItem;
    }
}
