package unnamed

import com.torrara.noghteha.model.IdentityAnnouncement
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.NoisePayload
import com.torrara.noghteha.model.NoisePayloadType
import com.torrara.noghteha.model.PrivateMessagePacket
import com.torrara.noghteha.model.RoutedPacket
import java.util.Date

/**
 * Where the packet processor hands each received packet: by type it updates the peers (ANNOUNCE,
 * LEAVE), gives public and channel messages to the mesh delegate, runs Noise handshakes and opens
 * encrypted payloads addressed to us (private messages, answered with a delivery ack; delivery
 * and read receipts), learns the route the packet came by, and offers every packet not addressed
 * to us to the relay manager. Broadcasts are remembered for gossip sync.
 */
class MeshSessionDelegate(@JvmField val service: MeshService) : SessionManager.Delegate {

    override fun onPacket(packet: RoutedPacket) {
        val inner = packet.packet
        val senderId = HexUtils.encodeHex(inner.senderID)
        val linkPeer = packet.peerID
        val security = service.getMeshTransport()
        if (security.isOwnId(senderId)) return
        if (linkPeer != null) {
            service.getPeers().onPeerSeen(linkPeer, packet.relayAddress)
            service.routingTable.update(senderId, linkPeer, maxOf(0, service.getSettings().maxTtl - (inner.ttl.toInt() and 0xff)))
            service.syncClient?.markSeen(linkPeer, inner)
        }
        val forUs = security.isForUs(inner)
        when (PacketType.fromCode(inner.type)) {
            PacketType.ANNOUNCE -> handleAnnounce(packet, senderId)
            PacketType.MESSAGE -> handleMessage(inner, senderId)
            PacketType.LEAVE -> handleLeave(inner, senderId)
            PacketType.NOISE_HANDSHAKE -> if (forUs) security.handleHandshake(packet)
            PacketType.NOISE_ENCRYPTED -> if (forUs) handleEncrypted(inner, senderId)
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

    private fun handleAnnounce(packet: RoutedPacket, senderId: String) {
        val inner = packet.packet
        val announcement = IdentityAnnouncement.decode(inner.payload) ?: run {
            MeshLog.warn("PacketProcessor", "Malformed announce from ${senderId.take(8)}")
            return
        }
        val security = service.getMeshTransport()
        if (!security.isTimestampValid(inner)) {
            MeshLog.warn("PacketProcessor", "Announce from ${senderId.take(8)} is too far off in time, ignored")
            return
        }
        val verified = security.verifySignature(inner, announcement.signingPublicKey)
        if (inner.signature != null && !verified) {
            MeshLog.warn("PacketProcessor", "Announce from ${senderId.take(8)} has a bad signature, ignored")
            return
        }
        val peers = service.getPeerManager()
        peers.addOrUpdatePeer(senderId, announcement.nickname)
        val current = peers.getPeer(senderId)
        if (current != null) {
            peers.peers[senderId] = PeerInfo(
                senderId, announcement.nickname, current.connected, current.direct,
                announcement.noisePublicKey, announcement.signingPublicKey, verified, System.currentTimeMillis(),
            )
        }
        (service.peerScannerLazy.value as PeerScanner).onPeerKey(senderId, announcement.noisePublicKey)
        service.syncClient?.trackPacket(inner)
        peers.notifyPeerListChanged()
    }

    private fun handleMessage(inner: ProtocolPacket, senderId: String) {
        val decoded = NoghtehaMessage.fromBinaryPayload(inner.payload) ?: run {
            MeshLog.warn("PacketProcessor", "Malformed message from ${senderId.take(8)}")
            return
        }
        val delegate = service.delegate ?: return
        if (delegate.isFingerprintBlocked(senderId) == true) return
        var message = decoded.copy(senderPeerID = senderId)
        val channel = message.channel
        val encrypted = message.encryptedContent
        if (message.isEncrypted && channel != null && encrypted != null) {
            if (!delegate.hasChannelKey(channel)) return
            val plain = delegate.decryptChannelBytes(encrypted, channel) ?: return
            message = message.copy(content = String(plain, Charsets.UTF_8), isEncrypted = false, encryptedContent = null)
        }
        service.getPeerManager().touchPeer(senderId)
        service.syncClient?.trackPacket(inner)
        delegate.didReceiveMessage(message)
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

    private fun handleEncrypted(inner: ProtocolPacket, senderId: String) {
        val plain = service.getMeshTransport().decrypt(inner) ?: return
        val payload = NoisePayload.decode(plain) ?: return
        val delegate = service.delegate
        when (payload.type) {
            NoisePayloadType.PRIVATE_MESSAGE -> {
                val pm = PrivateMessagePacket.decode(payload.data) ?: return
                if (delegate?.isFingerprintBlocked(senderId) == true) return
                val nickname = pm.senderNickname ?: service.getPeerManager().getPeerNickname(senderId) ?: senderId
                val message = NoghtehaMessage(
                    id = pm.messageID,
                    sender = nickname,
                    content = pm.content,
                    timestamp = Date(pm.timestamp ?: inner.timestamp),
                    isPrivate = true,
                    senderPeerID = senderId,
                    isForwarded = pm.isForwarded,
                    forwardedFrom = pm.forwardedFrom,
                    sequenceNumber = pm.sequenceNumber,
                )
                delegate?.didReceiveMessage(message)
                sendReceipt(NoisePayloadType.DELIVERED, pm.messageID, senderId)
            }
            NoisePayloadType.DELIVERED -> delegate?.didReceiveDeliveryAck(String(payload.data, Charsets.UTF_8), senderId)
            NoisePayloadType.READ_RECEIPT -> delegate?.didReceiveReadReceipt(String(payload.data, Charsets.UTF_8), senderId)
            else -> MeshLog.debug("PacketProcessor", "No handler for Noise payload ${payload.type} from ${senderId.take(8)}")
        }
    }

    /** An encrypted receipt for messageID back to the peer (delivery ack or read receipt). */
    fun sendReceipt(type: NoisePayloadType, messageID: String, peerID: String) {
        try {
            val noise = service.getNoiseService()
            if (!noise.hasSession(peerID)) return
            val encrypted = noise.encrypt(NoisePayload(type, messageID.toByteArray(Charsets.UTF_8)).encode(), peerID)
            val packet = ProtocolPacket(
                1.toByte(), PacketType.NOISE_ENCRYPTED.code, MeshService.peerIdToBytes(service.getPeerId()),
                MeshService.peerIdToBytes(peerID), System.currentTimeMillis(), encrypted, null,
                service.getSettings().maxTtl.toByte(),
            )
            service.dispatchPacket(service.signPacket(packet) ?: packet, peerID)
        } catch (e: Exception) {
            MeshLog.warn("PacketProcessor", "Could not send $type for $messageID to ${peerID.take(8)}: ${e.message}")
        }
    }
}
