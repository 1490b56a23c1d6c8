package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * One session's state, made by SessionHolder2: the first ping interval, the dispatcher for its
 * I/O, the scope it shares with its holder and the source of its alive time.
 */
public final class ConnectionState2 {
    public final long initialPingMillis;
    public final CoroutineDispatcher ioDispatcher;
    public final SessionScope scope;
    public final TimeSource aliveTimeMillis;

    public ConnectionState2(long initialPingMillis, CoroutineDispatcher ioDispatcher, SessionScope scope, TimeSource aliveTimeMillis) {
        this.initialPingMillis = initialPingMillis;
        this.ioDispatcher = ioDispatcher;
        this.scope = scope;
        this.aliveTimeMillis = aliveTimeMillis;
    }
}
