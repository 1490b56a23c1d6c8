/*
 * Null-checks the receiver and returns the system ConnectivityManager's active network, which is
 * null when there is no default network.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public abstract class ConnectivityManagerKt {
    public static final Network getActiveNetwork(ConnectivityManager connectivityManager) {
        NullChecks.checkParam(connectivityManager, "<this>");
        return connectivityManager.getActiveNetwork();
    }
}
