package unnamed

/**
 * What the courier tells the chat (KeyStore2.session, reached through KeyStore2.dispatch): a
 * message we sealed was taken on by a courier, or its delivery receipt came back.
 */
interface CourierSession {
    fun messageCarried(messageId: String)

    fun messageDelivered(messageId: String, recipientFingerprint: String, recipientKey: ByteArray?)
}

/** Event kind 7: a courier stored our envelope for [messageId]. */
class MessageEvent(private val messageId: String, private val kind: Int) : (CourierSession) -> Unit {
    override fun invoke(session: CourierSession) = session.messageCarried(messageId)
}

/** Event kind 3: the recipient's receipt for [messageId] came back through the couriers. */
class ReceiptEvent(
    private val messageId: String,
    private val fingerprint: String,
    private val key: ByteArray?,
    private val kind: Int,
) : (CourierSession) -> Unit {
    override fun invoke(session: CourierSession) = session.messageDelivered(messageId, fingerprint, key)
}
