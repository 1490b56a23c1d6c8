/*
 * Holds one Float as a Compose snapshot state object whose values live in a chain of
 * FloatStateRecord entries headed by next. readFloat picks the record readable in the current
 * snapshot. updateFloat gets a writable record under SnapshotLock, then notifies the snapshot of
 * the write.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObject

class FloatStateHolder(
    value: Float,
) : Filterable(), Parcelable, StateObject, MutableState<Float>, PolicyState {

    private var next: FloatStateRecord

    init {
        val snapshot = Snapshot.current
        val record = FloatStateRecord(value, snapshot.snapshotId)
        // Outside the global snapshot, a second record with id 1 and the same value is chained
        // after the current snapshot's record.
        if (snapshot !is GlobalSnapshot) {
            record.next = FloatStateRecord(value, 1)
        }
        next = record
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeFloat(readFloat())
    }

    override val policy: MutationPolicy
        get() = EqualityPolicy.Default

    override var value: Float
        get() = this.readFloat()
        set(value) {
            updateFloat(value)
        }

    fun readFloat(): Float {
        return (next.readable(this) as FloatStateRecord).value
    }

    fun updateFloat(newValue: Float) {
        val record = next.currentRecord() as FloatStateRecord
        // An equal value skips the write, so no record is made writable and no write notification
        // is sent.
        if (record.value != newValue) {
            val firstStateRecord = next
            val snapshot = synchronized(SnapshotLock) {
                val current = Snapshot.current
                val currentRecord = firstStateRecord.writable(this, current, record) as FloatStateRecord
                currentRecord.value = newValue
                current
            }
            // Notification runs after the lock is released, using the snapshot that was current
            // during the write.
            Snapshot.notifyWrite(snapshot, this)
        }
    }

    override var firstRecord: ChainNode2
        get() = next
        set(value) {
            next = value as FloatStateRecord
        }

    override fun mergeRecords(previous: ChainNode2, current: ChainNode2, applied: ChainNode2): ChainNode2? {
        // Returning null reports a merge conflict, so concurrent writes merge only when both
        // stored the same value, e.g. both 2f.
        return if ((current as FloatStateRecord).value != (applied as FloatStateRecord).value) null else current
    }

    override fun toString(): String {
        return "MutableFloatState(value=" +
                (next.currentRecord() as FloatStateRecord).value +
                ")@" +
                hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FloatStateHolder> = ParcelCreator<FloatStateHolder>(8)
    }
}
