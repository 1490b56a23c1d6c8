package unnamed

import androidx.compose.ui.geometry.Offset

/** A block run with a target and an offset (FlowCollectContinuation runs it once per run). */
fun interface CollectBlock {
    suspend fun collect(target: SuspendAction2, offset: Offset)
}
