/*
 * Registers a callback for changes to the system default network on a ConnectivityManager, after
 * null-checking both the manager, labelled as the receiver, and the callback.
 */
package unnamed;

import android.net.ConnectivityManager;

public abstract class ConnectivityExtensions {
    public static final void registerDefaultNetworkCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        NullChecks.checkParameter(connectivityManager, "<this>");
        NullChecks.checkParameter(networkCallback, "networkCallback");
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }
}
