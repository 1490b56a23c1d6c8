package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// The flows the mesh notice panels (NotesHelper.animatedPanels) show from: the clock notice and
// the notice that advertising cannot start.
object PanelFlows {
    /** True while the clock disagrees with directly connected peers. */
    @JvmField
    val notesVisible: StateFlow<Boolean> = ClockSkewState.disagrees

    /** Set by the advertiser: true after advertising failed to start, false once it runs. */
    @JvmField
    val advertiseFailed = MutableStateFlow(false)

    /** True while advertising cannot start. */
    @JvmField
    val mapVisible: StateFlow<Boolean> = advertiseFailed.asStateFlow()
}
