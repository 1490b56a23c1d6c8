package unnamed;

import com.torrara.noghteha.model.RoutedPacket;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The mesh service's callback object. MeshService hands one to each component it wires up
 * (kind says which: 5 the peer manager's peer-list listener, 10 the message sender, ...); every
 * one reaches back into the same service through {@link #service} (also read as {@link #holder}
 * and {@link #meshService}). Transfer outcomes reported by the fragment senders go through the
 * static members.
 */
public final class RssiMonitor implements Function0<Unit>, SyncClient.Delegate, SyncClient.RequestListener,
        ForegroundManager.Listener, MeshSettings.Listener, MeshRoutes.Callback,
        PacketRelayManager.Listener, ConnectionManager.Listener {
    /** Outcome of each finished outgoing transfer or broadcast, by message ID (true = delivered). */
    public static final ConcurrentHashMap<String, Boolean> transferResults = new ConcurrentHashMap<>();

    public final MeshService service;
    public final MeshService holder;
    public final MeshService meshService;
    public final int kind;

    public RssiMonitor(MeshService service, int kind) {
        this.service = service;
        this.holder = service;
        this.meshService = service;
        this.kind = kind;
    }

    /**
     * The no-argument callback. For the peer manager's listener (kind 5) the delegate gets the
     * current active peer list and the foreground service's notification its size.
     */
    @Override
    public Unit invoke() {
        switch (kind) {
            case 5: {
                MeshDelegate delegate = service.delegate;
                if (delegate != null) {
                    delegate.didUpdatePeerList(service.getPeerManager().getActivePeers());
                }
                com.torrara.noghteha.mesh.BluetoothMeshForegroundService.onPeerCountChanged(service.getPeerManager().getActivePeers().size());
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Callback kind " + kind + " takes arguments");
        }
    }

    /** Starts a Noise handshake with the peer unless a session exists or one is under way. */
    public final void initiateHandshake(String peerID) {
        EncryptionHandler noise = service.getNoiseService();
        if (noise.hasSession(peerID) || noise.isHandshaking(peerID)) {
            return;
        }
        noise.initiateHandshake(peerID);
    }

    public final void requestHandshake(String peerID) {
        initiateHandshake(peerID);
    }

    /**
     * Something for the peer has been queued until a session exists: starts the handshake; the
     * queue is flushed when the session is established.
     */
    public final void markPending(String peerID) {
        initiateHandshake(peerID);
    }

    /** The peer manager removed a peer: the delegate gets the new active peer list. */
    public final void notifyPeerRemoved(String peerID) {
        MeshDelegate delegate = service.delegate;
        if (delegate != null) {
            delegate.didUpdatePeerList(service.getPeerManager().getActivePeers());
        }
    }

    /** Records a packet this device sent or relayed, so gossip sync can offer it to peers. */
    public final void trackPacket(ProtocolPacket packet) {
        SyncClient client = service.syncClient;
        if (client != null) {
            client.trackPacket(packet);
        }
    }

    public final void track(ProtocolPacket packet) {
        trackPacket(packet);
    }

    public final void trackForSync(ProtocolPacket packet) {
        trackPacket(packet);
    }

    public final void trackSentPacket(ProtocolPacket packet) {
        trackPacket(packet);
    }

    /**
     * The panic handler's call (kind 12): wipes the stored ephemeral identity (ID, timestamp,
     * counter and device secret), then makes a fresh secret and ID.
     */
    public final void b() {
        if (kind != 12) {
            throw new IllegalStateException("Callback kind " + kind + " has no wipe step");
        }
        EphemeralIdentity identity = service.getEphemeralIdManager();
        identity.prefs.edit().clear().commit();
        identity.loadSecret();
        identity.rotate();
    }

    /**
     * The peer registry's current-peer callback (kind 8): the peer just became reachable, so what
     * was queued for it waiting on a session is flushed.
     */
    public final void handlePeer(String peerID) {
        service.flushPendingMessages(peerID);
        service.flushPendingFileTransfers(peerID);
    }

    /** The gossip sync's peers (kind 3): the peers on a live link now. */
    @Override
    public List<String> getConnectedPeerIds() {
        return service.getPeers().getReachablePeerIds();
    }

    /** Sends one packet to one peer over the BLE transport (gossip sync, kind 3). */
    @Override
    public void sendPacketToPeer(String peerID, ProtocolPacket packet) {
        service.dispatchPacket(packet, peerID);
    }

    /** A peer is about to be synced (kind 4): it first gets our announce. */
    @Override
    public void onSyncRequest(String peerID) {
        service.sendAnnounceToPeer(peerID);
    }

    /** The foreground manager's verdict (kind 0): low power in the background without peers. */
    @Override
    public void onLowPowerChanged(boolean lowPower) {
        service.setLowPowerMode(lowPower);
    }

    /** A Noise handshake reply (kind 6) goes back to the peer as a signed NOISE_HANDSHAKE packet. */
    public void sendHandshakeResponse(String peerID, byte[] response) {
        ProtocolPacket packet = new ProtocolPacket((byte) 1, PacketType.NOISE_HANDSHAKE.code,
                MeshService.peerIdToBytes(service.getPeerId()), MeshService.peerIdToBytes(peerID),
                System.currentTimeMillis(), response);
        ProtocolPacket signed = service.signPacket(packet);
        service.dispatchPacket(signed != null ? signed : packet, peerID);
    }

    /** A session came up (kind 6): what waited for it is sent now, the router's outbox too (its session listener). */
    public void onSessionEstablished(String peerID) {
        service.flushPendingMessages(peerID);
        service.flushPendingFileTransfers(peerID);
        recordProvenKey(peerID);
        RoutingTable router = RoutingTable.instance;
        if (router != null && router.mesh == service && router.getSessionListener() != null) {
            router.getSessionListener().invoke(peerID);
        }
    }

    /**
     * A BLE link went down (the transport's link listener, kind 0). The peer on it is no longer
     * reached there; once no link reaches it, it is away: not connected (so the router keeps what
     * is typed for it and seals a courier copy), no longer the courier's neighbour, and gone from
     * the peer list, so its return counts as a new arrival.
     */
    public final void onLinkLost(String address, String peerID) {
        PeerRegistry registry = service.getPeers();
        String registered = registry.onLinkLost(address);
        String lost = peerID != null ? peerID : registered;
        if (lost == null || registry.isReachable(lost) || service.getConnectionManager().getConnectionPool().addressOf(lost) != null) {
            return;
        }
        PeerManager peers = service.getPeerManager();
        PeerInfo info = peers.getPeer(lost);
        if (info != null) {
            // Everything but the connected and direct flags is kept.
            peers.peers.put(lost, PeerInfo.copyWith(info, null, false, false, null, 0L, 0xF3));
        }
        KeyStore2 courier = service.courier;
        if (courier != null) {
            courier.forgetPeer(lost);
        }
        peers.persistConnectedPeers();
        peers.notifyPeerListChanged();
    }

    /** The session proved the peer's static key: the courier keeps it, so mail to the peer can be sealed while it is away. */
    private void recordProvenKey(String peerID) {
        KeyStore2 courier = service.courier;
        byte[] key = service.getNoiseService().getPeerStaticKey(peerID);
        if (courier != null && key != null && courier.isAvailable()) {
            CoroutineLauncher.launch(courier.getScope(), courier.getSendScope(), null, new ProvenKeyRecorder(null, courier, peerID, key), 2);
        }
    }

    /** Mesh settings changed (kind 7): peers hear our identity again under the new settings. */
    @Override
    public void onSettingsChanged(MeshSettings settings) {
        service.announceToAll();
    }

    /** A new or changed route (kind 11): queued work for a peer with a session can go out now. */
    @Override
    public void onRouteChanged(String peerID, String nextHop, int hops) {
        if (service.getNoiseService().hasSession(peerID)) {
            service.flushPendingMessages(peerID);
        }
    }

    /** A relayed packet (kind 13) goes to every reachable peer but the one it came from. */
    @Override
    public void relayPacket(RoutedPacket packet) {
        MeshService.broadcastPacket(service, packet);
    }

    /** A packet from Wi-Fi Aware (kind 2) joins the BLE packets on the packet processor. */
    @Override
    public void onPacketReceived(RoutedPacket packet) {
        service.getSessionManager().processor.submit(packet);
    }

    /** Records whether a transfer reached its recipient. */
    public static void setDelivered(String messageID, boolean delivered) {
        transferResults.put(messageID, delivered);
    }

    public static void reportTransferResult(String messageID, boolean delivered) {
        setDelivered(messageID, delivered);
    }

    public static void onBroadcastFinished(String messageID, boolean success) {
        setDelivered(messageID, success);
    }

    // What the fast link (FastLinkManager.host) asks of the mesh service.

    /** True while the device hides itself (maximum stealth level): the fast link stays off then. */
    public final boolean isBlocked() {
        return !StealthSettings.getInstance(service.context).belowMaximum.getValue();
    }

    /** Our static X25519 public key, or null before the identity is loaded. */
    public final byte[] localPublicKey() {
        return service.getNoiseService().getStaticPublicKey();
    }

    /** The peer's proven static key: its live Noise session's, or the stored one matching its fingerprint. */
    public final byte[] publicKeyFor(String peerID) {
        return service.getProvenIdentity(peerID);
    }

    public final String fingerprintFor(String peerID) {
        return service.getPeerManager().getFingerprint(peerID);
    }

    public final String fingerprintOf(byte[] publicKey) {
        return service.getPeerManager().fingerprintOf(publicKey);
    }

    /** The static-static X25519 secret with the peer (both sides compute the same), or null. */
    public final byte[] sharedKey(String peerID) {
        byte[] peerKey = publicKeyFor(peerID);
        if (peerKey == null) {
            return null;
        }
        HandshakeManager handshakes = service.getNoiseService().handshakes;
        HandshakeManager.StaticKeyPair keys;
        synchronized (handshakes.lock) {
            keys = handshakes.session;
        }
        if (keys == null) {
            return null;
        }
        try {
            return X25519Ops.agree(keys.privateKey, peerKey);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether a GATT link to the Bluetooth address is open. */
    /** A link's RSSI was read: it becomes the RSSI of the peer bound to that link. */
    public final void recordRssi(int rssi, String address) {
        String peerID = service.getConnectionManager().connectionTracker.peerIdFor(address);
        if (peerID != null) {
            service.getPeerManager().rssiByPeer.put(peerID, rssi);
        }
    }

    public final boolean isConnected(String address) {
        return service.getConnectionManager().addressRegistry.hasConnection(address);
    }

    /**
     * The BLE link to a directly connected peer, or null. initiatorListens is the offer's mode
     * when we answer one; when we initiate (null) the responder listens if we are its GATT client.
     */
    public final PeerHandle resolveDevice(String peerID, Boolean initiatorListens) {
        ConnectionRegistry registry = service.getConnectionManager().addressRegistry;
        String address = registry.addressOf(peerID);
        if (address == null) {
            return null;
        }
        DeviceConnection connection = registry.connections.get(address);
        if (connection == null) {
            return null;
        }
        boolean responderListens = initiatorListens != null ? !initiatorListens : connection.isClient;
        return new PeerHandle(peerID, address, responderListens);
    }

    /** Sends a fast-link setup message to the peer inside its Noise session; false without one. */
    public final boolean send(byte[] message, String peerID) {
        EncryptionHandler noise = service.getNoiseService();
        if (!noise.hasSession(peerID)) {
            return false;
        }
        try {
            byte[] encrypted = noise.encrypt(
                    new com.torrara.noghteha.model.NoisePayload(com.torrara.noghteha.model.NoisePayloadType.FAST_LINK, message).encode(),
                    peerID);
            ProtocolPacket packet = new ProtocolPacket((byte) 1, PacketType.NOISE_ENCRYPTED.code,
                    MeshService.peerIdToBytes(service.getMyPeerId()), MeshService.peerIdToBytes(peerID),
                    System.currentTimeMillis(), encrypted);
            ProtocolPacket signed = service.signPacket(packet);
            MeshService.broadcastPacket(service, new RoutedPacket(signed != null ? signed : packet, null, null, null, 14, null));
            return true;
        } catch (Exception e) {
            MeshLog.warn("FastLink", "Failed to send a fast-link message: " + e.getMessage());
            return false;
        }
    }

    // What the courier (KeyStore2, MessageRelay, MailDelivery) asks of the mesh service.

    /** Courier mail ids already shown, per service, so a second copy is reported as a duplicate. */
    private static final java.util.Map<MeshService, java.util.Set<String>> deliveredMail =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** Whether the courier leaves this neighbour out: our own ID, or a peer whose fingerprint is blocked. */
    public final boolean shouldSkipPeer(String peerID) {
        if (peerID.equals(service.getPeerId()) || peerID.equals(service.getStaticPeerId())) {
            return true;
        }
        String fingerprint = fingerprintFor(peerID);
        MeshDelegate delegate = service.delegate;
        return fingerprint != null && delegate != null && Boolean.TRUE.equals(delegate.isFingerprintBlocked(fingerprint));
    }

    /** Whether the static key is a contact the user keeps (a favourite). */
    public final boolean isKnownKey(byte[] staticKey) {
        String peerID = service.getPeerManager().derivePeerID(staticKey);
        MeshDelegate delegate = service.delegate;
        return peerID != null && delegate != null && delegate.isFavorite(peerID);
    }

    /**
     * Hands courier mail opened for us to the chat as a private message from the sender's static
     * key. Mail from ourselves or a blocked sender is refused; without a chat to show it to it is
     * kept for later.
     */
    public final ConsumeResult deliver(byte[] senderKey, CourierMessage message) {
        if (java.util.Arrays.equals(senderKey, localPublicKey())) {
            return ConsumeResult.REFUSED;
        }
        MeshDelegate delegate = service.delegate;
        if (delegate == null) {
            return ConsumeResult.NOT_CONSUMED;
        }
        if (Boolean.TRUE.equals(delegate.isFingerprintBlocked(fingerprintOf(senderKey)))) {
            return ConsumeResult.REFUSED;
        }
        java.util.Set<String> shown = deliveredMail.computeIfAbsent(service, s -> ConcurrentHashMap.newKeySet());
        if (!shown.add(message.messageId)) {
            return ConsumeResult.DUPLICATE;
        }
        String senderPeerID = service.getPeerManager().derivePeerID(senderKey);
        String sender = message.nickname != null ? message.nickname : senderPeerID;
        delegate.didReceiveMessage(new com.torrara.noghteha.model.NoghtehaMessage(message.messageId, sender, message.content,
                null, new java.util.Date(message.sentAtMs), false, null, true, delegate.getNickname(), senderPeerID,
                null, null, null, false, null, null, message.forwarded, null, null, false, true, 0, null));
        return ConsumeResult.CONSUMED;
    }
}
