/*
 * Wraps the pointer change's packed position in an Offset and collects the target with it through
 * collectBlock. The suppressions allow access to members that are otherwise hidden.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.Offset as Emitter2
import androidx.compose.ui.input.pointer.PointerInputChange as Config

class FlowCollectContinuation(val collectBlock: CollectBlock, val target: SuspendAction2, val config: Config) {
	suspend fun run() {
		val emitter = Emitter2(config.payload)
		collectBlock.collect(target, emitter)
	}
}

// The change's position, packed.
private val Config.payload: Long get() = position.packedValue
