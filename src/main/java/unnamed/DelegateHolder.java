package unnamed;

public final class DelegateHolder {
    public final RoutingTable delegate;

    public DelegateHolder(RoutingTable routingTable) {
        this.delegate = routingTable;
    }
}
