package unnamed;

/**
 * Delivery state of a store-and-forward entry (StoredMessage) and of its id in MessageCache's
 * status map: PENDING when cached, SENDING while a (re)send is under way, FAILED_WILL_RETRY after a
 * failed attempt with a retry time set, DELIVERED once acknowledged.
 */
public enum DeliveryState {
    PENDING,
    SENDING,
    FAILED_WILL_RETRY,
    DELIVERED
}
