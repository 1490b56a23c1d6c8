package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Scores for ordering (kind 2: a carried envelope offered in MessageRelay.runProbe): fewer hop
 * shares handed out first, then the one closest to the end of its life.
 */
public final class ScoreFunction implements Function1 {
    public final int kind;
    public final MessageRelay relay;

    public ScoreFunction(int kind, MessageRelay relay) {
        this.kind = kind;
        this.relay = relay;
    }

    @Override
    public Object invoke(Object item) {
        CourierRecord record = (CourierRecord) item;
        Integer handedOut = (Integer) relay.forwardCounts.get(record.envelope.getIdString());
        long remaining = MathUtils.clampLong(relay.store.remainingMinutes(record), 0L, 99999L);
        return (handedOut != null ? handedOut : 0) * 100000L + remaining;
    }
}
