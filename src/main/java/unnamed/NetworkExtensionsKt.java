/*
 * Static helpers that null-check their receiver, and for unregistering also the callback, then
 * make one ConnectivityManager or NetworkCapabilities call and return its result.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public abstract class NetworkExtensionsKt {
    public static final NetworkCapabilities networkCapabilitiesOf(ConnectivityManager connectivityManager, Network network) {
        Checks.checkNotNull(connectivityManager, "<this>");
        // This can return null for a network the manager does not know, and hasNetworkCapability
        // rejects a null receiver.
        return connectivityManager.getNetworkCapabilities(network);
    }

    public static final boolean hasNetworkCapability(NetworkCapabilities networkCapabilities, int i) {
        Checks.checkNotNull(networkCapabilities, "<this>");
        return networkCapabilities.hasCapability(i);
    }

    public static final void unregisterCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        Checks.checkNotNull(connectivityManager, "<this>");
        Checks.checkNotNull(networkCallback, "networkCallback");
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}
