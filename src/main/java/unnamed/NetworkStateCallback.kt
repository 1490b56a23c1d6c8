package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Default-network callback of [NetworkStateTracker]: every capability change or loss re-reads the
 * network state and hands it to the tracker, which tells its listeners when it changed.
 */
class NetworkStateCallback(private val tracker: NetworkStateTracker) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        tracker.state = tracker.currentState()
    }

    override fun onLost(network: Network) {
        tracker.state = tracker.currentState()
    }
}
