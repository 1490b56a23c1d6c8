package unnamed

import com.torrara.noghteha.model.RoutedPacket
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Where the packet processor hands each received packet. The packet security (PacketValidator,
 * the service's "SecurityManager") first drops our own packets, repeats and packets without a
 * valid required signature; then, by type, the message handler takes announces, public and
 * channel messages (also broadcast files) and Noise-encrypted payloads addressed to us, fragments
 * go to the fragment manager and the rebuilt packet comes back through here, Noise handshakes
 * addressed to us are answered, and LEAVE updates the peers. The route the packet came by is
 * learnt, and every packet not addressed to us (PacketRouter) is offered to the relay manager.
 * Broadcasts are remembered for gossip sync.
 */
class MeshSessionDelegate(@JvmField val service: MeshService) : SessionManager.Delegate {
    /** The message handler, reporting to the service's callback object. */
    // Made with the first packet: they need the static peer ID, and the fragment manager starts its loops.
    val messageHandler: MessageHandler by lazy {
        MessageHandler(service.getStaticPeerId(), service.context, service.favoritesService).also {
            it.delegate = service.peerCallbacks
        }
    }
    val router: PacketRouter by lazy { PacketRouter(service.getStaticPeerId()) }
    val fragments: FragmentManager by lazy { FragmentManager().also { it.transport = service.peerCallbacks } }
    private var ephemeralId: String? = null

    // The announce handler's names for the parts of the service it works with.
    val connectionManager: BluetoothTransport get() = service.getConnectionManager()
    val deduplicator: MessageHandler get() = messageHandler
    val peerManager: PeerManager get() = service.getPeerManager()
    val courier: KeyStore2? get() = service.courier
    val fastLinks: FastLinkManager get() = service.getBleManager()
    val scope: CoroutineScope get() = service.getServiceScope()
    val syncManager: SyncClient? get() = service.syncClient
    val noiseService: EncryptionHandler get() = service.getNoiseService()
    val myPeerID: String get() = service.getPeerId()

    /** Announces seen from a peer with no session and no handshake under way (the fallback counter). */
    val peerAttempts = ConcurrentHashMap<String, Int>()

    /** Signs an outgoing packet; it goes unsigned when no signature can be made. */
    fun prepareOutgoing(packet: ProtocolPacket): ProtocolPacket = service.signPacket(packet) ?: packet

    fun sendToMesh(packet: ProtocolPacket, peerID: String) = service.dispatchPacket(packet, peerID)

    /**
     * [address] is a second link to [peerID], now bound on [newAddress]: a watch decides when the
     * service releases it (ConnectionWatchTask).
     */
    fun disconnectPendingPeer(address: String, peerID: String, newAddress: String) {
        scope.launch { ConnectionWatchTask(service, address, newAddress, peerID).run() }
    }

    override fun onPacket(packet: RoutedPacket) {
        val inner = packet.packet
        val senderId = HexUtils.encodeHex(inner.senderID)
        val linkPeer = packet.peerID
        val security = service.getMeshTransport()
        syncEphemeralId(security.ephemeralId)
        if (security.validatePacket(inner, linkPeer ?: senderId) !== EmptyContext.EMPTY) return
        if (linkPeer != null) {
            service.getPeers().onPeerSeen(linkPeer, packet.relayAddress)
            service.routingTable.update(senderId, linkPeer, maxOf(0, service.getSettings().maxTtl - (inner.ttl.toInt() and 0xff)))
            service.syncClient?.markSeen(linkPeer, inner)
        }
        val forUs = router.isForMe(inner)
        when (PacketType.fromCode(inner.type)) {
            // The announce handler (PeerAnnounceCoroutine.kt) checks it, binds the link and tracks it for sync.
            PacketType.ANNOUNCE -> runBlocking { peerAnnounce(packet) }
            PacketType.MESSAGE, PacketType.FILE_TRANSFER -> {
                messageHandler.receivePacket(packet)
                service.syncClient?.trackPacket(inner)
            }
            PacketType.LEAVE -> handleLeave(inner, senderId)
            PacketType.NOISE_HANDSHAKE -> if (forUs) handleHandshake(inner, senderId)
            // Courier gossip between neighbours goes to the courier's relay.
            PacketType.COURIER -> if (forUs) inner.payload?.let { service.courier?.onFrame(it, senderId) }
            PacketType.NOISE_ENCRYPTED -> if (forUs) runBlocking { messageHandler.handleNoiseEncrypted(packet) }
            PacketType.FRAGMENT -> fragments.handleFragment(inner)?.let { whole ->
                onPacket(RoutedPacket(whole, packet.peerID, packet.relayAddress, packet.transferId))
            }
            else -> MeshLog.debug("PacketProcessor", "No handler for packet type ${ContactStore.nameOf(inner.type)} from ${senderId.take(8)}")
        }
        if (!forUs) {
            val networkSize = service.getPeerManager().getActivePeers().size
            if (service.getRelayManager().handle(packet, false, networkSize, service.getSettings())) {
                service.syncClient?.trackPacket(inner)
            }
        }
    }

    override fun onPeerIdle(peerID: String) {
        MeshLog.debug("PacketProcessor", "No packets from ${peerID.take(8)} for a while")
        service.getPeers().removePeer(peerID)
    }

    /** The message handler and router learn a new ephemeral ID when the packet security has one. */
    private fun syncEphemeralId(current: String?) {
        if (current == ephemeralId) return
        ephemeralId = current
        messageHandler.updateEphemeralId(current)
        router.ephemeralPeerId = current
        // The current ephemeral ID stays ours until it is replaced.
        router.ephemeralExpiry = Long.MAX_VALUE
    }

    /** Runs one incoming Noise handshake message: a reply goes back, and an established session is reported. */
    private fun handleHandshake(inner: ProtocolPacket, peerID: String) {
        val noise = service.getNoiseService()
        val response = try {
            noise.processHandshakeMessage(inner.payload, peerID)
        } catch (e: Exception) {
            MeshLog.warn("PacketProcessor", "Handshake from ${peerID.take(8)} failed: ${e.message}")
            return
        }
        val callbacks = service.getMeshTransport().service ?: return
        if (response != null) callbacks.sendHandshakeResponse(peerID, response)
        if (noise.hasSession(peerID)) callbacks.onSessionEstablished(peerID)
    }

    private fun handleLeave(inner: ProtocolPacket, senderId: String) {
        val text = inner.payload?.let { String(it, Charsets.UTF_8) }.orEmpty()
        if (text.startsWith("#")) {
            service.delegate?.didReceiveChannelLeave(text, senderId)
        } else {
            service.getPeerManager().removePeer(senderId, false)
            service.getPeers().removePeer(senderId)
        }
    }

    companion object {
        /** A hex peer ID as the 8 bytes a packet carries. */
        @JvmStatic
        fun makePeerIDBytes(peerID: String): ByteArray = MeshService.peerIdToBytes(peerID)
    }
}
