package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Small tasks selected by kind, run on an executor. Kind 13 opens the courier settings store of a
 * ServiceHolder (DispatchRunnable kind 13 does the same for CourierSettings).
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 13: {
                ServiceHolder holder = (ServiceHolder) this.target;
                try {
                    // stopped is checked before and after opening the encrypted store, so a holder
                    // stopped in between never receives it. Once started (the setting was changed
                    // in memory) the in-memory value is written out; otherwise the stored value,
                    // default true, replaces it.
                    if (!holder.stopped) {
                        TinkEncryptedPreferences prefs = TinkEncryptedPreferences.getInstance(holder.context, "noghteha_courier_prefs");
                        if (!holder.stopped) {
                            holder.deliveryState = prefs;
                            MutableStateFlow enabled = holder.enabledFlow;
                            if (holder.started) {
                                prefs.edit().putBoolean("carry_for_others", (Boolean) enabled.getValue()).apply();
                            } else {
                                enabled.setValue(prefs.getBoolean("carry_for_others", true));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Only logged; the in-memory setting is kept.
                    Logger.report("Encrypted preferences unavailable, keeping the courier setting in memory: ", e.getMessage(), "msg");
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown task kind " + this.kind);
        }
    }
}
