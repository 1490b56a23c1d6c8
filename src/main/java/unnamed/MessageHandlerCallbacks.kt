package unnamed

import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.RoutedPacket

// What the message handler asks of the mesh service through its callback object (MessageHandler
// .delegate, the service's RssiMonitor): received messages and receipts go to the mesh delegate,
// Noise payloads through the service's Noise sessions, verified announces into the peer manager,
// and packets out through the service.

/** Hands a received message to the mesh delegate; true if there was one to take it. */
fun RssiMonitor.onMessageReceived(message: NoghtehaMessage): Boolean {
    val target = service.delegate ?: return false
    // A blocked peer's messages are dropped (the chat's "/block" stores the fingerprint its peer ID is
    // known under, else the peer ID).
    val from = message.senderPeerID
    if (from != null && (target.isFingerprintBlocked(from) == true ||
            service.getPeerManager().keyCodec.resolveName(from)?.let { target.isFingerprintBlocked(it) } == true)) return false
    target.didReceiveMessage(message)
    return true
}

fun RssiMonitor.onDeliveryAckReceived(messageID: String, peerID: String) {
    // It arrived: the router's outbox no longer carries it.
    RoutingTable.instance?.takeIf { it.mesh == service }?.acknowledge(messageID)
    service.delegate?.didReceiveDeliveryAck(messageID, peerID)
}

fun RssiMonitor.onReadReceiptReceived(messageID: String, peerID: String) {
    service.delegate?.didReceiveReadReceipt(messageID, peerID)
}

/** A fast-link setup message (offer, answer, capability probe or reply): the BLE fast link takes it. */
fun RssiMonitor.onFastLinkControl(data: ByteArray, peerID: String) {
    service.getBleManager().onControlMessage(peerID, data)
}

fun RssiMonitor.getPeerNickname(peerID: String): String? = service.getPeerManager().getPeerNickname(peerID)

/** The plaintext of a Noise message from the peer, or null without a session or if it does not decrypt. */
fun RssiMonitor.decryptFromPeer(data: ByteArray, peerID: String): ByteArray? {
    val noise = service.getNoiseService()
    if (!noise.hasSession(peerID)) return null
    return try {
        noise.decrypt(data, peerID)
    } catch (e: Exception) {
        MeshLog.debug("MessageHandler", "Decryption from ${peerID.take(8)} failed: ${e.message}")
        null
    }
}

/** The data encrypted for the peer, or null without an established session. */
fun RssiMonitor.encryptForPeer(data: ByteArray, peerID: String): ByteArray? {
    val noise = service.getNoiseService()
    if (!noise.hasSession(peerID)) return null
    return noise.encrypt(data, peerID)
}

/** Drops the peer's (broken) session and starts a fresh handshake with it. */
fun RssiMonitor.initiateRehandshake(peerID: String) {
    service.getNoiseService().handshakes.removeSession(peerID)
    initiateHandshake(peerID)
}

/**
 * Stores a verified announce: nickname, Noise and signing keys (the peer counts as verified) and
 * the fingerprint binding of its Noise key. True if this is the peer's first announce.
 */
fun RssiMonitor.updatePeerInfo(peerID: String, nickname: String, noisePublicKey: ByteArray, signingPublicKey: ByteArray): Boolean {
    val peers = service.getPeerManager()
    val isFirst = !peers.announcedPeers.contains(peerID)
    peers.addOrUpdatePeer(peerID, nickname)
    val current = peers.getPeer(peerID) ?: return false
    peers.peers[peerID] = PeerInfo(
        peerID, nickname, current.connected, current.direct,
        noisePublicKey, signingPublicKey, true, current.lastSeen,
    )
    peers.fingerprints.storeFingerprintForPeer(peerID, noisePublicKey)
    return isFirst
}

/**
 * After a processed announce: a peer that rotated its ID drops its previous entry and the mesh
 * delegate is told of the rotation; the peer list listeners hear of the change, and the key
 * watcher sees the Noise key.
 */
fun RssiMonitor.onAnnounceProcessed(peerID: String, nickname: String, previousPeerID: String?, noisePublicKey: ByteArray) {
    val peers = service.getPeerManager()
    if (previousPeerID != null && previousPeerID != peerID) {
        peers.removePeer(previousPeerID, false)
        service.delegate?.didRotatePeerID(previousPeerID, peerID)
        MeshLog.info("MessageHandler", "Peer $nickname rotated ${previousPeerID.take(8)} -> ${peerID.take(8)}")
    }
    // The peer list listeners first: a failing key watcher must not keep the change from them.
    peers.notifyPeerListChanged()
    (service.peerScannerLazy.value as PeerScanner).onPeerKey(peerID, noisePublicKey)
}

/**
 * Signs the packet and broadcasts it on every link; relays carry it on (within its TTL) to a
 * recipient that is not directly connected.
 */
fun RssiMonitor.sendPacket(packet: ProtocolPacket) {
    MeshService.broadcastPacket(service, RoutedPacket(service.signPacket(packet) ?: packet))
}

/** The mesh service, as the broadcast-message handler reads it (also [RssiMonitor.service]). */
val RssiMonitor.host: MeshService get() = service

/** Channel keys and channel decryption: the mesh delegate (the chat's channel handling) holds them. */
val MeshService.channelManager: MeshDelegate? get() = delegate

/** The message handler's debug log. */
fun debugLog(message: String, tag: String) {
    MeshLog.debug("MessageHandler", message)
}
