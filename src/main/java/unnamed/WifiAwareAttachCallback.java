/*
 * Handles Wi-Fi Aware attach results on behalf of a WifiAwareConnector. A successful attach stores
 * the session and launches ConnectorAttachedBlock in the connector's scope. A failure is logged
 * only when the connector has a debug log. Termination clears all three sessions, stops the server
 * socket, and may post a ConnectorRunnable after a delay.
 */
package unnamed;

import android.net.wifi.aware.AttachCallback;
import android.net.wifi.aware.WifiAwareSession;
import kotlin.jvm.internal.Intrinsics;

public final class WifiAwareAttachCallback extends AttachCallback {
    public final WifiAwareConnector owner;

    public WifiAwareAttachCallback(WifiAwareConnector wifiAwareConnector) {
        this.owner = wifiAwareConnector;
    }

    @Override // android.net.wifi.aware.AttachCallback
    public final void onAttachFailed() {
        if (this.owner.debugLog != null) {
            DebugLog.log("Failed to attach to WiFi Aware");
        }
    }

    @Override // android.net.wifi.aware.AttachCallback
    public final void onAttached(WifiAwareSession awareSession) {
        Intrinsics.checkNotNullParameter(awareSession, "session");
        WifiAwareConnector wifiAwareConnector = this.owner;
        // The session is stored before the launched block runs, so that block can read it.
        wifiAwareConnector.awareSession = awareSession;
        Launcher.launch(wifiAwareConnector.getScope(), null, null, new ConnectorAttachedBlock(this.owner, null), 3);
    }

    @Override // android.net.wifi.aware.AttachCallback
    public final void onAwareSessionTerminated() {
        WifiAwareConnector wifiAwareConnector = this.owner;
        wifiAwareConnector.awareSession = null;
        wifiAwareConnector.publishSession = null;
        wifiAwareConnector.subscribeSession = null;
        wifiAwareConnector.stopServerSocket();
        // The delayed runnable is posted only when both started and initialized are set, after a
        // wait of 2000 ms.
        if (this.owner.started.get() && this.owner.initialized.get()) {
            WifiAwareConnector connector = this.owner;
            connector.handler.postDelayed(new ConnectorRunnable(connector, 0), 2000L);
        }
    }
}
