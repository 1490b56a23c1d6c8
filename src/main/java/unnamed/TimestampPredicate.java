package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Predicate over MessageCache entries against a cutoff time (kind 10: a non-favorite message
 * older than the cutoff, the ones evictExpired removes).
 */
public final class TimestampPredicate implements Function1 {
    public final int kind;
    public final long cutoff;

    public TimestampPredicate(int kind, long cutoff) {
        this.kind = kind;
        this.cutoff = cutoff;
    }

    @Override
    public Object invoke(Object obj) {
        StoredMessage message = (StoredMessage) obj;
        return !message.isForFavorite && message.timestamp < cutoff;
    }
}
