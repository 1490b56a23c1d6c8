package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * One GATT client operation on a device, for the operation queue: the title is the device
 * address (one runner per device), the subtitle the callback that completes it
 * ("WriteCharacteristic", "RequestMtu", "DiscoverServices").
 */
public final class GattOperation extends LabelProvider {
    public final String deviceAddress;
    public final String callbackName;

    public GattOperation(String deviceAddress, String callbackName) {
        super();
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        Intrinsics.checkNotNullParameter(callbackName, "callbackName");
        this.deviceAddress = deviceAddress;
        this.callbackName = callbackName;
    }

    @Override
    public final String getTitle() {
        return this.deviceAddress;
    }

    @Override
    public final String getSubtitle() {
        return this.callbackName;
    }

    @Override
    public final String toString() {
        return this.callbackName + "(deviceAddress=" + this.deviceAddress + ")";
    }
}
