package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as EventScope
import androidx.compose.ui.input.pointer.PointerInputChange as Config

/** Waits for the next result that comes at least 40 ms after the given one. */
internal suspend fun EventScope.retryWaitCoroutine(s: Config): Config {
    var s = s
    // Results stamped earlier than 40 ms past the given timestamp are skipped.
    val maxWaitMs = 40L + s.timestamp
    do {
        s = awaitFirstDown()
    } while (s.timestamp < maxWaitMs)
    return s
}

/** The time the change was seen, in uptime milliseconds. */
private val Config.timestamp: Long get() = uptimeMillis
