package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.aware.WifiAwareManager;
import androidx.core.content.ContextCompat;

/**
 * Start-up task of the Wi-Fi Aware connector (kind 5): looks up the WifiAwareManager, records
 * whether Wi-Fi Aware is usable now, and follows the state broadcast afterwards. When Wi-Fi Aware
 * comes back while the transport is active, it attaches again; when it goes away, the sessions end.
 */
public final class AwareTask extends BroadcastReceiver implements Runnable {
    public final int kind;
    public final WifiAwareConnector connector;

    public AwareTask(int kind, WifiAwareConnector connector) {
        this.kind = kind;
        this.connector = connector;
    }

    @Override
    public final void run() {
        WifiAwareConnector connector = this.connector;
        Object service = connector.context.getSystemService(Context.WIFI_AWARE_SERVICE);
        WifiAwareManager manager = service instanceof WifiAwareManager ? (WifiAwareManager) service : null;
        connector.wifiAwareManager = manager;
        if (manager == null) {
            connector.available.set(false);
            MeshLog.warn("WifiAwareTransport", "WifiAwareManager not available on this device");
            return;
        }
        connector.available.set(manager.isAvailable());
        try {
            ContextCompat.registerReceiver(connector.context, this,
                    new IntentFilter(WifiAwareManager.ACTION_WIFI_AWARE_STATE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            Logger.logPair("Failed to register WiFi Aware state receiver: ", e.getMessage(), "msg");
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        WifiAwareConnector connector = this.connector;
        WifiAwareManager manager = connector.wifiAwareManager;
        boolean nowAvailable = manager != null && manager.isAvailable();
        connector.available.set(nowAvailable);
        MeshLog.info("WifiAwareTransport", "WiFi Aware availability changed: " + nowAvailable);
        if (nowAvailable) {
            if (connector.active.get() && connector.awareSession == null) {
                connector.attachToAware();
            }
        } else {
            // The framework ends every session when Wi-Fi Aware goes away
            connector.awareSession = null;
            connector.publishSession = null;
            connector.subscribeSession = null;
        }
    }
}
