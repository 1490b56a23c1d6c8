/*
 * Implements StateHolder2 with a mutable active flag, eight Queue fields and two Lambda slots,
 * inbound and outbound, that are filled through setters taking a FocusRequestHandler.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ChannelState implements StateHolder2 {
    public boolean active;
    public Queue readQueue;
    public Queue writeQueue;
    public Queue errorQueue;
    public Queue closeQueue;
    public Queue timerQueue;
    public Queue idleQueue;
    public Queue pendingQueue;
    public Queue retryQueue;
    public Lambda inbound;
    public Lambda outbound;

    @Override
    public final void setOutbound(final FocusRequestHandler outbound) {
        // This assignment compiles only because FocusRequestHandler is a Lambda subtype; the same
        // holds for setInbound.
        this.outbound = outbound;
    }

    @Override
    public final void setInbound(final FocusRequestHandler inbound) {
        this.inbound = inbound;
    }

    @Override
    public final boolean getActive() {
        return this.active;
    }

    @Override
    public final void setActive(final boolean active) {
        this.active = active;
    }
}
