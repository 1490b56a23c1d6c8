package unnamed;

import java.util.Arrays;
import javax.crypto.spec.SecretKeySpec;

/**
 * A channel's AES key (derived from its password). destroy() wipes the held key bytes when the
 * channel is left or the key replaced.
 */
public final class ChannelKey {
    public final byte[] bytes;
    public final SecretKeySpec key;

    public ChannelKey(byte[] encoded) {
        this.bytes = Arrays.copyOf(encoded, encoded.length);
        this.key = new SecretKeySpec(this.bytes, "AES");
    }

    public final void destroy() {
        Arrays.fill(this.bytes, (byte) 0);
    }
}
