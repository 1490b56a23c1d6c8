/*
 * Value object for a public key identity holding raw key bytes, the hex key, the npub text and a
 * timestamp. equals and hashCode both use the array contents rather than the array's identity. As
 * a result, two instances holding equal copies of the bytes compare equal and hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class NostrIdentity {
    public volatile byte[] publicKeyBytes;
    public final String publicKeyHex;
    public final String npub;
    public final long timestamp;

    public NostrIdentity(String publicKeyHex, long timestamp, String npub, byte[] publicKeyBytes) {
        this.publicKeyBytes = publicKeyBytes;
        this.publicKeyHex = publicKeyHex;
        this.npub = npub;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NostrIdentity)) {
            return false;
        }
        return Arrays.equals(this.publicKeyBytes, ((NostrIdentity) other).publicKeyBytes) && NullChecks.areEqual(this.publicKeyHex, ((NostrIdentity) other).publicKeyHex) && NullChecks.areEqual(this.npub, ((NostrIdentity) other).npub) && this.timestamp == ((NostrIdentity) other).timestamp;
    }

    @Override
    public final int hashCode() {
        // Folds the byte hash, hex and npub with factor 31, then adds the timestamp hash, covering
        // the same four fields equals checks.
        int combined = HashCombiner.combine(HashCombiner.combine(Arrays.hashCode(this.publicKeyBytes) * 31, 31, this.publicKeyHex), 31, this.npub);
        long timestamp = this.timestamp;
        return Long.hashCode(timestamp) + combined;
    }

    @Override
    public final String toString() {
        // only the first 16 characters of the key are shown
        String keyPrefix = StringUtil.take(16, this.publicKeyHex);
        // The raw key bytes never appear in this string.
        return "NostrIdentity(npub=" + this.npub + ", publicKeyHex=" + keyPrefix + "...)";
    }
}
