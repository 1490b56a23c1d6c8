package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Static holder for the kotlinx.coroutines builders: launch, runBlocking and withContext.
object Launcher {
    // The empty per-thread map a thread-local value starts from.
    @JvmField
    val emptyThreadMap: ThreadMap = ThreadMap(0, LongArray(0), arrayOfNulls<Any?>(0))

    // The launch$default form: mask bit 1 defaults context to EmptyCoroutineContext, bit 2 defaults
    // start to CoroutineStart.DEFAULT.
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
        block,
    )

    // Same as launch with the mask.
    @JvmStatic
    fun buf(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = launch(scope, context, start, block, mask)

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(block = block)

    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(context, block)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
    /**
     * GATT statuses of a passing condition, worth trying again after a pause: connection
     * timeout (8), LMP response timeout (34), failure to establish (62), the generic error (133),
     * congestion (143), failed connection setup (147), a previous operation still pending (253)
     * and resources exhausted (258). Refusals (authentication, encryption, lengths) and lost
     * or terminated links are not.
     */
    @JvmStatic
    fun isRetryable(status: Int): Boolean = when (status) {
        8, 34, 62, 133, 143, 147, 253, 258 -> true
        else -> false
    }
}
