package unnamed;

/**
 * An on/off flag a StoreHolder keeps beside its store; BluetoothGattProvider.newDisabledFlag makes
 * one that starts off.
 */
public final class BsdiffUtils {
    public volatile boolean enabled;

    public BsdiffUtils(boolean enabled) {
        this.enabled = enabled;
    }
}
