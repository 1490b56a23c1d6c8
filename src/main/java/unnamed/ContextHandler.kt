package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The exception handler of a long-lived scope (kind 0: the BLE transport's scopes): an uncaught
 * failure of one launched job is logged and does not reach the thread's handler. [key] is
 * CoroutineExceptionHandler.Key.
 */
class ContextHandler(key: CoroutineContext.Key<*>, @JvmField val kind: Int) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.e("Coroutine exception in BluetoothTransport: ${exception.message}")
    }
}
