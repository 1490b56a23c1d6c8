package unnamed

/**
 * The mesh as the selected location channel; the starting selection.
 */
object Defaults2 : LocationChannel {
    @JvmField
    val DEFAULT: Defaults2 = this

    override fun toString(): String = "Mesh"
}
