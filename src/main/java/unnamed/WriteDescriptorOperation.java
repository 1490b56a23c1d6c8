/*
 * Describes one Bluetooth GATT descriptor write for a device: the target descriptor, the bytes to
 * write and a deferred to complete. It labels itself with the device address and a fixed kind
 * string. It compares by address, descriptor UUID and byte content only.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class WriteDescriptorOperation extends LabelProvider {
    public final CompletableDeferred completion;
    public final BluetoothGattDescriptor descriptor;
    public final String deviceAddress;
    public final BluetoothGatt gatt;
    public final byte[] value;

    public WriteDescriptorOperation(String deviceAddress, BluetoothGatt gatt, BluetoothGattDescriptor descriptor, byte[] value, CompletableDeferred completion) {
        super();
        // Rejects a null deviceAddress or gatt before any field is set.
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        this.deviceAddress = deviceAddress;
        this.gatt = gatt;
        this.descriptor = descriptor;
        this.value = value;
        this.completion = completion;
    }

    @Override // unnamed.LabelProvider
    public final String getTitle() {
        return this.deviceAddress;
    }

    @Override // unnamed.LabelProvider
    public final String getSubtitle() {
        return "WriteDescriptor";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WriteDescriptorOperation)) {
            return false;
        }
        WriteDescriptorOperation writeDescriptorOperation = (WriteDescriptorOperation) obj;
        // gatt and completion are left out, so two writes of the same bytes to the same descriptor
        // UUID on one device are equal even with different completions; Arrays.equals compares
        // contents, not array identity.
        return Intrinsics.areEqual(this.deviceAddress, writeDescriptorOperation.deviceAddress) && Intrinsics.areEqual(this.descriptor.getUuid(), writeDescriptorOperation.descriptor.getUuid()) && Arrays.equals(this.value, writeDescriptorOperation.value);
    }

    @Override
    public final int hashCode() {
        // Computed as (address hash * 31 + UUID hash) * 31 + the content hash of value, from the
        // same three fields that equals uses.
        return Arrays.hashCode(this.value) + ((this.descriptor.getUuid().hashCode() + (this.deviceAddress.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        String deviceAddress = this.deviceAddress;
        BluetoothGatt gatt = this.gatt;
        BluetoothGattDescriptor descriptor = this.descriptor;
        // Arrays.toString prints the bytes, e.g. [1, 0], instead of the array's identity.
        String arrays = Arrays.toString(this.value);
        CompletableDeferred completion = this.completion;
        StringBuilder sb = new StringBuilder("WriteDescriptor(deviceAddress=");
        sb.append(deviceAddress);
        sb.append(", gatt=");
        sb.append(gatt);
        sb.append(", descriptor=");
        sb.append(descriptor);
        sb.append(", value=");
        sb.append(arrays);
        sb.append(", completion=");
        sb.append(completion);
        sb.append(")");
        return sb.toString();
    }
}
