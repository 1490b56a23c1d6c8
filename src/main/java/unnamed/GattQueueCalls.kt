package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs one GATT operation through the device's runner: [block] starts it, the result is what its
 * callback reported (OperationQueue.onCallback), a failure, or a timeout after [timeoutMs].
 */
suspend fun OperationQueue.dispatchWithDeadline(op: LabelProvider, timeoutMs: Long, block: suspend () -> Boolean): CommandResult =
    suspendCoroutineUninterceptedOrReturn { completion ->
        QueueDispatch.submit(this, op, timeoutMs, OperationBlock(block), completion)
    }

/** The runners by device address. */
@Suppress("UNCHECKED_CAST")
val OperationQueue.deviceQueues: MutableMap<String, DeviceCommandRunner>
    get() = queues as MutableMap<String, DeviceCommandRunner>

/** Operations submitted to this runner and not yet finished, waiting ones included. */
val DeviceCommandRunner.pendingCount get() = inFlight

/** The same for the RSSI read, whose block is the compiled suspend lambda [ReadRssiCoroutine]. */
@Suppress("UNCHECKED_CAST")
suspend fun OperationQueue.dispatchWithDeadline(op: LabelProvider, timeoutMs: Long, block: ReadRssiCoroutine): CommandResult =
    dispatchWithDeadline(op, timeoutMs, block as suspend () -> Boolean)
