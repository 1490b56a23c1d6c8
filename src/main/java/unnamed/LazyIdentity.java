package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;

/**
 * The byte and string forms are derived once on first access, through LazyInitializer selectors 0
 * and 1.
 */
public final class LazyIdentity {
    // Fixed domain-separation prefix for identifier derivation
    public static final byte[] ID_BYTES = "NoghtehaCourier-v1/id".getBytes(Charsets.UTF_8);
    /**
     * Envelope layout (65-byte header, then the sealed sender and body): byte 0 the format version
     * (HEADER), 1-4 the send time in whole hours, 5 the lifetime in hours, 6 reserved, 7-38 the
     * ephemeral public key, 39-46 the inbox tag, 47-62 the commit, 63-64 the body ciphertext
     * length; 65-112 sender ciphertext; 113 onward the body ciphertext (144 or 336 bytes).
     */
    public static final byte[] HEADER = {1};
    public static final int HEADER_SIZE = 65;
    /** Hours an envelope lives unless its header says otherwise. */
    public static final int DEFAULT_LIFETIME_HOURS = 24;
    /** The AEAD nonce of the envelope's single-use keys: all zero (CourierCrypto.zeroNonce). */
    public static final byte[] nonce = new byte[12];
    public final byte[] bytes;
    public final long timestamp;
    public final int version;

    public final Lazy bytesLazy = LazyKt.lazy(new LazyInitializer(this, 0));
    public final Lazy stringLazy = LazyKt.lazy(new LazyInitializer(this, 1));

    public LazyIdentity(int version, long timestamp, byte[] bytes) {
        this.bytes = bytes;
        this.timestamp = timestamp;
        this.version = version;
    }

    /** The lifetime in hours, which version holds. */
    public final int getLifetime() {
        return version;
    }

    public final byte[] getIdBytes() {
        return (byte[]) bytesLazy.getValue();
    }

    public final String getIdString() {
        return (String) stringLazy.getValue();
    }
}
