/*
 * Keeps AppInitializer2.validNetworks holding only those networks that report both internet and
 * validated capabilities, and calls AppInitializer2.refresh after each capability change or loss.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkTracker extends ConnectivityManager.NetworkCallback {

    @Override
    public final void onAvailable(Network network) {
        // Networks are only tracked once their capabilities are reported.
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        // 12 and 16 are NET_CAPABILITY_INTERNET and NET_CAPABILITY_VALIDATED; a network that loses
        // either one is removed again.
        boolean canInternet = capabilities.hasCapability(12);
        boolean validated = capabilities.hasCapability(16);

        if (canInternet && validated) {
            AppInitializer2.validNetworks.add(network);
        } else {
            AppInitializer2.validNetworks.remove(network);
        }
        AppInitializer2.refresh();
    }

    @Override
    public final void onLost(Network network) {
        AppInitializer2.validNetworks.remove(network);
        AppInitializer2.refresh();
    }
}
