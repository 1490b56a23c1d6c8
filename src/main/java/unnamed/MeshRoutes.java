package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * What the mesh learned about reaching each peer: the neighbour its packets last came through and
 * how many hops they took (the sender's hop limit minus what was left). A new or changed route is
 * told to {@link #callback}. Routes not refreshed for 10 minutes are forgotten.
 */
public final class MeshRoutes {
    public static final long ROUTE_TTL_MS = 600_000L;

    /** Told when a route to a peer is learned or changes. */
    public interface Callback {
        void onRouteChanged(String peerID, String nextHop, int hops);
    }

    public static final class Route {
        public final String nextHop;
        public final int hops;
        public final long updatedAt;

        Route(String nextHop, int hops, long updatedAt) {
            this.nextHop = nextHop;
            this.hops = hops;
            this.updatedAt = updatedAt;
        }
    }

    public volatile Callback callback;
    public final ConcurrentHashMap<String, Route> routes = new ConcurrentHashMap<>();

    /** Records that a packet from origin came in through nextHop after hops hops. */
    public void update(String origin, String nextHop, int hops) {
        if (origin == null || nextHop == null) {
            return;
        }
        long now = System.currentTimeMillis();
        Route old = routes.get(origin);
        // A shorter route, or any route once the old one is stale, replaces the old one.
        if (old != null && old.nextHop.equals(nextHop) && old.hops == hops) {
            routes.put(origin, new Route(nextHop, hops, now));
            return;
        }
        if (old != null && old.hops < hops && now - old.updatedAt < ROUTE_TTL_MS) {
            return;
        }
        routes.put(origin, new Route(nextHop, hops, now));
        Callback current = callback;
        if (current != null) {
            current.onRouteChanged(origin, nextHop, hops);
        }
    }

    public Route get(String peerID) {
        Route route = routes.get(peerID);
        if (route != null && System.currentTimeMillis() - route.updatedAt > ROUTE_TTL_MS) {
            routes.remove(peerID, route);
            return null;
        }
        return route;
    }

    public void remove(String peerID) {
        routes.remove(peerID);
    }

    /**
     * A known peer came back under a new peer ID: its route, and the routes that went through it,
     * now go by the new ID.
     */
    public void remap(String oldPeerID, String newPeerID) {
        Route route = routes.remove(oldPeerID);
        if (route != null) {
            routes.putIfAbsent(newPeerID, route);
        }
        for (java.util.Map.Entry<String, Route> entry : routes.entrySet()) {
            Route through = entry.getValue();
            if (through.nextHop.equals(oldPeerID)) {
                routes.replace(entry.getKey(), through, new Route(newPeerID, through.hops, through.updatedAt));
            }
        }
    }

    public void pruneStale() {
        long now = System.currentTimeMillis();
        routes.values().removeIf(route -> now - route.updatedAt > ROUTE_TTL_MS);
    }

    public void clear() {
        routes.clear();
    }
}
