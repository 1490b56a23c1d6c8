package unnamed;

/**
 * Work a TransferSession transition asks its caller to carry out (FastLinkManager.applyActions
 * switches on the ordinal, so the order is fixed).
 */
public enum TaskFlag {
    /** Send the payload over GATT instead. */
    RUN_FALLBACK,
    REPORT_COMPLETE,
    /** Stop the stream if the channel still carries the transfer. */
    ABORT_STREAM,
    /** Tell the receiver the transfer is cancelled. */
    SEND_CANCEL,
    CLOSE_CHANNEL
}
