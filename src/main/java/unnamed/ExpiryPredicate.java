package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * removeAll predicate for expiring queued work, chosen by {@code kind}. Kind 3: a pending private
 * message (PeerSession) queued more than 10 minutes (600,000 ms) before {@code now}, the same age
 * limit MeshService.cleanupStaleOperations applies to pending file transfers. Kind 13: an accept
 * rate-limit entry (String to RateEntry) whose window ended before {@code now}.
 */
public final class ExpiryPredicate implements Function1<Object, Boolean> {
    public final int kind;
    public final long now;

    public ExpiryPredicate(int kind, long now) {
        this.kind = kind;
        this.now = now;
    }

    @Override
    public Boolean invoke(Object item) {
        switch (kind) {
            case 3:
                return now - ((PeerSession) item).timestamp > 600000L;
            case 13:
                return now - ((RateEntry) ((java.util.Map.Entry) item).getValue()).windowStart > RateEntry.WINDOW_MS;
            default:
                throw new IllegalArgumentException("Unknown expiry kind " + kind);
        }
    }
}
