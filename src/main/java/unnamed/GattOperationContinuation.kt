/*
 * Hands a GATT connection to negotiateMtu, passing the client's run value.
 */
package unnamed

import android.bluetooth.BluetoothGatt

suspend fun BleGattClient.gattOperation(gatt: BluetoothGatt, address: String): Any? {
    return this.negotiateMtu(gatt, address, this.run)
}
