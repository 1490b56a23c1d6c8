package unnamed

/** One cached message MessageCache's retry loop has claimed for another send to its recipient. */
data class RetryRequest(
    @JvmField val packet: ProtocolPacket,
    @JvmField val messageID: String?,
    @JvmField val recipientPeerID: String,
)
