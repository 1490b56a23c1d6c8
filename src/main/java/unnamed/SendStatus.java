package unnamed;

/**
 * How ChannelSession.send ended for one transfer. FastLinkManager.runTransfer switches on the
 * ordinal: OK completes; HASH_MISMATCH, QUOTA, TOO_LARGE and PEER_CANCELLED are the receiver's
 * refusal; STALLED also closes the channel; CHANNEL_CLOSED and ABORTED fail with a closed
 * channel; NOT_CONFIRMED counts as a failed setup.
 */
public enum SendStatus {
    OK,
    HASH_MISMATCH,
    QUOTA,
    TOO_LARGE,
    STALLED,
    CHANNEL_CLOSED,
    PEER_CANCELLED,
    ABORTED,
    NOT_CONFIRMED
}
