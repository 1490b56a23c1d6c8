/*
 * Calls the stored delegate with the request and the pointer change's position, rebuilt as an
 * Offset from its packed long.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.Offset as Emitter2
import androidx.compose.ui.input.pointer.PointerInputChange as Config

internal class DelayedEmitJob(
	private val delegate: suspend (SuspendAction2, Emitter2) -> Unit,
	private val request: SuspendAction2,
	private val config: Config,
) {
	suspend fun run() {
		// An Offset rebuilt from packedValue has the same x and y as position.
		delegate(request, Emitter2(config.value))
	}
}

// The change's position, packed.
private val Config.value: Long get() = position.packedValue
