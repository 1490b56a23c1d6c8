package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

/**
 * Posted with a delay by connectToPeer: asks the system for the Wi-Fi Aware data path to the peer,
 * unless the peer got connected meanwhile or the transport stopped.
 */
public final class ConnectRunnable implements Runnable {
    /** How long the system may take to bring up the data path before onUnavailable. */
    public static final int NDP_TIMEOUT_MS = 30_000;

    public final WifiAwareConnector connector;
    public final AwarePeer peer;
    public final ConnectivityManager connectivityManager;
    public final NetworkRequest networkRequest;
    public final ConnectivityManager.NetworkCallback networkCallback;

    public ConnectRunnable(WifiAwareConnector connector, AwarePeer peer, ConnectivityManager connectivityManager,
                           NetworkRequest networkRequest, ConnectivityManager.NetworkCallback networkCallback) {
        this.connector = connector;
        this.peer = peer;
        this.connectivityManager = connectivityManager;
        this.networkRequest = networkRequest;
        this.networkCallback = networkCallback;
    }

    @Override
    public final void run() {
        WifiAwareConnector connector = this.connector;
        String peerId = this.peer.peerId;
        if (!connector.active.get() || connector.connectedPeers.containsKey(peerId)) {
            connector.unregisterCallback(peerId);
            connector.removePeer(peerId);
            return;
        }
        // A newer attempt may have replaced this callback while the post was pending
        if (connector.networkCallbacks.get(peerId) != this.networkCallback) {
            return;
        }
        try {
            this.connectivityManager.requestNetwork(this.networkRequest, this.networkCallback, NDP_TIMEOUT_MS);
            Logger.logTriple("Requested WiFi Aware data path to ", StringUtil.take(8, peerId), "", "msg");
        } catch (Exception e) {
            Logger.logQuad("Failed to request WiFi Aware network for ", StringUtil.take(8, peerId), ": ", e.getMessage(), "msg");
            connector.networkCallbacks.remove(peerId);
            connector.removePeer(peerId);
        }
    }
}
