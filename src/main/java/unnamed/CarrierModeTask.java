package unnamed;

/**
 * Writes the "carry for others" courier setting to the holder's encrypted store, on the holder's
 * executor (SwitchFunction kind 20 queues it after changing the flow). While the store is still
 * being opened, the opening task (SwitchRunnable kind 13) writes the in-memory value, since
 * started is set.
 */
public final class CarrierModeTask implements Runnable {
    public final ServiceHolder holder;
    public final boolean enabled;

    public CarrierModeTask(ServiceHolder holder, boolean enabled) {
        this.holder = holder;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        TinkEncryptedPreferences prefs = this.holder.deliveryState;
        if (prefs == null || this.holder.stopped) {
            return;
        }
        try {
            prefs.edit().putBoolean("carry_for_others", this.enabled).apply();
        } catch (Exception e) {
            Logger.report("Could not store the courier setting: ", e.getMessage(), "msg");
        }
    }
}
