/*
 * Reports network connectivity for WorkManager's state tracking. The current state is read from
 * the ConnectivityManager. On start, a callback holding this tracker is registered as the default
 * network callback, and on stop that same callback is unregistered.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.Logger
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/**
 * [StateTracker] that listens to network changes.
 */
class NetworkStateTracker(
    context: Context,
    taskExecutor: TaskExecutor
) : StateTracker(context, taskExecutor) {
    private val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkCallback = NetworkStateCallback(this)

    override fun currentState() = NetworkStates.stateOf(connectivityManager)

    override fun startTracking() {
        try {
            Logger.get()
			ConnectivityExtensions.registerDefaultNetworkCallback(connectivityManager, networkCallback)
        } catch (e: IllegalArgumentException) {
            Logger.get()
        } catch (e: SecurityException) {
            Logger.get()
        }
    }

    override fun stopTracking() {
        try {
            Logger.get()
			NetworkExtensionsKt.unregisterCallback(connectivityManager, networkCallback)
        } catch (e: IllegalArgumentException) {
            Logger.get()
        } catch (e: SecurityException) {
            Logger.get()
        }
    }
}
