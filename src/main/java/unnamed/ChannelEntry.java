package unnamed;

import java.util.LinkedHashMap;

/**
 * A channel's slot in ChannelCache: the channel's cached ciphertexts (PeerEntry values, in
 * insertion order) and whether the channel was marked active.
 */
public final class ChannelEntry extends LinkedHashMap<Object, PeerEntry> {
    public boolean active;
}
