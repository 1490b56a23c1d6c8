/*
 * Callback that takes a peer ID and cleans up the shared HandshakeManager state for that peer when
 * a handshake retry path ends. Variant 0 handles a timeout. It reads the peer's attempt count and
 * compares it with maxHandshakeAttempts. In both outcomes it removes the peer from
 * handshakeAttempts and pendingHandshakes. At or above the limit it also clears the peer's queued
 * encryptions and launches a recovery coroutine in the manager's scope. Any other variant only
 * removes the peer from pendingHandshakes. All the state it touches is held in concurrent
 * collections on the manager.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HandshakeRetryHandler implements Function1 {
    /**
     * 0 selects the timeout branch; any other value selects the retries-exhausted branch.
     */
    public final int variant;
    public final HandshakeManager handshakeManager;

    public HandshakeRetryHandler(HandshakeManager handshakeManager, int variant) {
        this.variant = variant;
        this.handshakeManager = handshakeManager;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast is unchecked, so a non-String argument throws ClassCastException. A null
        // argument fails checkNotNullParameter in either branch.
        String str = (String) obj;
        switch (this.variant) {
            case 0: {
                // Handshake timed out for the peer
                Intrinsics.checkNotNullParameter(str, "peerID");
                StringBuilder sb = new StringBuilder("Handshake timeout for ");
                sb.append(str);
                sb.append(", attempting retry if peer still connected");
                Intrinsics.checkNotNullParameter(sb.toString(), "message");
                HandshakeManager handshakeManager = this.handshakeManager;
                ConcurrentHashMap concurrentHashMap = handshakeManager.handshakeAttempts;
                // A peer with no recorded attempts counts as 1. For example, with
                // maxHandshakeAttempts at 3 an unknown peer takes the below-limit branch.
                Object orDefault = concurrentHashMap.getOrDefault(str, 1);
                Intrinsics.checkNotNullExpressionValue(orDefault, "getOrDefault(...)");
                int intValue = ((Number) orDefault).intValue();
                ConcurrentHashMap.KeySetView keySetView = handshakeManager.pendingHandshakes;
                int i = handshakeManager.maxHandshakeAttempts;
                // Below the limit the peer's records are dropped and no recovery is launched. At
                // or above it the records are dropped, the encryptions are discarded and a
                // recovery coroutine starts.
                if (intValue < i) {
                    Logger.debug("[" + str + "] Peer no longer connected, not retrying handshake");
                    concurrentHashMap.remove(str);
                    keySetView.remove(str);
                } else {
                    StringBuilder sb2 = new StringBuilder("[");
                    sb2.append(str);
                    sb2.append("] HANDSHAKE FAILED: Max attempts reached (");
                    sb2.append(intValue);
                    sb2.append("/");
                    sb2.append(i);
                    sb2.append("), entering cooldown");
                    Logger.debug(sb2.toString());
                    concurrentHashMap.remove(str);
                    keySetView.remove(str);
                    // remove both detaches and returns the queue, so the peer's map entry is gone
                    // before the queue is cleared.
                    ConcurrentLinkedQueue concurrentLinkedQueue = (ConcurrentLinkedQueue) handshakeManager.pendingEncryptions.remove(str);
                    // A null result means no queue was registered. An empty queue is skipped, so
                    // the discard message is only built when something is dropped.
                    if (concurrentLinkedQueue != null && !concurrentLinkedQueue.isEmpty()) {
                        StringBuilder sb3 = new StringBuilder("[");
                        sb3.append(str);
                        sb3.append("] Discarding ");
                        sb3.append(concurrentLinkedQueue.size());
                        sb3.append(" pending encryption(s) - max handshake attempts exceeded");
                        String sb4 = sb3.toString();
                        Intrinsics.checkNotNullParameter(sb4, "message");
                        concurrentLinkedQueue.clear();
                    }
                    // Starts HandshakeRecoveryCoroutine for this peer on handshakeManager.scope.
                    // The two nulls and the 3 are passed to Launcher.launch unchanged.
                    Launcher.launch(handshakeManager.scope, null, null, new HandshakeRecoveryCoroutine(null, handshakeManager, str), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Message retries ran out; the session manager cleanup takes over
                Intrinsics.checkNotNullParameter(str, "peerID");
                StringBuilder sb = new StringBuilder("[");
                sb.append(str);
                sb.append("] HandshakeRetryManager: message retries exhausted, waiting for session manager cleanup to trigger full retry");
                Intrinsics.checkNotNullParameter(sb.toString(), "message");
                // Only the pending marker is cleared. The attempt count and any queued encryptions
                // for the peer stay in place.
                this.handshakeManager.pendingHandshakes.remove(str);
                return Unit.INSTANCE;
            }
        }
    }
}
