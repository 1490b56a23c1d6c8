package unnamed

class StateValueRecord<T>(id: Long, var value: T) : SnapshotRecord(id) {
    override fun assign(value: SnapshotRecord) {
        // Expects the same record type; any other SnapshotRecord fails this cast.
        @Suppress("UNCHECKED_CAST")
        this.value = (value as StateValueRecord<T>).value
    }
    // The copy takes the id of the current snapshot, not the passed one.
    override fun create(id: Long): SnapshotRecord {
        return StateValueRecord(Snapshots.current().snapshotId(), value)
    }
}
