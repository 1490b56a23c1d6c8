/*
 * Holds the state of a suspended BleClientManager.enableNotifications call, keeping the gatt,
 * identifier and device across suspension. invokeSuspend stores the resumed value and calls that
 * method again with null arguments and this continuation.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public final class GattConnectionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BluetoothGatt gatt;
    public String identifier;
    public BluetoothDevice device;
    public Object result;
    public int label;
    public final BleClientManager client;

    public GattConnectionContinuation(BleClientManager client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin coroutine convention, setting the sign bit marks this call as a
        // resumption.
        this.label |= 0x80000000;
        return this.client.enableNotifications(null, null, null, this);
    }
}
