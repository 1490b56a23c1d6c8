package com.torrara.noghteha.model

import unnamed.ProtocolPacket

/**
 * A packet on its way through the mesh: [peerID] is the peer it came from (or null when sent
 * locally), [relayAddress] the device address of the link it arrived on, [transferId] the file
 * transfer it belongs to.
 */
data class RoutedPacket(
    val packet: ProtocolPacket,
    val peerID: String? = null,
    val relayAddress: String? = null,
    val transferId: String? = null,
) {
    /**
     * For Java callers passing a Kotlin default mask: bit n set gives parameter n (packet = 0)
     * its default. The last argument is ignored.
     */
    constructor(
        packet: ProtocolPacket,
        peerID: String?,
        relayAddress: String?,
        transferId: String?,
        defaults: Int,
        unused: Any?,
    ) : this(
        packet,
        if (defaults and 0x2 != 0) null else peerID,
        if (defaults and 0x4 != 0) null else relayAddress,
        if (defaults and 0x8 != 0) null else transferId,
    )
}
