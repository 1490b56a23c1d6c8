/*
 * Dispatches operations to one DeviceCommandRunner per key. submit finds or creates the runner for
 * the operation's title in a concurrent map and hands it the operation, timeout and continuation.
 * onCallback routes a completion by device address to that runner. It first absorbs late answers
 * for operations that recently timed out, then completes the pending operation's deferred with a
 * success or an error value. close stops new submissions, cancels each runner's active work and
 * empties the map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OperationQueue {
    /**
     * Runners are keyed by the operation title on submit and looked up by device address on
     * callback, so those two strings must match for a callback to reach its runner.
     */
    public final ConcurrentHashMap queues;
    public volatile Handleable callbacks;
    /**
     * Starts true. close clears it and nothing shown sets it back, so a closed queue refuses every
     * later submit.
     */
    public final AtomicBoolean active;

    public OperationQueue(Handleable callbacks) {
        this.callbacks = callbacks;
        this.queues = new ConcurrentHashMap();
        this.active = new AtomicBoolean(true);
    }

    /**
     * Once the queue is closed, returns a FailureResult with code 133 instead of running anything.
     * Otherwise returns whatever the runner's execute yields for this continuation.
     */
    public final Object submit(LabelProvider op, long timeoutMs, OperationBlock execute, ContinuationImpl continuation) {
        if (!this.active.get()) {
            return new FailureResult(133, "Operation queue is not active");
        }
        ConcurrentHashMap queues = this.queues;
        String key = op.getTitle();
        SwitchFunction factory = new SwitchFunction(2, this);
        // computeIfAbsent creates at most one runner per key even when submits race, so all
        // operations with the same title share one runner.
        Object runner = queues.computeIfAbsent(key, new ValueFactory(0, factory));
        Intrinsics.checkNotNullExpressionValue(runner, "computeIfAbsent(...)");
        return ((DeviceCommandRunner)runner).execute(op, timeoutMs, execute, continuation);
    }

    public final void onCallback(String deviceAddress, String char_uuid, int status, Object value) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        DeviceCommandRunner runner = (DeviceCommandRunner)this.queues.get(deviceAddress);
        // Callbacks for an address with no runner, including any after close, are dropped
        // silently.
        if (runner == null) {
            return;
        }

        // The time is read once so the ten-second pruning below uses a single consistent now.
        long now = System.currentTimeMillis();
        Object lock = runner.lock;
        // Set when the callback matches an operation that already timed out within the last 10 seconds.
        boolean absorbed = false;
        // Holding the runner's lock keeps the history check and its removals atomic against other
        // users of the same lock.
        synchronized (lock) {
            kotlin.collections.ArrayDeque timestamps = (kotlin.collections.ArrayDeque)runner.history.get(char_uuid);
            if (timestamps != null) {
                // Drops timestamps older than 10,000 ms. For example, at now = 50,000 the deque
                // [38,000, 47,000] loses 38,000 and keeps 47,000.
                while (!timestamps.isEmpty() && now - (((Number)timestamps.first()).longValue()) > 10_000L) {
                    timestamps.removeFirst();
                }

                // One surviving timestamp is consumed per callback, so each recent timeout
                // swallows exactly one late callback. An emptied deque is removed so no empty
                // entry lingers in the map.
                if (!timestamps.isEmpty()) {
                    timestamps.removeFirst();
                    if (timestamps.isEmpty()) {
                        runner.history.remove(char_uuid);
                    }

                    absorbed = true;
                } else {
                    runner.history.remove(char_uuid);
                }
            }
        }

        if (!absorbed) {
            InFlightOperation pending = (InFlightOperation)runner.currentJob.get();
            // With no operation in flight, only a message is built and the callback is discarded.
            if (pending == null) {
                Intrinsics.checkNotNullParameter("[" + runner.deviceAddress + "] Received callback for " + (char_uuid) + " but no operation pending", "msg");
                return;
            }

            LabelProvider pendingOp = pending.operation;
            kotlinx.coroutines.CompletableDeferred deferred = pending.completion;
            // A callback whose characteristic differs from the pending operation's subtitle is
            // dropped without completing the deferred, so the pending operation keeps waiting.
            if (!(pendingOp.getSubtitle().equals(char_uuid))) {
                Intrinsics.checkNotNullParameter("[" + runner.deviceAddress + "] Ignoring stale callback: expected " + (pendingOp.getSubtitle()) + ", got " + (char_uuid) + " (status=" + status + ")", "msg");
                return;
            }

            // Status 0 completes the deferred with the raw value.
            if (status == 0) {
                deferred.complete(new SuccessValue(value));
                return;
            }

            String msg = "";
            // Maps status codes to readable text. For example, 133 yields the generic-error text,
            // while 4 falls to the default and yields "Unknown error code: 4".
            switch (status) {
                case 0: msg = "Success"; break;
                case 5: msg = "Insufficient authentication"; break;
                case 7: msg = "Invalid offset"; break;
                case 8: msg = "Connection timeout"; break;
                case 13: msg = "Invalid attribute length"; break;
                case 15: msg = "Insufficient encryption"; break;
                case 19: msg = "Remote device terminated connection"; break;
                case 22: msg = "Local host terminated connection"; break;
                case 34: msg = "LMP response timeout"; break;
                case 62: msg = "Connection failed to establish"; break;
                case 133: msg = "Generic GATT error (133) - may indicate BLE stack issue"; break;
                case 143: msg = "Connection congested (143)"; break;
                case 253: msg = "Operation pending (253) - previous operation not completed"; break;
                case 256: msg = "Connection cancelled"; break;
                case 257: msg = "Device connection lost (257)"; break;
                case 258: msg = "Device resources exhausted (258) - too many connections"; break;
                case 259: msg = "ACL link disconnected (259) - L2CAP unavailable"; break;
                default: msg = "Unknown error code: " + status;
            }

            // Every non-zero status completes the deferred with an ErrorValue carrying both the
            // code and the text.
            deferred.complete(new ErrorValue(status, msg));
            return;
        }

        // Absorbed callbacks leave the current operation untouched; only a message is built.
        Intrinsics.checkNotNullParameter("[" + runner.deviceAddress + "] Absorbing late callback for previously timed-out " + char_uuid + " (status=" + status + ")", "msg");
    }

    public final void close() {
        // The flag is cleared before runners are cancelled, so later submits return the failure
        // result instead of creating runners.
        this.active.set(false);
        ConcurrentHashMap queues = this.queues;
        Collection runnersCollection = queues.values();
        Intrinsics.checkNotNullExpressionValue(runnersCollection, "<get-values>(...)");
        Iterable runners = runnersCollection;
        Iterator iterator = runners.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            DeviceCommandRunner runner = (DeviceCommandRunner)element;
            runner.cancelActive();
        }

        // After clearing, onCallback finds no runner and ignores any late callback.
        this.queues.clear();
    }
}
