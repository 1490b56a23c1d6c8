package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The exception handler of a long-lived scope: an uncaught failure of one launched job does not
 * reach the thread's handler. Kind 0 (the BLE transport's scopes) and 2 (the location notes
 * manager's scope) log it; kind 1 (the shared font-loading scope) drops it. [key] is
 * CoroutineExceptionHandler.Key.
 */
class ContextHandler(key: CoroutineContext.Key<*>, @JvmField val kind: Int) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (kind) {
            1 -> Unit
            2 -> Logger.e("Coroutine exception in LocationNotesManager: ${exception.message}")
            else -> Logger.e("Coroutine exception in BluetoothTransport: ${exception.message}")
        }
    }
}
