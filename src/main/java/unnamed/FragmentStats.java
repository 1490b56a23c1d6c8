package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The transfer progress manager (also called TransferProgressManager and StatTracker): every
 * sender of fragments, files and queued private messages reports here how far its transfer got;
 * the latest report per transfer is kept and each report is published on {@link #events} (and to
 * the registered listeners, e.g. the mesh's TransferTracker).
 */
public final class FragmentStats {
    public static final FragmentStats INSTANCE = new FragmentStats();
    public static final FragmentStats instance = INSTANCE;
    /** The shared manager; CompositionHelper fills it lazily when it is cleared. */
    public static volatile FragmentStats shared = INSTANCE;

    /** Every report, newest last; a slow collector loses the oldest reports first. */
    public final MutableSharedFlow<TransferProgressEvent> events =
            SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
    public final ConcurrentHashMap<String, TransferProgressEvent> latest = new ConcurrentHashMap<>();
    public final CopyOnWriteArrayList<Function1<TransferProgressEvent, Unit>> listeners =
            new CopyOnWriteArrayList<>();

    public static FragmentStats getInstance() {
        FragmentStats current = shared;
        return current != null ? current : INSTANCE;
    }

    /**
     * One report: {@code sent} of {@code total} parts; {@code completed} ends the transfer, a status
     * text without completion is kept as the transfer's current state.
     */
    public void record(String transferId, int sent, int total, boolean completed, String message) {
        publish(new TransferProgressEvent(transferId, sent, total, completed, false, message));
    }

    /** Progress with a status text ("Waiting for secure connection", "Transfer failed - ..."). */
    public void updateProgress(int sent, int total, String transferId, String message) {
        boolean failed = message != null && message.startsWith("Transfer failed");
        publish(new TransferProgressEvent(transferId, sent, total, !failed && total > 0 && sent >= total, failed,
                message));
    }

    public void reportProgress(int sent, int total, String transferId) {
        publish(new TransferProgressEvent(transferId, sent, total, total > 0 && sent >= total, false, null));
    }

    /** The transfer ended with only {@code acked} of {@code total} parts delivered. */
    public void recordFailure(int acked, int total, String transferId, String message) {
        publish(new TransferProgressEvent(transferId, acked, total, false, true, message));
    }

    public void reportFailure(int acked, int total, String transferId, String message) {
        recordFailure(acked, total, transferId, message);
    }

    public TransferProgressEvent get(String transferId) {
        return latest.get(transferId);
    }

    public Map<String, TransferProgressEvent> snapshot() {
        return new java.util.HashMap<>(latest);
    }

    /** Forgets a transfer's last report (after the UI has shown its end). */
    public void clear(String transferId) {
        latest.remove(transferId);
    }

    public void addListener(Function1<TransferProgressEvent, Unit> listener) {
        listeners.addIfAbsent(listener);
    }

    private void publish(TransferProgressEvent event) {
        if (event.transferId == null) {
            return;
        }
        latest.put(event.transferId, event);
        events.tryEmit(event);
        for (Function1<TransferProgressEvent, Unit> listener : listeners) {
            try {
                listener.invoke(event);
            } catch (Exception e) {
                MeshLog.warn("TransferProgress", "Progress listener failed: " + e.getMessage());
            }
        }
    }
}
