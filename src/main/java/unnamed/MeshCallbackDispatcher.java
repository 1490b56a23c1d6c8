/*
 * A single Function1 whose kind picks one of five callbacks over a MeshService. Kind 0 handles a
 * rotated ephemeral ID by updating the cached ID, the WiFi Aware publish and each manager. Kind 1
 * looks up peer info, kind 2 decides whether a device address may be evicted, and kind 3 caches an
 * undeliverable packet. Any other kind returns the device of the connection registered for an
 * address, or null.
 */
package unnamed;

import android.net.wifi.aware.PublishDiscoverySession;
import android.os.Build;

import com.torrara.noghteha.model.RoutedPacket;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeshCallbackDispatcher implements Function1 {
    /**
     * Fixed at construction; every value above 3 takes the default branch.
     */
    public final int kind;
    public final MeshService host;

    public MeshCallbackDispatcher(MeshService bleTransport, int i) {
        this.kind = i;
        this.host = bleTransport;
    }

    @Override
    public final Object invoke(Object obj) {
        int callbackKind = this.kind;
        MeshService bleTransport = this.host;
        switch (callbackKind) {
            case 0:
                String newId = (String) obj;
                hT.s(newId, "newID");
                hT.s("Ephemeral ID rotated to: " + newId + ", re-announcing...", "msg");
                // The previous ID serves only the final log line and may be null, which that line
                // handles.
                String previousId = bleTransport.savedTmpHash;
                bleTransport.savedTmpHash = newId;
                // WiFi Aware needs API 26 or later, so on older devices only the manager updates
                // below run.
                if (Build.VERSION.SDK_INT >= 26) {
                    ConnectionManager connectionManager = bleTransport.compositeTransport;
                    if (connectionManager != null && Build.VERSION.SDK_INT >= 26) {
                        WifiAwareConnector wifiAwareConnector = connectionManager.wifiAwareConnector;
                        if (wifiAwareConnector != null) {
                            String previousPeerId = wifiAwareConnector.peerId;
                            wifiAwareConnector.peerId = newId;
                            StringBuilder sb = new StringBuilder("WiFi Aware peer ID updated: ");
                            sb.append(wE0.I(8, previousPeerId));
                            sb.append("... -> ");
                            sb.append(wE0.I(8, newId));
                            sb.append("...");
                            hT.s(sb.toString(), "msg");
                            PublishDiscoverySession publishDiscoverySession = wifiAwareConnector.publishSession;
                            // Without an active publish session, the new ID is only stored and is
                            // not republished here.
                            if (publishDiscoverySession != null) {
                                try {
                                    // Runs after peerId is reassigned, so any use of peerId by
                                    // buildServiceInfo sees the new value.
                                    byte[] serviceInfo = wifiAwareConnector.buildServiceInfo();
                                    WifiAwareApiCheck.l();
                                    publishDiscoverySession.updatePublish(AwareConfigs.finishPublish(AwareConfigs.configurePublish(AwareConfigs.newPublishBuilder()).setServiceSpecificInfo(serviceInfo)).build());
                                } catch (Exception e) {
                                    PD.t("Failed to update WiFi Aware publish with new peer ID: ", e.getMessage(), "msg");
                                }
                            }
                        }
                    }
                }
                // These calls run on every API level, after the WiFi Aware step, and in this fixed
                // order.
                bleTransport.onEphemeralIdRotated();
                bleTransport.getSessionManager().updatePeerId(newId);
                bleTransport.getAdvertisingManager().updatePeerId(newId);
                bleTransport.getMeshTransport().updatePeerId(newId);
                bleTransport.getConnectionManager().updatePeerId(newId);
                StringBuilder sb2 = new StringBuilder("Broadcast peer ID cache updated: ");
                sb2.append(previousId != null ? wE0.I(8, previousId) : null);
                sb2.append("... -> ");
                sb2.append(wE0.I(8, newId));
                sb2.append("...");
                hT.s(sb2.toString(), "msg");
                return Unit.INSTANCE;
            case 1:
                String pid = (String) obj;
                hT.s(pid, "pid");
                return bleTransport.getPeerManager().getPeerInfo(pid);
            case 2:
                String deviceAddress = (String) obj;
                hT.s(deviceAddress, "deviceAddress");
                // Eviction is allowed only for an address mapped to a peer that has no Noise
                // session, no non-empty pending file queue and no busy BLE state. For example, a
                // peer with a live session returns false.
                try {
                    String peerId = bleTransport.getConnectionManager().addressRegistry.peerIdFor(deviceAddress);
                    // An address with no registered peer ID falls through to false.
                    if (peerId != null) {
                        boolean hasSession = bleTransport.getNoiseService().hasSession(peerId);
                        bleTransport.messageSender.getClass();
                        Collection collection = (CopyOnWriteArrayList) bleTransport.messageSender.pendingFileQueues.get(peerId);
                        boolean hasPendingFiles = false;
                        // A missing queue counts the same as an empty one.
                        if (collection != null) {
                            hasPendingFiles = !collection.isEmpty();
                        }
                        boolean busy = bleTransport.getBleManager().isBusy(deviceAddress);
                        if (!hasSession && !hasPendingFiles && !busy) {
                            return Boolean.TRUE;
                        }
                    }
                } catch (Exception e) {
                    PD.w("Error checking eviction safety for ", wE0.J(8, deviceAddress), ": ", e.getMessage(), "msg");
                }
                return Boolean.FALSE;
            case 3:
                RoutedPacket routed = (RoutedPacket) obj;
                hT.s(routed, "routed");
                try {
                    // The packet is stored under the ID that SyncClient.packetId derives from the
                    // same packet.
                    bleTransport.getPacketCache().cacheMessage(routed.getPacket(), SyncClient.packetId(routed.getPacket()));
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    PD.t("Failed to cache undeliverable packet: ", e.getMessage(), "msg");
                    return Unit.INSTANCE;
                }
            default:
                String address = (String) obj;
                hT.s(address, "address");
                DeviceConnection connection = (DeviceConnection) bleTransport.getConnectionManager().addressRegistry.getConnections().get(address);
                // Returns null when no connection is registered for the address.
                if (connection != null) {
                    return connection.device;
                }
                return null;
        }
    }
}
