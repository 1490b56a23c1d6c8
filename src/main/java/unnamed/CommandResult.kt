package unnamed

/**
 * What a GATT operation run through [DeviceCommandRunner] came to: the value its callback
 * delivered, a failure with the GATT status and its text, or no callback within the timeout.
 */
sealed class CommandResult

/** The operation's callback reported success, with the value it delivered (MTU, RSSI, status). */
class SuccessResult(@JvmField val value: Any?) : CommandResult() {
    override fun toString(): String = "SuccessResult(value=$value)"
}

/** The operation failed with GATT status [code]; [message] says what the code means. */
class FailureResult(@JvmField val code: Int, @JvmField val message: String) : CommandResult() {
    /** The failure as the RSSI poll logs it. */
    val error: String get() = "$message (status=$code)"

    override fun toString(): String = "FailureResult(code=$code, message=$message)"
}

/** No callback for [operation] arrived within the timeout. */
class TimeoutResult(@JvmField val operation: String) : CommandResult() {
    override fun toString(): String = "TimeoutResult(operation=$operation)"
}

/** What [OperationQueue.onCallback] completes a pending operation with when its status is 0. */
class SuccessValue(@JvmField val value: Any?)

/** What [OperationQueue.onCallback] completes a pending operation with on a non-zero status. */
class ErrorValue(@JvmField val code: Int, @JvmField val message: String)
