/*
 * Resumption frame for the suspending BleClientManager.connectDevice, holding the device, address,
 * result and step between suspensions.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public final class DeviceConnectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BluetoothDevice device;
    public String address;
    public Object result;
    public int step;
    public int mask;
    public final BleClientManager owner;

    public DeviceConnectContinuation(BleClientManager bleClientConnection, kotlin.coroutines.jvm.internal.ContinuationImpl log) {
        super(log);
        this.owner = bleClientConnection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of mask, then re-enters connectDevice with null and 0 placeholders,
        // passing this frame as the continuation.
        this.mask |= 0x80000000;
        return BleClientManager.connectDevice(this.owner, null, 0, null, this);
    }
}
