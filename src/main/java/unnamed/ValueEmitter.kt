/*
 * Builds a coroutine block that dispatches, through the host's channel, an Offset built from the
 * packed bits of interval.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.Offset as Emitter2
import kotlinx.coroutines.CoroutineScope

internal fun valueEmitter(emitter: EmitterHost, interval: Long): suspend CoroutineScope.() -> Unit = {
    emitter.channel.dispatch(this, Emitter2(interval))
}
