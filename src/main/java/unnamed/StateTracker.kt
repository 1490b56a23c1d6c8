package unnamed

import android.content.Context
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * WorkManager [ConstraintTracker] of the network state; subclasses read the current state with
 * [currentState] and start/stop listening for changes.
 */
abstract class StateTracker(
    context: Context,
    taskExecutor: TaskExecutor
) : ConstraintTracker<NetworkState>(context, taskExecutor) {
    /** Reads the network state as the system reports it now. */
    abstract fun currentState(): NetworkState

    override fun readSystemState(): NetworkState = currentState()
}
