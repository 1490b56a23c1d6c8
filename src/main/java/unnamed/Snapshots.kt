package unnamed

import androidx.compose.runtime.snapshots.Snapshot

/** Compose's Snapshot companion as the record copies call it: current() is the current snapshot. */
object Snapshots {
    @JvmStatic
    fun current(): Snapshot = Snapshot.current
}

/** The snapshot's id as the record copies keep it (a Long). */
fun Snapshot.snapshotId(): Long = id.toLong()
