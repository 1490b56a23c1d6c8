package unnamed;

/**
 * Why a fast-link transfer fell back to GATT (TransferSession.reason). NONE until it does.
 * TransferSession.isTimedOut counts the three setup timeouts and SETUP_FAILED as timeouts.
 */
public enum EntryValue {
    NONE,
    OFFER_TIMEOUT,
    CONNECT_TIMEOUT,
    CONFIRM_TIMEOUT,
    SETUP_FAILED,
    /** The whole transfer overran TransferTimeouts.totalTimeout. */
    TRANSFER_TIMEOUT,
    /** No progress within the per-state deadline while streaming or awaiting the final ack. */
    STALLED,
    RECEIVER_REFUSED,
    /** The peer's key or fingerprint changed while the transfer was pending. */
    IDENTITY_CHANGED,
    /** The GATT connection to the peer went away. */
    DISCONNECTED,
    CHANNEL_CLOSED,
    /** The peer rejected our offer. */
    REJECTED
}
