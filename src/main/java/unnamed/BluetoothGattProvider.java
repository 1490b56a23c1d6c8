package unnamed;

/**
 * Makes the flags StoreHolder keeps.
 */
public final class BluetoothGattProvider {
    private BluetoothGattProvider() {
    }

    /** A new flag, off. */
    public static BsdiffUtils newDisabledFlag() {
        return new BsdiffUtils(false);
    }
}
