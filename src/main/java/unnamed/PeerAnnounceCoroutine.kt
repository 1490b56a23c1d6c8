/*
 * Handles an incoming announce for one link. It works out whether the link was already bound and
 * whether the announce counts as a proven peer ID rotation, and passes both to the deduplicator.
 * It then either rebinds an already bound link, binds a new one, or leaves the binding alone.
 * Changes to the shared holder map happen under the holder's lock, while the connected flags, peer
 * manager, courier and sync calls run outside it. After that it may start a Noise handshake with a
 * verified peer, and last it hands the packet to sync tracking.
 */
package unnamed

import com.torrara.noghteha.model.RoutedPacket
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun PacketProcessor.`peerAnnounce`(routed: RoutedPacket) {
    val packet = routed.packet
    val deviceAddress = routed.relayAddress  // Hardware device address
    val peerID = routed.peerID
    
    // Whether this connection already completed its first announce
    val wasAlreadyMapped = deviceAddress != null && 
        connectionManager.relay.connected[deviceAddress] == true
    
    // Check if this device was previously mapped to a different peer
    val previousPeer = if (deviceAddress != null) {
        // This read is taken without the holder lock, so the rotation gate below checks the
        // mapping again under the lock.
        connectionManager.relay.peerOf(deviceAddress)
    } else {
        null
    }

    // The deduplicator gets the device address only when this link already maps to the same peer
    // ID, a repeat announce from an unchanged peer; in every other case it gets null.
    val priorPeerForHandler = if (deviceAddress != null && peerID != null && 
        previousPeer == peerID) {
        deviceAddress
    } else {
        null
    }

    // Only packets of type 7 can count, and then only on a link's first announce or when the link
    // moves from one peer ID to another that provenRotations confirms. Example: a bound link maps
    // to A and the announce comes from B; isProven(A, B) false gives false, true gives true.
    val computedIsRotation = if (deviceAddress != null) {
        val provenRotations = deduplicator.provenRotations
        (packet.type == 7.toByte()) &&
        (!wasAlreadyMapped ||
            (previousPeer != null && peerID != null && previousPeer != peerID &&
                provenRotations.isProven(previousPeer, peerID)))
    } else {
        false
    }

    // A REJECTED result skips both the rebind and the first bind below; ACCEPTED_FIRST is only
    // reported as isFirst in the handshake log.
    val handlerResult = deduplicator.handleAnnounce(routed, priorPeerForHandler, computedIsRotation)
    val packetHandlerIsFirst = handlerResult == AnnounceResult.ACCEPTED_FIRST

    // Announce rotation gate: rebind only when the rotation is proven and no other
    // link maps the new peer ID; otherwise the incumbent is kept.
    if (deviceAddress != null && peerID != null && wasAlreadyMapped &&
        handlerResult != AnnounceResult.REJECTED &&
        packet.type == 7.toByte() &&
        previousPeer != null && previousPeer != peerID &&
        deduplicator.provenRotations.isProven(previousPeer, peerID)) {
        // Under the lock the mapping is read again. If it no longer names previousPeer, another
        // writer changed it after the unlocked read and nothing is done (STALE). If peersFor finds
        // links for the new peer ID, that incumbent stays bound. Only otherwise is this link moved
        // to the new ID.
        val holder = connectionManager.relay.holder.value
        val rebind = synchronized(holder.lock) {
            val key = holder.keyOf(deviceAddress)
            if (holder.map[key] != previousPeer) {
                RebindResult.STALE
            } else if (holder.peersFor(deviceAddress, peerID).isNotEmpty()) {
                RebindResult.INCUMBENT_KEPT
            } else {
                holder.map[key] = peerID
                RebindResult.REBOUND
            }
        }
        // These side effects run after the lock is released, and each sits in its own try, so a
        // failure is only logged and the rebind stays in place.
        when (rebind) {
            RebindResult.REBOUND -> {
                logInfo("PEER ID ROTATION: link ${deviceAddress.takeLast(8)} rebound from ${previousPeer.take(8)} to ${peerID.take(8)}")
                try {
                    peerManager.setDirect(peerID, true)
                } catch (e: Exception) {
                    logWarn("Failed to set direct connection for peer ${peerID.take(8)}...: ${e.message}")
                }
                // Move the courier contact to the rotated peer ID
                try {
                    // The old contact is removed before the new one is added; if removal throws,
                    // the add is skipped and only a warning is logged.
                    courier?.removeContact(previousPeer)
                    courier?.addContact(peerID)
                } catch (e: Exception) {
                    logWarn("Failed to move courier contact to ${peerID.take(8)}...: ${e.message}")
                }
            }
            RebindResult.INCUMBENT_KEPT -> {
                // A link that still has a bound fast link is left connected, and this branch
                // schedules no later release for it, unlike the first-bind path below.
                if (fastLinks.hasBoundLink(deviceAddress)) {
                    logInfo("DUPLICATE PEER: ${deviceAddress.takeLast(8)} kept until its fast link closes, peer ${peerID.take(8)} already has a bound link")
                } else {
                    logInfo("DUPLICATE PEER: releasing ${deviceAddress.takeLast(8)} - peer ${peerID.take(8)} already has a bound link, the incumbent is kept")
                    try {
                        connectionManager.relay.disconnect(deviceAddress)
                    } catch (e: Exception) {
                        logError("Failed to release superseded connection: ${e.message}")
                    }
                }
            }
            // STALE needs no action: the mapping is left as the other writer set it.
            RebindResult.STALE -> {}
        }
    }

    // Bind only on FIRST-contact announce (wasAlreadyMapped==false).
    if (deviceAddress != null && peerID != null && !wasAlreadyMapped && 
        handlerResult != AnnounceResult.REJECTED &&
        packet.type == 7.toByte()) {
        
        // Bind this link, then release other links still mapped to the same peer.
        val holder = connectionManager.relay.holder.value
        // The write and the peersFor read share one locked block, so the returned list is read
        // against the mapping just written.
        val toRemove = synchronized(holder.lock) {
            holder.map[holder.keyOf(deviceAddress)] = peerID
            holder.peersFor(deviceAddress, peerID)
        }
        // Setting this flag routes every later announce on this link to the rotation gate instead
        // of this first-bind block.
        connectionManager.relay.connected[deviceAddress] = true
        
        for (dupAddr in toRemove) {
            // The link was just mapped to this peer, so it must be skipped or it would release
            // itself.
            if (dupAddr == deviceAddress) continue  
            if (!fastLinks.hasBoundLink(dupAddr)) {
                disconnectPendingPeer(dupAddr, peerID, deviceAddress)
            } else {
                logInfo("DUPLICATE PEER: deferring release of ${dupAddr.takeLast(8)} while its fast link is active")
                // The link is not cut while its fast link is bound. After
                // DUPLICATE_RELEASE_DELAY_MS it is released only if it is still connected and its
                // fast link has closed; otherwise it stays, with no further retry.
                scope.launch {
                    delay(BluetoothConstants.DUPLICATE_RELEASE_DELAY_MS)
                    val stillConnected = connectionManager.relay.isConnected(dupAddr)
                    if (stillConnected && !fastLinks.hasBoundLink(dupAddr)) {
                        disconnectPendingPeer(dupAddr, peerID, deviceAddress)
                    }
                }
            }
        }
        
        logInfo("Mapped device ${deviceAddress.take(8)}... to peer ${peerID.take(8)}... on FIRST-ANNOUNCE for this connection")
        
        // Mark the peer as directly connected.
        try {
            // Marking direct, scheduling sync and adding the courier contact each have their own
            // try, so one failure is logged without skipping the others.
            peerManager.setDirect(peerID, true)
        } catch (e: Exception) {
            logWarn("Failed to set direct connection for peer ${peerID.take(8)}...: ${e.message}")
        }
        
        try {
            val sync = syncManager
            sync?.scheduleInitialSyncToPeer(peerID)
        } catch (e: Exception) {
            logWarn("Failed to schedule sync for peer ${peerID.take(8)}...: ${e.message}")
        }

        try { courier?.addContact(peerID) }
        catch (e: Exception) { logWarn("Failed to start courier contact with ${peerID.take(8)}...: ${e.message}") }
    }

    // SESSION FIX: Check if we need to initiate handshake with this peer
    if (peerID != null) {
        // The whole handshake decision shares one try, so a throw from getPeer, hasSession or
        // initiate skips the rest and only logs a warning.
        try {
            val peerInfo = peerManager.getPeer(peerID)
            if (peerInfo?.isVerified == true) {
                // Verified peer - check if we need session
                val hasSession = noiseService.hasSession(peerID)
                // Nothing starts while a session exists or a handshake is in progress, so repeated
                // announces do not start a second handshake.
                if (!hasSession && !noiseService.isHandshaking(peerID)) {
                    // Both sides compare the same two IDs with <, so for distinct IDs exactly one
                    // of them sees itself as the lower one.
                    val myID = myPeerID
                    
                    // Lower ID initiates deterministically
                    if (myID < peerID) {
                        logInfo("SESSION FIX: Initiating Noise handshake with verified peer ${peerID.take(8)}... (isFirst=$packetHandlerIsFirst)")
                        // When initiate returns null nothing is sent; a later announce tries again
                        // while there is still no session or handshake.
                        val handshakeData = noiseService.initiate(peerID)
                        
                        if (handshakeData != null) {
                            val idBytes = PacketProcessor.makePeerIDBytes(myPeerID)
                            val targetBytes = PacketProcessor.makePeerIDBytes(peerID)
                            
                            // The packet carries this node's ID as sender, the peer's ID as
                            // recipient, the current time and the handshake bytes, and goes
                            // through prepareOutgoing before being sent toward the peer.
                            val handshakePacket = ProtocolPacket(
                                1,
                                16,
                                idBytes,
                                targetBytes,
                                System.currentTimeMillis(),
                                handshakeData
                            )
                            
                            sendToMesh(prepareOutgoing(handshakePacket), peerID)
                            logInfo("SESSION FIX: Sent handshake to ${peerID.take(8)}... (${handshakeData.size} bytes)")
                        }
                    } else {
                        // They have smaller ID, they will initiate
                        // But if we've seen their ANNOUNCE multiple times without handshake, initiate
                        val announceCount = peerAttempts.compute(peerID) { _, v -> (v ?: 0) + 1 }!!
                        // Announces are counted per peer while waiting: counts 1 and 2 only log,
                        // and the third clears the entry and starts the handshake from this side.
                        // A further stall needs three more announces before the next fallback.
                        if (announceCount >= 3) {
                            logInfo("SESSION FIX: Fallback initiation for ${peerID.take(8)}... after $announceCount ANNOUNCEs without their handshake")
                            // The entry is cleared before initiate, so the count restarts even if
                            // initiate returns null or throws.
                            peerAttempts.remove(peerID)
                            
                            val handshakeData = noiseService.initiate(peerID)
                            if (handshakeData != null) {
                                val idBytes = PacketProcessor.makePeerIDBytes(myPeerID)
                                val targetBytes = PacketProcessor.makePeerIDBytes(peerID)
                                
                                val handshakePacket = ProtocolPacket(
                                    1,
                                    16,
                                    idBytes,
                                    targetBytes,
                                    System.currentTimeMillis(),
                                    handshakeData
                                )
                                
                                sendToMesh(prepareOutgoing(handshakePacket), peerID)
                                logInfo("SESSION FIX: Sent fallback handshake to ${peerID.take(8)}... (${handshakeData.size} bytes)")
                            }
                        } else {
                            logInfo("SESSION FIX: Waiting for peer ${peerID.take(8)}... to initiate (they have smaller ID, wait count: $announceCount/3)")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logWarn("SESSION FIX: Failed to initiate handshake with ${peerID.take(8)}...: ${e.message}")
        }
    }

    // Register the announce with sync.
    try {
        val sync = syncManager
        // Tracking runs whatever the deduplicator decided, REJECTED included, and a failure is
        // logged as an error, not thrown.
        sync?.track(routed.packet)
    } catch (e: Exception) {
        logError("Failed to track packet for sync: ${e.message}")
    }
}
