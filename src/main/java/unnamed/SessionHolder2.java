/*
 * Pairs a SessionScope with a ConnectionState2 that is built immediately from that same scope, the
 * initial ping time, the IO dispatcher and the time source.
 */
package unnamed;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class SessionHolder2 {
    public final SessionScope scope;
    public final ConnectionState2 session;

    public SessionHolder2(long initialPingMillis, DefaultIoScheduler ioDispatcher, SessionScope scope, TimeSource aliveTimeMillis) {
        this.scope = scope;
        this.session = new ConnectionState2(initialPingMillis, ioDispatcher, scope, aliveTimeMillis);
    }
}
