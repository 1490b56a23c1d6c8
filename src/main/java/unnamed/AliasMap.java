package unnamed;

import java.util.HashMap;

/**
 * Map of short peer aliases ("nostr_" + pubkey prefix) to full Nostr public keys. Callers lock on
 * the map itself while they read or change it.
 */
public final class AliasMap extends HashMap<String, String> {
}
