package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The peers reachable right now and the link each is reachable on (a BLE device address or a
 * Wi-Fi Aware connection). When a peer becomes reachable, or is reached on a new link,
 * {@link #currentPeerCallback} hears of it, so what was queued for it can go out. Our own
 * static and ephemeral ids are never registered. start() drops links left from a previous run.
 */
public final class PeerRegistry {
    public static final class PeerLink {
        public final String peerID;
        public final String address;
        public final long since;
        public volatile long lastSeen;

        PeerLink(String peerID, String address, long since) {
            this.peerID = peerID;
            this.address = address;
            this.since = since;
            this.lastSeen = since;
        }
    }

    /** The registry of the running mesh service (the last one created). */
    public static volatile PeerRegistry instance;

    public final String myPeerId;
    public volatile String ephemeralId;
    /** Told each time a peer becomes reachable (the service's callbacks, kind 8). */
    public volatile RssiMonitor currentPeerCallback;
    public final ConcurrentHashMap<String, PeerLink> links = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, String> peerByAddress = new ConcurrentHashMap<>();
    public volatile boolean started;

    public PeerRegistry(String myPeerId) {
        this.myPeerId = myPeerId;
        instance = this;
    }

    /** The peer store fingerprints are looked up in (LocationNotesUi.resolveChatKey): the service's callbacks. */
    public RssiMonitor getStore() {
        return currentPeerCallback;
    }

    public void setEphemeralId(String id) {
        ephemeralId = id;
        if (id != null) {
            removePeer(id);
        }
    }

    public void start() {
        links.clear();
        peerByAddress.clear();
        started = true;
    }

    /**
     * A packet from peerID arrived over address. Returns true if the peer was not reachable there
     * before; the callback then runs.
     */
    public boolean onPeerSeen(String peerID, String address) {
        if (peerID == null || peerID.equals(myPeerId) || peerID.equals(ephemeralId)) {
            return false;
        }
        long now = System.currentTimeMillis();
        String key = address != null ? address : peerID;
        PeerLink link = links.get(peerID);
        if (link != null && link.address.equals(key)) {
            link.lastSeen = now;
            return false;
        }
        if (link != null) {
            removePeer(peerID);
        }
        links.put(peerID, new PeerLink(peerID, key, now));
        peerByAddress.put(key, peerID);
        RssiMonitor callback = currentPeerCallback;
        if (callback != null) {
            callback.handlePeer(peerID);
        }
        return true;
    }

    /**
     * The link at address went down: every peer reached over it (relayed ones too) is no longer
     * reachable there. Returns the peer last seen on it, if any.
     */
    public String onLinkLost(String address) {
        String peerID = peerByAddress.remove(address);
        links.values().removeIf(link -> link.address.equals(address));
        return peerID;
    }

    public void removePeer(String peerID) {
        PeerLink link = links.remove(peerID);
        if (link != null && peerByAddress.remove(link.address, peerID)) {
            for (PeerLink other : links.values()) {
                if (other.address.equals(link.address)) {
                    peerByAddress.put(link.address, other.peerID);
                    break;
                }
            }
        }
    }

    public boolean isReachable(String peerID) {
        return links.containsKey(peerID);
    }

    public String addressOf(String peerID) {
        PeerLink link = links.get(peerID);
        return link != null ? link.address : null;
    }

    public List<String> getReachablePeerIds() {
        return new ArrayList<>(links.keySet());
    }

    /** Drops links not used for maxIdleMs; returns the peers dropped. */
    public List<String> pruneIdle(long maxIdleMs) {
        long now = System.currentTimeMillis();
        ArrayList<String> dropped = new ArrayList<>();
        for (Map.Entry<String, PeerLink> entry : links.entrySet()) {
            if (now - entry.getValue().lastSeen > maxIdleMs) {
                dropped.add(entry.getKey());
            }
        }
        for (String peerID : dropped) {
            removePeer(peerID);
        }
        return dropped;
    }
}
