/*
 * Makes WorkManager's internal activeNetworkState reachable as a static Java call; the file-level
 * suppression permits using that internal member.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.net.ConnectivityManager
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.activeNetworkState

/** Reads WorkManager's [NetworkState] of the active network. */
object NetworkStates {
    @JvmStatic
    fun stateOf(connectivityManager: ConnectivityManager): NetworkState = connectivityManager.activeNetworkState
}
