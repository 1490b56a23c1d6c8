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

    public final byte[] getIdBytes() {
        return (byte[]) bytesLazy.getValue();
    }

    public final String getIdString() {
        return (String) stringLazy.getValue();
    }
}
