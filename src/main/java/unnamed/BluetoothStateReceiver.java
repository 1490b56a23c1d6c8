/*
 * Receives broadcasts and reports Bluetooth adapter state to one of two consumers, chosen by kind.
 * Kind 0 checks the action, recomputes the enabled state with ByteArrays.isBluetoothEnabled on the
 * held Context and writes it into a Compose MutableState. Any other kind reads the new-state extra
 * and passes a status to a callback. What target and holder must be depends on kind, so the
 * constructor's caller has to pair them to match.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;
    public final Object holder;

    public BluetoothStateReceiver(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.holder = obj2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action;
        Integer state;
        switch (this.kind) {
            case 0:
                if (intent != null) {
                    action = intent.getAction();
                } else {
                    action = null;
                }
                // Other actions are ignored. The state is recomputed from the Context rather than
                // read from the intent's extras.
                if (Intrinsics.areEqual(action, "android.bluetooth.adapter.action.STATE_CHANGED")) {
                    ((MutableState) this.holder).setValue(ByteArrays.isBluetoothEnabled((Context) this.target));
                    return;
                }
                return;
            default:
                if (intent != null) {
                    // Integer.MIN_VALUE marks a missing extra. It matches neither state checked
                    // below, so that broadcast has no effect.
                    state = Integer.valueOf(intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE));
                } else {
                    state = null;
                }
                Function1 callback = (Function1) this.target;
                // 12 is the adapter's STATE_ON and reports ENABLED directly. 10 is STATE_OFF and
                // asks the manager for its current status instead of assuming one. Transitional
                // states are ignored.
                if (state != null && state.intValue() == 12) {
                    callback.invoke(BluetoothStatus.ENABLED);
                    return;
                } else if (state != null && state.intValue() == 10) {
                    callback.invoke(((BluetoothStatusManager) this.holder).currentStatus());
                    return;
                } else {
                    return;
                }
        }
    }
}
