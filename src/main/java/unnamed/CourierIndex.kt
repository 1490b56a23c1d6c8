package unnamed

/** Which of our messages still have an envelope out with the couriers (the courier's sent-envelope store). */
class CourierIndex(private val mesh: MeshService) {
    fun hasCourier(messageId: String): Boolean {
        val envelopes = mesh.courier?.storage?.envelopes ?: return false
        return envelopes.getEntriesForMessage(messageId).isNotEmpty()
    }
}
