package unnamed;

/**
 * Where one fast-link transfer stands (TransferSession). TransferSession.checkTimeouts branches on
 * the ordinals of OFFER_SENT (1), CONNECTING (2), CONFIRMING (3), STREAMING (5) and
 * AWAITING_FINAL_ACK (6), so the order is fixed. COMPLETED, FELL_BACK and CANCELLED are terminal.
 */
public enum LinkState {
    IDLE,
    /** Our offer went out; waiting for accept or reject. */
    OFFER_SENT,
    /** The L2CAP socket is being opened. */
    CONNECTING,
    /** The socket is open; waiting for both hellos. */
    CONFIRMING,
    /** The link is up; the transfer waits for its turn on the channel. */
    QUEUED,
    STREAMING,
    /** All chunks went out; waiting for the receiver's final ack. */
    AWAITING_FINAL_ACK,
    COMPLETED,
    /** Handed to the GATT route. */
    FELL_BACK,
    CANCELLED
}
