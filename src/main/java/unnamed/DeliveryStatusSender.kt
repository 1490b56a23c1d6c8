/*
 * When run, writes the given delivery status for one tracking code through the repository's
 * database helper.
 */
package unnamed

import com.torrara.noghteha.model.DeliveryStatus

class DeliveryStatusSender(
    private val repository: MessageRepository,
    private val trackingCode: String,
    private val status: DeliveryStatus
) {
    suspend fun run() {
        repository.getDatabaseHelper().updateDeliveryStatus(trackingCode, status)
    }
}
