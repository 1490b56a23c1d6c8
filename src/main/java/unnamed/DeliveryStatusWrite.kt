package unnamed

import com.torrara.noghteha.db.entity.MessageEntity
import com.torrara.noghteha.model.DeliveryStatus

/** A deferred MessageRepository2.updateDeliveryStatus; [get] estimates its size in bytes. */
class DeliveryStatusWrite(
    val messageId: String,
    val status: DeliveryStatus,
) : ValueProvider() {
    override fun get(): Long = 2L * (messageId.length + MessageEntity.serializeDeliveryStatus(status).length)
}
