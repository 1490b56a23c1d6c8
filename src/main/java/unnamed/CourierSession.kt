package unnamed

import com.torrara.noghteha.model.DeliveryStatus

/**
 * What the courier tells the chat (KeyStore2.session, reached through KeyStore2.dispatch): the
 * message router, as RoutingHolder hands it to the courier's events (MessageAction kind 2,
 * ViewActions kind 3, ConfigurableFunction kinds 7 and 8).
 */
typealias CourierSession = RoutingHolder

/**
 * Event kind 7: a courier stored our envelope for [messageId], so the message shows as carried.
 * It stands for ConfigurableFunction kind 7, which MessageRelay names and which is not built.
 */
class MessageEvent(private val messageId: String, private val kind: Int) : (CourierSession) -> Unit {
    override fun invoke(session: CourierSession) {
        try {
            session.table.deliveryListener?.owner?.updateStatus(messageId, DeliveryStatus.Carried(false))
        } catch (e: Exception) {
            Logger.logFailure("Delivery listener failed: ", e.message, "msg")
        }
    }
}
