package unnamed

import androidx.compose.runtime.Applier

class UiNodeApplier(ints: Int, objects: Int, flags: Int) : DrawStep(ints, objects, flags) {

    companion object {
        @JvmField
        val DEFAULT: UiNodeApplier = UiNodeApplier(0, 0, 3)
    }

    /**
     * The recorded changes are applied from offset 0 before the writer's group is closed.
     */
    override fun draw(owner: Owner2, applier: Applier<*>, writer: Writer, state: WsState) {
        @Suppress("UNCHECKED_CAST")
        Changes.apply(writer, applier as Applier<Any?>, 0)
        writer.endGroup()
    }
}
