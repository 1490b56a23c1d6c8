package unnamed;

/** One status 133 disconnect: when (wall clock) and from which address. */
public final class Error133Event {
    public final long timestamp;
    public final String address;

    public Error133Event(long timestamp, String address) {
        this.timestamp = timestamp;
        this.address = address;
    }
}
