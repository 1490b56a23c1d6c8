package unnamed;

import android.net.wifi.aware.DiscoverySession;
import android.net.wifi.aware.PeerHandle;
import android.net.wifi.aware.WifiAwareNetworkSpecifier;
import android.os.Build;

/**
 * Static holder for the Wi-Fi Aware data-path network specifier (WifiAwareNetworkSpecifier.Builder,
 * API 29).
 */
public final class AwareSpecifiers {
    private AwareSpecifiers() {
    }

    /** The specifier builder exists from API 29 (Q). */
    public static void checkAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw new IllegalStateException("WifiAwareNetworkSpecifier needs API 29, running " + Build.VERSION.SDK_INT);
        }
    }

    public static WifiAwareNetworkSpecifier.Builder builderFor(DiscoverySession session, PeerHandle peerHandle) {
        return new WifiAwareNetworkSpecifier.Builder(session, peerHandle);
    }
}
