package unnamed

/**
 * A state record in a snapshot chain (Compose's StateRecord): created in the snapshot whose id it
 * keeps, copied from another record by assign, and copied into a new record by create.
 */
abstract class SnapshotRecord(@JvmField var snapshotId: Long) {
    @JvmField
    var next: SnapshotRecord? = null

    abstract fun assign(value: SnapshotRecord)

    abstract fun create(id: Long): SnapshotRecord
}
