package unnamed

import android.content.Context
import android.net.ConnectivityManager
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
        // Registration failures of these two types are caught, so tracking does not start and no
        // exception reaches the caller.
        try {
            ImageUtils.getInstance()
			NetworkCallbackRegistrar.registerDefault(connectivityManager, networkCallback)
        } catch (e: IllegalArgumentException) {
            ImageUtils.getInstance()
        } catch (e: SecurityException) {
            ImageUtils.getInstance()
        }
    }

    override fun stopTracking() {
        // The same two exception types are caught here, so stopping never throws them.
        try {
            ImageUtils.getInstance()
			NetworkCallbackHelper.unregister(connectivityManager, networkCallback)
        } catch (e: IllegalArgumentException) {
            ImageUtils.getInstance()
        } catch (e: SecurityException) {
            ImageUtils.getInstance()
        }
    }
}
