package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

// kotlinx.coroutines members called under other shapes by the app's Kotlin files.

/** Job.isCompleted, called as a function. */
fun Job.isCompleted(): Boolean = isCompleted

/** The inlined StateFlowImpl.updateState(null, value): sets the value unconditionally. */
fun <T> MutableStateFlow<T>.update(expect: Any?, value: T) {
    this.value = value
}
