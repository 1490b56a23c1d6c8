package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The mesh's view of outgoing transfers: follows every progress report of FragmentStats, keeps
 * each running transfer by id and by group (a transfer id "group:part" belongs to "group", any
 * other id is its own group), and ends them. MeshService.cancelTransfer finishes an entry before
 * it drops it from both maps. Ended entries are dropped after 10 minutes.
 */
public final class TransferTracker implements Function1<TransferProgressEvent, Unit> {
    public static final long RETAIN_FINISHED_MS = 600_000L;

    public final Object lock = new Object();
    public final HashMap<String, TransferEntry> transfersById = new HashMap<>();
    public final HashMap<String, TransferGroup> transfersByGroup = new HashMap<>();
    public final FragmentStats progress;

    public TransferTracker(FragmentStats progress) {
        this.progress = progress;
        progress.addListener(this);
    }

    public static String groupOf(String transferId) {
        int colon = transferId.indexOf(':');
        return colon > 0 ? transferId.substring(0, colon) : transferId;
    }

    /** A progress report: creates the entry on first sight, updates it, and ends it on completion or failure. */
    @Override
    public Unit invoke(TransferProgressEvent event) {
        TransferEntry entry;
        synchronized (lock) {
            entry = transfersById.get(event.transferId);
            if (entry == null) {
                if (event.completed || event.failed) {
                    return Unit.INSTANCE;
                }
                entry = new TransferEntry(event.transferId, groupOf(event.transferId), event.total);
                transfersById.put(entry.transferId, entry);
                TransferGroup group = transfersByGroup.get(entry.groupKey);
                if (group == null) {
                    group = new TransferGroup(entry.groupKey);
                    transfersByGroup.put(entry.groupKey, group);
                }
                group.entries.add(entry);
            }
            entry.sent = event.sent;
            entry.total = event.total;
            entry.updatedAt = System.currentTimeMillis();
            if (entry.state == TransferState.ACTIVE) {
                if (event.failed) {
                    entry.state = TransferState.FAILED;
                } else if (event.completed) {
                    entry.state = TransferState.COMPLETED;
                }
            }
            prune(entry.updatedAt);
        }
        return Unit.INSTANCE;
    }

    /**
     * Ends a transfer in the given state. A cancel is reported to FragmentStats as a failure, so
     * the UI stops waiting on it; an entry that already ended keeps its state.
     */
    public void finish(TransferEntry entry, TransferState state) {
        boolean changed;
        synchronized (lock) {
            changed = entry.state == TransferState.ACTIVE && state != TransferState.ACTIVE;
            if (changed) {
                entry.state = state;
                entry.updatedAt = System.currentTimeMillis();
            }
        }
        if (changed && state == TransferState.CANCELLED) {
            progress.recordFailure(entry.sent, entry.total, entry.transferId, "Transfer cancelled");
        }
    }

    public TransferEntry get(String transferId) {
        synchronized (lock) {
            return transfersById.get(transferId);
        }
    }

    /** The running transfers of one group. */
    public List<TransferEntry> activeInGroup(String groupKey) {
        ArrayList<TransferEntry> active = new ArrayList<>();
        synchronized (lock) {
            TransferGroup group = transfersByGroup.get(groupKey);
            if (group != null) {
                for (TransferEntry entry : group.entries) {
                    if (entry.state == TransferState.ACTIVE) {
                        active.add(entry);
                    }
                }
            }
        }
        return active;
    }

    /** Drops ended entries older than RETAIN_FINISHED_MS; the caller holds the lock. */
    private void prune(long now) {
        Iterator<Map.Entry<String, TransferEntry>> iterator = transfersById.entrySet().iterator();
        while (iterator.hasNext()) {
            TransferEntry entry = iterator.next().getValue();
            if (entry.state.isFinished() && now - entry.updatedAt > RETAIN_FINISHED_MS) {
                iterator.remove();
                TransferGroup group = transfersByGroup.get(entry.groupKey);
                if (group != null) {
                    group.entries.remove(entry);
                    if (group.entries.isEmpty()) {
                        transfersByGroup.remove(entry.groupKey);
                    }
                }
            }
        }
    }
}
