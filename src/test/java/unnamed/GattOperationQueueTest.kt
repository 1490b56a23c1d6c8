package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Rules of the GATT client's operation queue (OperationQueue + DeviceCommandRunner), which the
// client's link setup and the router's writes go through.
class GattOperationQueueTest {
    private val address = "0B:0B:0B:0B:0B:0B"
    private val queue = OperationQueue(Handleable { EmptyCoroutineContext })

    private fun op(name: String) = GattOperation(address, name)

    /** The callback the framework would deliver for [name]. */
    private fun callback(name: String, status: Int, value: Any?) = queue.onCallback(address, name, status, value)

    @Test
    fun operationsRunInTurnFailuresAreRetriedAndLateCallbacksAbsorbed() = runBlocking {
        // One at a time: the second write starts only once the first one's callback came.
        val started = CopyOnWriteArrayList<String>()
        val first = async { queue.dispatchWithDeadline(op("WriteCharacteristic"), 2_000) { started.add("first") } }
        val second = async { queue.dispatchWithDeadline(op("WriteCharacteristic"), 2_000) { started.add("second") } }
        delay(200)
        assertEquals(listOf("first"), started)
        callback("WriteCharacteristic", 0, true)
        assertTrue(first.await() is SuccessResult)
        while (started.size < 2) delay(10)
        callback("WriteCharacteristic", 0, true)
        assertTrue(second.await() is SuccessResult)

        // A generic error (133) is tried again; a refusal (5, insufficient authentication) is not.
        var tries = 0
        val mtu = queue.dispatchWithDeadline(op("RequestMtu"), 2_000) {
            tries++; callback("RequestMtu", if (tries == 1) 133 else 0, 185); true
        }
        assertEquals(185, (mtu as SuccessResult).value)
        assertEquals(2, tries)
        tries = 0
        val refused = queue.dispatchWithDeadline(op("WriteDescriptor"), 2_000) {
            tries++; callback("WriteDescriptor", 5, false); true
        }
        assertEquals(5, (refused as FailureResult).code)
        assertEquals(1, tries)

        // No callback in time: timed out. Its late callback is absorbed; the next discovery
        // waits for a callback of its own.
        assertTrue(queue.dispatchWithDeadline(op("DiscoverServices"), 100) { true } is TimeoutResult)
        val next = async { queue.dispatchWithDeadline(op("DiscoverServices"), 2_000) { true } }
        delay(100)
        callback("DiscoverServices", 0, true)
        delay(100)
        assertFalse(next.isCompleted)
        callback("DiscoverServices", 0, true)
        assertTrue(next.await() is SuccessResult)
    }
}
