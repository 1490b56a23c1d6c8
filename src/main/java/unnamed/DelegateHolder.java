package unnamed;

public final class DelegateHolder {
    public final RoutingTable delegate;
    /** The app's components, for MeshService to fetch the app's mesh delegate from (attachPendingDelegate). */
    public volatile AppComponents components;

    public DelegateHolder(RoutingTable routingTable) {
        this.delegate = routingTable;
    }
}
