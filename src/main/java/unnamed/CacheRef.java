package unnamed;

/**
 * An open fast link to one peer (FastLinkManager.activeLinks): its channel, the BLE address it
 * runs to, and the chunk size agreed from the socket's MTU.
 */
public final class CacheRef {
    /** The peer's identity fingerprint. */
    public final String address;
    /** The Bluetooth device address of the link. */
    public final String handle;
    public final ChannelSession channel;
    public final int chunkSize;

    public CacheRef(String address, String handle, ChannelSession channel, int chunkSize) {
        this.address = address;
        this.handle = handle;
        this.channel = channel;
        this.chunkSize = chunkSize;
    }
}
