/*
 * Exposes a shared singleton and a buffer size read through BitMask.readSystemProperty under the
 * defaultBuffer key, passing 64, 1 and 2147483646.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER_SIZE = (int) BitMask.readSystemProperty("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
}
