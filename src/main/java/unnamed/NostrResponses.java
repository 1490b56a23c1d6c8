/*
 * Holds only a static Companion instance and a $stable value of 0.
 */
package unnamed;

import com.torrara.noghteha.nostr.NostrResponse$Companion;

public abstract class NostrResponses {
    public static final int $stable = 0;
    public static final NostrResponse$Companion Companion = new NostrResponse$Companion(null);
}
