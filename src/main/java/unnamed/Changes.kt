@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.runtime.Applier
import androidx.compose.runtime.SlotWriter

/** The change-list helpers the runtime keeps private to Operation.kt, for the operation copies. */
object Changes {
    /**
     * Closes groups of the writer until [index] is inside its current parent, moving the applier up
     * out of each node group it leaves (the runtime's positionToParentOf).
     */
    @JvmStatic
    fun apply(slots: SlotWriter, applier: Applier<Any?>, index: Int) {
        while (!slots.indexInParent(index)) {
            slots.skipToGroupEnd()
            if (slots.isNode(slots.parent)) applier.up()
            slots.endGroup()
        }
    }
}
