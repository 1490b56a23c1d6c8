package unnamed;

/** Hands the message router to the callbacks that record relay deliveries. */
public final class RoutingHolder {
    public final RoutingTable table;

    public RoutingHolder(RoutingTable table) {
        this.table = table;
    }
}
