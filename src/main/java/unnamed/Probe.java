package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Predicate on a peer-records entry, chosen by kind. Kind 5: the entry's AwarePeer has the peer ID
 * given as value.
 */
public final class Probe implements Function1 {
    public final String value;
    public final int kind;

    public Probe(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 5:
                Map.Entry entry = (Map.Entry) obj;
                NullChecks.checkNotNullParameter(entry, "it");
                return Boolean.valueOf(this.value.equals(((AwarePeer) entry.getValue()).peerId));
            default:
                throw new IllegalArgumentException("Unknown probe kind " + this.kind);
        }
    }
}
