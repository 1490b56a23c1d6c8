package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Sort-key selector for compareBy, chosen by {@code kind}. Kinds 28 to 30 read a peers-map entry
 * (String to PeerInfo), in the order PeerManager.enforceEmergencyLimit sorts by: connected
 * (disconnected first), verified (unverified first), then lastSeen (oldest first).
 */
public final class ValueSelector implements Function1<Object, Comparable<?>> {
    public final int kind;

    public ValueSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public Comparable<?> invoke(Object arg) {
        switch (kind) {
            case 28:
                return ((PeerInfo) ((Map.Entry) arg).getValue()).connected;
            case 29:
                return ((PeerInfo) ((Map.Entry) arg).getValue()).verified;
            case 30:
                return ((PeerInfo) ((Map.Entry) arg).getValue()).lastSeen;
            default:
                throw new IllegalArgumentException("Unknown selector kind " + kind);
        }
    }
}
