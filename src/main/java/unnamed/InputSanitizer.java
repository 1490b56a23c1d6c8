package unnamed;

/**
 * Checks the ids that arrive as route arguments (private_chat/{peerId}, geohash_chat/{geohash})
 * before the chat screen acts on them; a rejected id comes back as null. peerLog and geohashLog
 * record the optional display names that come with them.
 */
public final class InputSanitizer {
    public static final Logger peerLog = Logger.INSTANCE;
    public static final Logger geohashLog = Logger.INSTANCE;

    // The base32 alphabet of geohashes (no a, i, l or o).
    private static final String GEOHASH_BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    private InputSanitizer() {
    }

    /**
     * A peer id is a mesh id (hex) or a Nostr alias ("nostr_" + hex): 1 to 64 letters, digits or
     * underscores once trimmed. Anything else is rejected.
     */
    public static String sanitizePeerId(String peerId) {
        if (peerId == null) {
            return null;
        }
        String id = AddressFormatter.trim(peerId).toString();
        if (id.isEmpty() || id.length() > 64) {
            return null;
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            boolean allowed = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '_';
            if (!allowed) {
                return null;
            }
        }
        return id;
    }

    /** A geohash of 1 to 12 base32 characters, trimmed and lower-cased; anything else is rejected. */
    public static String sanitizeGeohash(String geohash) {
        if (geohash == null) {
            return null;
        }
        String hash = AddressFormatter.trim(geohash).toString().toLowerCase(java.util.Locale.ROOT);
        if (hash.isEmpty() || hash.length() > 12) {
            return null;
        }
        for (int i = 0; i < hash.length(); i++) {
            if (GEOHASH_BASE32.indexOf(hash.charAt(i)) < 0) {
                return null;
            }
        }
        return hash;
    }
}
