package unnamed;

import android.content.Context;
import android.os.Build;
import com.torrara.noghteha.NoghtehaApplication;
import com.torrara.noghteha.model.RoutedPacket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * The composite transport: BLE (the service's connection manager) plus Wi-Fi Aware where the
 * device has it. Keeps for every peer which transports reach it ({@link #peerRoutes}; an entry
 * goes once no transport reaches the peer), and hands packets arriving over Wi-Fi Aware to
 * {@link #listener}, which puts them on the same packet processor as BLE packets. MeshService
 * broadcasts over both (broadcastPacket) and starts the Wi-Fi Aware part in startServices.
 */
public final class ConnectionManager implements WifiAwareConnector.PacketSink {
    /** Packets that arrived over Wi-Fi Aware. */
    public interface Listener {
        void onPacketReceived(RoutedPacket packet);
    }

    public final Context context;
    public final MeshService service;
    public final PacketValidator meshTransport;
    public volatile WifiAwareConnector wifiAware;
    public volatile WifiAwareConnector wifiAwareConnector;
    public final AtomicBoolean active = new AtomicBoolean(false);
    public CoroutineScope scope;
    public volatile Listener listener;
    public final ConcurrentHashMap<String, CompositePeerInfo> peerRoutes = new ConcurrentHashMap<>();

    public ConnectionManager(Context context, MeshService service, PacketValidator meshTransport) {
        this.context = context;
        this.service = service;
        this.meshTransport = meshTransport;
        CoroutineDispatcher ioDispatcher = ky.f;
        this.scope = PD.e(ioDispatcher, ioDispatcher);
    }

    /**
     * Takes the Wi-Fi Aware transport the app's graph provides (TransportModule: null without the
     * wifi.aware feature or below API 29); without it the composite runs on BLE alone. It is
     * advertised and dialled with our current peer ID from the start; a rotation replaces it
     * (MeshCallbackDispatcher kind 0).
     */
    public void setUp() {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        WifiAwareConnector connector = ((NoghtehaApplication) context.getApplicationContext()).getInjectedWifiAwareTransport().get();
        if (connector == null) {
            MeshLog.info("CompositeTransport", "WiFi Aware not supported on this device, BLE only");
            return;
        }
        connector.peerId = service.getPeerId();
        wifiAware = connector;
        wifiAwareConnector = connector;
        connector.composite = this;
        MeshLog.info("CompositeTransport", "WiFi Aware transport created");
    }

    public boolean isWifiAwareActive() {
        WifiAwareConnector connector = wifiAware;
        return active.get() && connector != null && connector.initialized.get() && !connector.shuttingDown.get();
    }

    /** A packet arrived over Wi-Fi Aware from peerID; a packet that does not decode is dropped. */
    public boolean onPacketReceived(byte[] data, String peerID) {
        ProtocolPacket packet = ProtocolPacket.fromBinaryData(data);
        if (packet == null) {
            MeshLog.warn("CompositeTransport", "Undecodable WiFi Aware packet from " + AddressFormatter.prefix(8, peerID));
            return false;
        }
        updateWifiAware(peerID, true);
        Listener current = listener;
        if (current == null) {
            return false;
        }
        current.onPacketReceived(new RoutedPacket(packet, peerID, "aware:" + peerID, null, 8, null));
        return true;
    }

    public void updateWifiAware(String peerID, boolean connected) {
        peerRoutes.compute(peerID, new BiComputeFunction(0, new PeerRouteUpdater(this, peerID, connected)));
    }

    public void updateBle(String peerID, boolean connected) {
        update(peerID, connected);
    }

    public void updateNostr(String peerID, boolean reachable) {
        peerRoutes.compute(peerID, (id, info) -> {
            CompositePeerInfo entry = info != null ? info : new CompositePeerInfo(id);
            entry.nostrReachable = reachable;
            entry.lastUpdated = System.currentTimeMillis();
            return entry.wifiAwareConnected || entry.bleConnected || entry.nostrReachable ? entry : null;
        });
    }

    /** The transports reaching a peer, in preference order (Wi-Fi Aware first). */
    public List<String> transportsFor(String peerID) {
        ArrayList<String> transports = new ArrayList<>();
        CompositePeerInfo info = peerRoutes.get(peerID);
        if (info != null) {
            if (info.wifiAwareConnected) {
                transports.add("wifi_aware");
            }
            if (info.bleConnected) {
                transports.add("ble");
            }
            if (info.nostrReachable) {
                transports.add("nostr");
            }
        }
        return transports;
    }

    /**
     * The transport a packet to the peer takes: the first in preference order (Wi-Fi Aware, BLE,
     * Nostr), or null when none reaches it.
     */
    public TransportKind routeFor(String peerID) {
        CompositePeerInfo info = peerRoutes.get(peerID);
        if (info == null) {
            return null;
        }
        if (info.wifiAwareConnected) {
            return TransportKind.WIFI_AWARE;
        }
        if (info.bleConnected) {
            return TransportKind.BLE;
        }
        return info.nostrReachable ? TransportKind.NOSTR : null;
    }

    private void update(String peerID, boolean connected) {
        peerRoutes.compute(peerID, (id, info) -> {
            CompositePeerInfo entry = info != null ? info : new CompositePeerInfo(id);
            entry.bleConnected = connected;
            entry.lastUpdated = System.currentTimeMillis();
            if (entry.wifiAwareConnected || entry.bleConnected || entry.nostrReachable) {
                return entry;
            }
            MeshLog.debug("CompositeTransport", "Peer " + AddressFormatter.prefix(8, id)
                    + "... disconnected from all transports, removed from peerRoutes");
            return null;
        });
    }
}
