package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;

import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspending continuation frame for GATT operations.
 */
public final class GattServerContinuation extends ContinuationImpl {

    /**
     * Owner whose suspend function this frame belongs to.
     */
    public final GattRequestProcessor owner;

    /**
     * Label indicating current execution position for suspending primitive.
     */
    public int label;

    /**
     * Result passed in when the frame is resumed.
     */
    public Object result;

    /**
     * Values kept across suspension points.
     */
    public BluetoothDevice device;
    public BluetoothGattServer gattServer;
    public Serializable payload;
    public Object savedObject;
    public Object savedValue;
    public PendingOperation operation;
    public int index;

    /**
     * Creates a new continuation object.
     * @param continuation the initialization continuation
     */
    public GattServerContinuation(GattRequestProcessor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        // The resumed result is saved before re-entering, so processGattRequest can read it from
        // this frame.
        this.result = $result;
        this.label |= 0x80000000;
        // The arguments are null because on resumption the values come from the fields saved in
        // this frame.
        return owner.processGattRequest(null, null, null, null, null, this);
    }

}
