package unnamed;

import androidx.room.IMultiInstanceInvalidationCallback;

/**
 * One database's registration with the multi-instance invalidation service. The service and the
 * client id are set by {@link HostServiceConnection} once the service is bound.
 */
public final class InvalidationClient {
    /** The database name the callback is registered under. */
    public final String name;
    /** Receives the invalidations other instances broadcast. */
    public final IMultiInstanceInvalidationCallback callback;
    /** The bound service; null until connected and again after a disconnect. */
    public InvalidationService service;
    /** The id the service handed out for this client on registration. */
    public int clientId;

    public InvalidationClient(String name, IMultiInstanceInvalidationCallback callback) {
        this.name = name;
        this.callback = callback;
    }
}
