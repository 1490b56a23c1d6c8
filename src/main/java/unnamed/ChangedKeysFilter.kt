/*
 * Turns successive IntArray snapshots into the set of names whose watched index changed, using a
 * shared holder for the previous snapshot.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private class ChangedKeysFilter(
    private val source: ResultHolder<IntArray?>,
    private val enabled: Boolean,
    private val notifier: FlowCollector<Set<String>>,
    private val names: Array<String>,
    private val indices: IntArray
) : FlowCollector<IntArray> {
    override suspend fun emit(value: IntArray) {
        computeChanged(value)
    }

    private suspend fun computeChanged(current: IntArray) {
        val reloads = source.value
        // With no previous snapshot there is no baseline, so every name is reported, but only when
        // enabled.
        if (reloads == null) {
            if (enabled) notifier.emit(names.toSet())
        } else {
            val changed = names.mapIndexedNotNull { i, name ->
                val old = checkNotNull(source.value)
                // With indices [2,5], only a difference at position 2 or 5 reports that name.
                if (old[indices[i]] != current[indices[i]]) name else null
            }
            if (changed.isNotEmpty()) notifier.emit(changed.toSet())
        }
        // Stored after emitting so the next call compares against this snapshot.
        source.value = current
    }
}
