package unnamed;

/**
 * Process-wide registry of Nostr peer aliases: "nostr_" + the first 32 hex characters of a key,
 * mapped to the full public key, so a peer id from a gift wrap can be answered later.
 */
public abstract class GeohashAliasRegistry {
    public static final AliasMap aliases = new AliasMap();

    public static void register(String alias, String pubkeyHex) {
        synchronized (aliases) {
            aliases.put(alias, pubkeyHex);
        }
    }

    /** The full key for alias, or null when it was never registered. */
    public static String resolve(String alias) {
        synchronized (aliases) {
            return aliases.get(alias);
        }
    }
}
