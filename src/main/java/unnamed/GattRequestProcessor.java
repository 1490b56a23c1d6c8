package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import java.io.Serializable;
import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending GATT request step whose Java frame is GattServerContinuation: the step
 * is in compiled suspend shape (the frame last) and is re-entered with null arguments when the
 * frame resumes, its values then coming from the frame (device, server, payload, the two saved
 * values and the pending operation).
 */
public interface GattRequestProcessor {
    Object processGattRequest(BluetoothDevice device, BluetoothGattServer gattServer, Serializable payload,
            Object first, Object second, Continuation<? super Object> continuation);
}
