/*
 * Function1 with two unrelated behaviours chosen by constructor. Mode 0 is a predicate over peer
 * ids that also evicts stale peers from a tracker's activity map and counts them. Mode 1 runs the
 * DAO's last-seen update on the given connection.
 */
package unnamed;

import com.torrara.noghteha.db.dao.PeerDao_Impl;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class StalePeerPredicate implements Function1 {
    public final int mode;
    /**
     * In mode 0 this is the staleness cutoff; in mode 1 it is the last-seen value written by the
     * update.
     */
    public final long cutoffMillis;
    public final Object target;
    public final Serializable extra;

    public StalePeerPredicate(FragmentManager tracker, long cutoffMillis, Ref.IntRef removedCount) {
        this.mode = 0;
        this.target = tracker;
        this.cutoffMillis = cutoffMillis;
        this.extra = removedCount;
    }

    public StalePeerPredicate(long lastSeen, String first, String second) {
        this.mode = 1;
        this.cutoffMillis = lastSeen;
        this.target = first;
        this.extra = second;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        long cutoff = this.cutoffMillis;
        Object extraValue = this.extra;
        Object targetValue = this.target;
        switch (mode) {
            case 0:
                String peerId = (String) arg;
                hT.s(peerId, "peerId");
                FragmentManager tracker = (FragmentManager) targetValue;
                // A peer is stale when it was last active before the cutoff and has nothing buffered.
                Long lastActive = (Long) tracker.lastActivityBySender.get(peerId);
                // A missing activity entry counts as time 0, so an unknown peer is older than any
                // positive cutoff. For example, last active 1000 with cutoff 5000 is older.
                boolean older = (lastActive != null ? lastActive.longValue() : 0L) < cutoff;
                AtomicLong pendingBytes = (AtomicLong) tracker.bufferedBytesBySender.get(peerId);
                boolean noPending = (pendingBytes != null ? pendingBytes.get() : 0L) == 0;
                boolean stale = older && noPending;
                if (stale) {
                    // Only the activity entry is removed; the buffered-bytes map is left as it is,
                    // and for a stale peer that entry is already zero or absent.
                    tracker.lastActivityBySender.remove(peerId);
                    ((Ref.IntRef) extraValue).element++;
                }
                return Boolean.valueOf(stale);
            default:
                QueryParams connection = (QueryParams) arg;
                return PeerDao_Impl.execUpdateLastSeen(cutoff, (String) targetValue, (String) extraValue, connection);
        }
    }
}
