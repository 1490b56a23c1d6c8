package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Ids of outgoing messages whose proof of work is being mined, for the "mining" indicator. */
object PendingWork {
    @JvmField
    val ids = MutableStateFlow<Set<*>>(emptySet<String>())
}
