/*
 * A DrawStep whose draw runs Changes.apply with the slot writer and the applier widened to
 * Applier<Any?>, then ends the writer's current group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager as WsState
import androidx.compose.runtime.SlotWriter as Writer
import unnamed.cn as Owner2

class UiNodeApplier(ints: Int, objects: Int, flags: Int) : DrawStep(ints, objects, flags) {

    companion object {
        @JvmField
        val DEFAULT: UiNodeApplier = UiNodeApplier(0, 0, 3)
    }

    override fun draw(owner: Owner2, applier: Applier<*>, writer: Writer, state: WsState) {
        @Suppress("UNCHECKED_CAST")
        Changes.apply(writer, applier as Applier<Any?>, 0)
        // Runs after Changes.apply, so the group stays open while the changes are applied.
        writer.endGroup()
    }
}
