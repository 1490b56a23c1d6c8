/*
 * Immutable record of one Bluetooth link: the device, an optional GATT handle and characteristic,
 * the signal strength, a role flag and a creation time. The mask constructor fills in defaults and
 * stamps the current time. copy builds a new instance that changes only the characteristic and
 * rssi. equals, hashCode and toString cover all six fields.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public final class DeviceConnection {
    public final BluetoothDevice device;
    public final BluetoothGatt gatt;
    public final BluetoothGattCharacteristic characteristic;
    public final int rssi;
    public final boolean isClient;
    public final long connectedAt;

public DeviceConnection(BluetoothDevice device, 
                       BluetoothGatt gatt, 
                       int rssi, 
                       boolean isClient, 
                       int mask) {
    // Bit 2 of mask discards gatt, and characteristic always starts null. connectedAt is read from
    // the clock here, so two otherwise identical connections made a millisecond apart are unequal.
    this(device, (mask & 2) != 0 ? null : gatt, null, rssi, isClient, System.currentTimeMillis());
}

public DeviceConnection(BluetoothDevice device, 
                       BluetoothGatt gatt, 
                       BluetoothGattCharacteristic characteristic, 
                       int rssi, 
                       boolean isClient, 
                       long connectedAt) {
    hT.s(device, "device");
    this.device = device;
    this.gatt = gatt;
    this.characteristic = characteristic;
    this.rssi = rssi;
    this.isClient = isClient;
    this.connectedAt = connectedAt;
}

// Bits 4 and 8 of the mask keep the current characteristic and rssi.
public static DeviceConnection copy(DeviceConnection connection, BluetoothGattCharacteristic characteristic, int rssi, int mask) {
    // device, gatt, isClient and connectedAt always carry over unchanged; e.g. mask 4 keeps the
    // characteristic but takes the new rssi.
    BluetoothGattCharacteristic newCharacteristic = (mask & 4) != 0 ? connection.characteristic : characteristic;
    int newRssi = (mask & 8) != 0 ? connection.rssi : rssi;
    BluetoothDevice device = connection.device;
    hT.s(device, "device");
    return new DeviceConnection(device, connection.gatt, newCharacteristic, newRssi, connection.isClient, connection.connectedAt);
}

    @Override
public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DeviceConnection)) return false;
    
    DeviceConnection that = (DeviceConnection) other;
    // Compares all six fields, so a refreshed rssi or characteristic makes two connections to the
    // same device unequal.
    return hT.m(device, that.device) &&
           hT.m(gatt, that.gatt) &&
           hT.m(characteristic, that.characteristic) &&
           rssi == that.rssi &&
           isClient == that.isClient &&
           connectedAt == that.connectedAt;
}

    @Override
public int hashCode() {
    // Fields are folded in declaration order with multiplier 31, and a null gatt or characteristic
    // contributes 0.
    int result = device.hashCode() * 31;
    result = (result + (gatt == null ? 0 : gatt.hashCode())) * 31;
    result = (result + (characteristic == null ? 0 : characteristic.hashCode())) * 31;
    result = HashCombiner.combineBoolean(IntOps.combineInt(rssi, result, 31), 31, isClient);
    return Long.hashCode(connectedAt) + result;
}

    @Override
public String toString() {
    return "DeviceConnection(" +
           "device=" + device + ", " +
           "gatt=" + gatt + ", " +
           "characteristic=" + characteristic + ", " +
           "rssi=" + rssi + ", " +
           "isClient=" + isClient + ", " +
           "connectedAt=" + connectedAt + ")";
}
}
