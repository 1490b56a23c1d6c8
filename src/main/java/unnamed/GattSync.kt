package unnamed

import kotlin.random.Random
import kotlin.random.nextLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

/**
 * The kotlinx.coroutines and kotlin.random calls of [DeviceCommandRunner] under the names it uses:
 * its per-device lock (an unlocked Mutex), the completion each operation waits on, and the jitter
 * drawn from a range (`range.random()`).
 */
object GattSync {
    /** An unlocked Mutex. */
    fun newDisabledFlag(): Mutex = Mutex(false)

    /** The completion an operation's callback fills in. */
    fun newCompletion(): CompletableDeferred<Any?> = CompletableDeferred()

    /** A random value of [range]; throws IllegalArgumentException for an empty range. */
    fun randomLong(random: Random, range: LongRange): Long = random.nextLong(range)
}

/** Random.Default, the source `range.random()` draws from. */
val Random.Default.instance: Random get() = this

/** Mutex.lock. */
suspend fun Mutex.acquire(owner: Any?) = lock(owner)

/** Mutex.unlock. */
fun Mutex.release(owner: Any?) = unlock(owner)

/** Completes the operation's completion with [value]; a runner reads null as no answer. */
@Suppress("UNCHECKED_CAST")
fun CompletableDeferred<*>.finish(value: Any?): Boolean = (this as CompletableDeferred<Any?>).complete(value)
