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
