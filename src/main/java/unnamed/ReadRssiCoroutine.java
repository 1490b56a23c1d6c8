/*
 * Suspend lambda that asks a BluetoothGatt connection to read the remote device's signal strength
 * and returns, as a Boolean, whether the request was started. It never suspends. The strength
 * value itself is delivered later through the GATT callback, not here. invoke builds a fresh copy
 * bound to the given continuation with create, then runs it.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ReadRssiCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final BluetoothGatt gatt;

    public ReadRssiCoroutine(BluetoothGatt bluetoothGatt, Continuation completion) {
        super(1, completion);
        this.gatt = bluetoothGatt;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ReadRssiCoroutine(this.gatt, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ReadRssiCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the read is requested.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.gatt.readRemoteRssi());
    }
}
