/*
 * After a 100 ms pause, calls BleGattClient.processConnectionQueue for the owning client; the
 * secondary constructor ignores its continuation and delegates to the primary one.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedInitializer(private val owner: BleGattClient) : suspend (CoroutineScope) -> Unit {
    /** As GattClientCallback launches it after a failed link. */
    constructor(owner: BleGattClient, completion: kotlin.coroutines.Continuation<*>?) : this(owner)

    @Override
    override suspend fun invoke(scope: CoroutineScope) {
        val o = this
        delay(100L)
        BleGattClient.processConnectionQueue(o.owner)
    }
}
