package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The courier's exchange state with one neighbour (MessageRelay.peerSession). Times are
 * elapsed-realtime milliseconds; "never" is a value far below any reading.
 */
public final class RelayPeer {
    public static final long NEVER = -4611686018427387904L;

    /** Deliveries sent and not yet answered: envelope id to (hop share, time, verification status). */
    public final HashMap sent = new HashMap();
    /** Answers to the peer's deliveries waiting to go out. */
    public final ArrayList<OutgoingItem> outgoing = new ArrayList<>();
    /** Envelopes we requested from the peer. */
    public final HashMap<String, OutstandingRequest> outstanding = new HashMap<>();
    /** Envelope ids offered to the peer in this probe cycle, with the time offered. */
    public final HashMap<String, Long> lastSent = new HashMap<>();
    /** Envelope ids the peer is known to have or to have been offered. */
    public final HashSet<String> seenIds = new HashSet<>();
    /** Receipts (id hex + hash hex) already passed to the peer. */
    public final HashSet<String> knownPairs = new HashSet<>();
    public final SlidingWindow inboundLimiter = new SlidingWindow(240, 60000L);
    public final SlidingWindow rateLimiter = new SlidingWindow(240, 60000L);
    public ProbeState probe;
    public Integer probeSeed;
    public boolean stalled;
    public boolean needsProbe;
    public boolean probeStarted;
    public boolean ready;
    public int failures;
    public int requestCount;
    public int deliveryCount;
    public long lastWindowAt = NEVER;
    public long lastProbeAt = NEVER;
    public long backoffUntil = NEVER;
    public long lastActivity;
}
