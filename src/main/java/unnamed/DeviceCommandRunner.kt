/*
 * Runs commands for one device one at a time by holding the mutex around each command. execute
 * counts the call as in flight and then hands off to attemptWithRetry. attemptWithRetry publishes
 * the current operation, which lets cancelActive finish its completion early. Each attempt starts
 * the command with block and waits up to timeoutMs for that completion. A timeout records a
 * timestamp under the command's subtitle, and a retryable error code gets up to three attempts
 * with backoff. The finally step clears currentJob and releases the mutex after every outcome.
 */
package unnamed

import java.util.HashMap
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.collections.ArrayDeque as ArrayQueue
import kotlin.random.Random as RandomSource
import kotlin.ranges.LongRange as BackoffRange
import unnamed.GattSync as LocationNotesUi
import unnamed.GattSync as MediaUtils

class DeviceCommandRunner(
	@JvmField val deviceAddress: String,
	outcomeSink: Handleable
) {
	val mutex = MediaUtils.newDisabledFlag()
	@JvmField val currentJob = AtomicReference<InFlightOperation?>(null)
	val inFlight = AtomicInteger(0)
	@JvmField val history = HashMap<String, ArrayQueue<Long>>()
	@JvmField val lock = Any()

	fun cancelActive() {
		currentJob.get()?.completion?.finish(null)
	}

	suspend fun execute(command: LabelProvider, timeoutMs: Long, block: suspend () -> Boolean): CommandResult {
		inFlight.incrementAndGet()
		try {
			mutex.acquire(null)
		} catch (e: Throwable) {
			inFlight.decrementAndGet()
			throw e
		}
		return try {
			attemptWithRetry(command, block, timeoutMs, 1)
		} finally {
			inFlight.decrementAndGet()
			currentJob.set(null)
			mutex.release(null)
		}
	}

	suspend fun attemptWithRetry(command: LabelProvider, block: suspend () -> Boolean, timeoutMs: Long, attempt: Int): CommandResult {
		val abort = MediaUtils.newCompletion()
		currentJob.set(InFlightOperation(command, abort))
		return try {
			val started = block()
			// Code 133 is used both for a command that would not start and for any
			// non-cancellation exception.
			if (!started) return FailureResult(133, "Failed to start ${command.getSubtitle()}")
			val completed = TimeoutRunner.runOrNull(timeoutMs) { abort.await() }
			when {
				// A null result is treated as a timeout, and it is the only outcome that records a
				// timestamp.
				completed == null -> { recordTimestamp(System.currentTimeMillis(), command.getSubtitle()); TimeoutResult(command.getSubtitle()) }
				completed is SuccessValue -> SuccessResult(completed.value)
				completed is ErrorValue -> {
					val code = completed.code
					if (Launcher.isRetryable(code) && attempt < 3) {
						// Attempt 1 waits 100 ms and attempt 2 waits 500 ms, plus jitter drawn
						// with the range 0..baseDelay/4 (0..25 and 0..125). Attempt 3 is never
						// retried, since attempt < 3 fails.
						val baseDelay = when (attempt) { 1 -> 100L; 2 -> 500L; else -> 1000L }
						val jitter = try {
							LocationNotesUi.randomLong(RandomSource.instance, BackoffRange(0, baseDelay / 4))
						} catch (e: IllegalArgumentException) {
							throw NoSuchElementException(e.message)
						}
						CoroutineSupport.pause(baseDelay + jitter)
						// The recursive call creates a new completion and overwrites currentJob,
						// so cancelActive then targets the newest attempt.
						attemptWithRetry(command, block, timeoutMs, attempt + 1)
					} else FailureResult(code, completed.message)
				}
				else -> SuccessResult(completed)
			}
		} catch (e: CancellationException) {
			throw e; // Always rethrow cancellation
		} catch (e: Exception) {
			FailureResult(133, e.message ?: "Unknown error")
		}
	}

	fun recordTimestamp(timestamp: Long, key: String) {
		synchronized(lock) {
			history.getOrPut(key) { ArrayQueue() }.addLast(timestamp)
			// Trims the queue to the four most recent timestamps for this key, dropping the oldest
			// first.
			while (history[key]!!.count() > 4) history[key]!!.removeFirst()
		}
	}
}
