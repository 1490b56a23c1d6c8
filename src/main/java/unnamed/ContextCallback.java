package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks over a captured Context, selected by kind: 0 closes a Nostr subscription by its id,
 * 1 derives the Nostr identity for a geohash (the location notes manager's unsubscribe and
 * identity hooks). With a KeepRunningInfo, the click of the keep-running card (kind 0): it opens
 * the system screen the info names.
 */
public final class ContextCallback implements Function1, Function0 {
    public final Context context;
    public final int kind;
    public final KeepRunningInfo info;

    public ContextCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.info = null;
    }

    public ContextCallback(Context context, KeepRunningInfo info, int kind) {
        this.context = context;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The exemption request names this app; a device without that screen gets the list of
        // battery optimisation settings.
        Intent intent = new Intent(this.info.settingsAction);
        if (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(this.info.settingsAction)) {
            intent.setData(Uri.parse("package:" + this.context.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            this.context.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return Unit.INSTANCE;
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
