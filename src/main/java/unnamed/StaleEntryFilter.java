package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Predicate for the periodic peer-records sweep, chosen by kind. Kind 2: the AwarePeer was
 * discovered more than five minutes before now; each match is counted in evicted.
 */
public final class StaleEntryFilter implements Function1 {
    public static final long STALE_AFTER_MS = 300_000L;

    public final int kind;
    public final long now;
    public final SerializableCounter evicted;

    public StaleEntryFilter(int kind, long now, SerializableCounter evicted) {
        this.kind = kind;
        this.now = now;
        this.evicted = evicted;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 2:
                Map.Entry entry = (Map.Entry) obj;
                NullChecks.checkNotNullParameter(entry, "it");
                boolean stale = this.now - ((AwarePeer) entry.getValue()).discoveredAt > STALE_AFTER_MS;
                if (stale) {
                    this.evicted.count++;
                }
                return Boolean.valueOf(stale);
            default:
                throw new IllegalArgumentException("Unknown filter kind " + this.kind);
        }
    }
}
