// ArityLambda hands on the stdlib SuspendLambda, whose invokeSuspend takes the Result as the raw
// resume value on the JVM: the override below is that method in its compiled shape.
@file:Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "ACCIDENTAL_OVERRIDE")
package unnamed

import android.bluetooth.BluetoothDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.Logger as LogHelper
import unnamed.ResultChecks as ResultFailures

internal class ConnectDeviceCoroutine(
    val connector: BleGattClient,
    val device: BluetoothDevice,
    val mode: Int,
    val label: String,
    completion: Continuation<*>?
) : ArityLambda(2, completion), Function2<Handleable, Continuation<Unit>, Any?> {
    // Resume point: 0 = not started, 1 = waiting for the connection attempt to finish
    var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ConnectDeviceCoroutine(connector, device, mode, label, completion)

    override fun invoke(p1: Handleable, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as ConnectDeviceCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val wl = connector.wakeLock
        var failure: Throwable? = null
        when (state) {
            0 -> {
                ResultFailures.throwOnFailure(result)
                try {
                    // The timed acquire lets the lock lapse after the connect timeout even if
                    // release is never reached. A failed acquire is only logged, and the attempt
                    // still goes ahead.
                    wl.acquire(connector.connectTimeoutMillis)
                } catch (e: Exception) {
                    LogHelper.logFailure("Failed to acquire wake lock for connection: ", e.message, "msg")
                }
                try {
                    // Set before the call so that resuming with the call's outcome lands in branch
                    // 1.
                    state = 1
                    if (connector.connectDevice(device, mode, label, this) === suspended) {
                        // The wake lock stays held while suspended and is released only after
                        // resuming in state 1.
                        return suspended
                    }
                } catch (e: Throwable) {
                    failure = e
                }
            }
            // Resumed with the connect call's outcome. A failure is kept so it can be rethrown
            // after release.
            1 -> try {
                ResultFailures.throwOnFailure(result)
            } catch (e: Throwable) {
                failure = e
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The wake lock is released whether or not the connection attempt failed
        if (wl.isHeld) {
            try {
                wl.release()
            } catch (e: Exception) {
                LogHelper.logFailure("Failed to release wake lock after connection attempt: ", e.message, "msg")
            }
        }
        if (failure != null) {
            // Rethrown only after release, so a failed attempt still frees the lock.
            throw failure
        }
        return Unit
    }
}
