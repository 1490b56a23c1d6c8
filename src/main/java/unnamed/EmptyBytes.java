package unnamed;

/**
 * The broadcast recipient ID: eight 0xFF bytes, for packets addressed to every peer.
 */
public final class EmptyBytes {
    public static final byte[] BROADCAST = {-1, -1, -1, -1, -1, -1, -1, -1};
}
