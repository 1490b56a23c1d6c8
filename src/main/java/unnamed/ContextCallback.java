package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks over a captured Context, selected by kind: 0 closes a Nostr subscription by its id,
 * 1 derives the Nostr identity for a geohash (the location notes manager's unsubscribe and
 * identity hooks).
 */
public final class ContextCallback implements Function1 {
    public final Context context;
    public final int kind;

    public ContextCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                String subscriptionId = (String) obj;
                hT.s(subscriptionId, "id");
                ConnectionManager2.Companion.getInstance(this.context).unsubscribe(subscriptionId);
                return Unit.INSTANCE;
            }
            case 1: {
                String geohash = (String) obj;
                hT.s(geohash, "geohash");
                return NostrIdentityBridge.forGeohash(this.context, geohash);
            }
            default:
                throw new IllegalArgumentException("Unknown ContextCallback kind " + this.kind);
        }
    }
}
