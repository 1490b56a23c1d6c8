/*
 * Tracks handshakes in progress, keyed by peer ID, each with a retry job launched in the given
 * coroutine scope. start stores a fresh HandshakeState and launches a HandshakeRetryJob for it.
 * onCompleted or onFailed later removes that state, cancels its job and logs the elapsed time and
 * retry count. The pending and trackedPeers sets are concurrent, so these calls can arrive from
 * different threads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class HandshakeTracker {

    public final CoroutineScope scope;

    public final Function2 client;

    public final HandshakeRetryHandler config;

    /**
     * Maps peer ID to HandshakeState; an entry lives from start until onCompleted or onFailed
     * removes it.
     */
    public final ConcurrentHashMap pending;

    public final ConcurrentHashMap.KeySetView trackedPeers;

    public HandshakeTracker(CoroutineScope scope, Function2 client, HandshakeRetryHandler config) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
        this.client = client;
        this.config = config;
        pending = new ConcurrentHashMap();
        trackedPeers = ConcurrentHashMap.newKeySet();
    }

    public static void logHandshake(String peerID, String state, String message) {
        Strings2.logMessage(HashCombiner.concat("[", peerID, "] HANDSHAKE STATE: ", state, " - "), message, "message");
    }

    public final void onCompleted(String peerID) {
        // Removing the state before cancelling means a later start for this peer finds no stale
        // entry. A null result means start was never called for the peer or it already finished,
        // so only a verbose line is logged.
        HandshakeState state = (HandshakeState) pending.remove(peerID);
        trackedPeers.remove(peerID);
        if (state != null) {
            Job job = state.job;
            if (job != null) {
                job.cancel(null);
            }
            // For example, startTime 1000 and a current time of 1250 log "completed successfully
            // in 250ms".
            long elapsed = System.currentTimeMillis() - state.startTime;
            logHandshake(peerID, "COMPLETED", "Handshake completed successfully in " + elapsed + "ms (retries: " + state.retries.get() + ")");
            return;
        }
        Logger.verbose("[", peerID, "] Handshake completed (was not tracked for retry)", "message");
    }

    public final void onFailed(String peerID, String reason) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // Same teardown as onCompleted. When nothing was pending, the failure is still logged as a
        // warning with its reason.
        HandshakeState state = (HandshakeState) pending.remove(peerID);
        trackedPeers.remove(peerID);
        if (state != null) {
            Job job = state.job;
            if (job != null) {
                job.cancel(null);
            }
            long elapsed = System.currentTimeMillis() - state.startTime;
            logHandshake(peerID, "FAILED", "Handshake failed after " + elapsed + "ms: " + reason + " (retries: " + state.retries.get() + ")");
            return;
        }
        Logger.warn("[", peerID, "] Handshake marked failed: ", reason, "message");
    }

    /**
     * Retransmissions ran out for the peer; the retry handler clears its pending mark.
     */
    public final void onHandshakeFailed(String peerID) {
        config.invoke(peerID);
    }

    public final void start(byte[] packet, String peerID) throws CloneNotSupportedException {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        ConcurrentHashMap pending = this.pending;
        HandshakeState existing = (HandshakeState) pending.get(peerID);

        // Any retry job still running for this peer is cancelled before it is replaced, so two
        // retry loops never run for one peer.
        if (existing != null) {
            Job job = existing.job;

            if (job != null) {
                job.cancel(null);
            }
        }

        // Cloning gives the stored state its own copy of the packet, unaffected by later writes to
        // the caller's array.
        HandshakeState state = new HandshakeState((byte[]) packet.clone(), peerID);
        pending.put(peerID, state);
        trackedPeers.remove(peerID);
        logHandshake(peerID, "INITIATED", "Starting handshake with retry support");
        Job job = state.job;

        if (job != null) {
            job.cancel(null);
        }
        HandshakeRetryJob retryJob = new HandshakeRetryJob(state, this, null);
        // The launched job is kept on the state so that onCompleted, onFailed or a later start can
        // cancel it.
        state.job = Launcher.launch(scope, null, null, retryJob, 3);
    }
}
