package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// Whether this device's clock disagrees with its directly connected peers: written by the
// message handler's clock check, read by the mesh notice banner.
object ClockSkewState {
    @JvmField
    val disagreesFlow = MutableStateFlow(false)

    @JvmField
    val disagrees: StateFlow<Boolean> = disagreesFlow.asStateFlow()
}
