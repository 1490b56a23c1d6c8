package unnamed;

/**
 * Why an outgoing packet could not be written (PacketRetryQueue.enqueue, DroppedPacketEntry). The
 * transport's drop handler goes by ordinal: the first three are queued for retry and reported to
 * its drop listener, SERVICE_INACTIVE is only logged and dropped, CONGESTED is queued silently.
 */
public enum DropReason {
    NO_CONNECTION,
    WRITE_FAILED,
    CONNECTION_LOST,
    SERVICE_INACTIVE,
    CONGESTED
}
