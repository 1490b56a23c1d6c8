/*
 * Pairs a StoreImpl built from the given config with a cache obtained from
 * BluetoothGattProvider.newDisabledFlag.
 */
package unnamed;

public final class StoreHolder {
    public final BsdiffUtils cache = BluetoothGattProvider.newDisabledFlag();
    public final StoreImpl store;

    public StoreHolder(StoreConfig config) {
        this.store = new StoreImpl(config);
    }
}
