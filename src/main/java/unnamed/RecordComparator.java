/*
 * Sorts CourierRecords: ownership is looked up in relay.envelopes by the envelope's id string, and
 * only records on the same side fall through to the score function, which must return a Long.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.functions.Function1;

/**
 * Orders carried envelopes for offering (kind 0): our own sent envelopes first, then by the
 * score (lowest first).
 */
public final class RecordComparator implements Comparator {
    public final Function1 score;
    public final MessageRelay relay;
    public final int kind;

    public RecordComparator(Function1 score, MessageRelay relay, int kind) {
        this.score = score;
        this.relay = relay;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        boolean ownA = relay.envelopes.containsEnvelope(((CourierRecord) a).envelope.getIdString());
        boolean ownB = relay.envelopes.containsEnvelope(((CourierRecord) b).envelope.getIdString());
        if (ownA != ownB) {
            // Ownership wins over score: if a is our own envelope and b is not, a sorts first even
            // when a's score is 5 and b's is 2.
            return ownA ? -1 : 1;
        }
        return Long.compare((Long) score.invoke(a), (Long) score.invoke(b));
    }
}
