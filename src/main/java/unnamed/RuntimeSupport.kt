package unnamed

/** The lock StateListRecord copies its list and counts under (SnapshotStateList's sync object). */
object RuntimeSupport {
    @JvmField
    val lock = Any()
}
