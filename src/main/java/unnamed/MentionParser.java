package unnamed;

import kotlin.Pair;

/** Splits a display name into its base name and its "#xxxx" disambiguation suffix. */
public final class MentionParser {
    private MentionParser() {
    }

    /**
     * ("alice", "#1a2b") for "alice#1a2b"; a name without a '#' followed by four hex digits at
     * its end gives (name, "").
     */
    public static Pair split(String name) {
        int hash = name.length() - 5;
        if (hash >= 0 && name.charAt(hash) == '#') {
            String suffix = name.substring(hash);
            boolean hex = true;
            for (int i = 1; i < suffix.length(); i++) {
                if (Character.digit(suffix.charAt(i), 16) < 0) {
                    hex = false;
                    break;
                }
            }
            if (hex) {
                return new Pair(name.substring(0, hash), suffix);
            }
        }
        return new Pair(name, "");
    }
}
