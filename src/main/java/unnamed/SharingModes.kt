package unnamed

import kotlinx.coroutines.flow.SharingStarted

/** The two fixed sharing strategies: start at once, or on the first subscriber and never stop. */
object SharingModes {
    val immediate: SharingStarted = SharingStarted.Eagerly
    val deferred: SharingStarted = SharingStarted.Lazily
}
