/*
 * Describes one remote signal-strength read: the device address, the GATT connection to read from,
 * and a CompletableDeferred kept with them. The address is shown as the title and a fixed
 * operation name as the subtitle, and equality and hashing cover all three fields.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import android.bluetooth.BluetoothGatt;

public final class ReadRemoteRssiOp extends LabelProvider {
    public final String deviceAddress;

    public final BluetoothGatt gatt;

    public final CompletableDeferred completion;

    public ReadRemoteRssiOp(String str, BluetoothGatt bluetoothGatt, CompletableDeferred sink2) {
        super();
        hT.s(bluetoothGatt, "gatt");
        this.deviceAddress = str;
        this.gatt = bluetoothGatt;
        this.completion = sink2;
    }

    @Override
    public final String getTitle() {
        return this.deviceAddress;
    }

    @Override
    public final String getSubtitle() {
        return "ReadRemoteRssi";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadRemoteRssiOp)) {
            return false;
        }
        ReadRemoteRssiOp op = (ReadRemoteRssiOp)other;
        // Two operations for the same address and GATT are still unequal when their deferreds
        // differ, so each read stays distinct.
        if (!this.deviceAddress.equals(op.deviceAddress) || !hT.m(this.gatt, op.gatt) || !this.completion.equals(op.completion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order address, gatt, completion, as ((address
        // * 31) + gatt) * 31 + completion.
        return this.completion.hashCode() + ((this.gatt.hashCode() + (this.deviceAddress.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ReadRemoteRssi(deviceAddress=" + this.deviceAddress + ", gatt=" + this.gatt + ", completion=" + this.completion + ')';
    }
}
