/*
 * Suspend block that writes a stored characteristic through BluetoothGatt.writeCharacteristic and
 * returns the boolean result, boxed, as the coroutine result. invoke builds a fresh copy bound to
 * the given continuation and runs it at once. The block has no suspension points, so it finishes
 * in one step.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class WriteCharacteristicCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final BluetoothGatt $gatt;
    public final BluetoothGattCharacteristic $characteristic;

    public WriteCharacteristicCoroutine(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, Continuation continuation) {
        super(1, continuation);
        this.$gatt = bluetoothGatt;
        this.$characteristic = bluetoothGattCharacteristic;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The new instance keeps the same gatt and characteristic and binds only the new
        // continuation.
        return new WriteCharacteristicCoroutine(this.$gatt, this.$characteristic, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Every invoke starts from a newly created instance, so repeated calls each perform their
        // own write.
        return ((WriteCharacteristicCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        bX.is(obj);
        // writeCharacteristic reports whether the write was started; that boolean, boxed, is what
        // the coroutine returns.
        return this.$gatt.writeCharacteristic(this.$characteristic);
    }
}
