/*
 * Record for one queued Nostr event: its target relay set, the time it was queued, and whether any
 * relay took it. copy$default and copyWith build a new entry that keeps the event and queue time,
 * replaces the relay set, and optionally keeps the old flag. Equality and hashCode use all four
 * fields.
 */
package unnamed;

import com.torrara.noghteha.nostr.NostrEvent;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class QueueEntry {
    public final NostrEvent event;
    public final Set targetRelays;
    public final long enqueuedAt;
    public final boolean deliveredToAny;

    /**
     * Only event is checked for null. hashCode calls targetRelays.hashCode, so the set must also
     * be non-null when entries are hashed.
     */
    public QueueEntry(NostrEvent event, Set set, long j, boolean z) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
        this.targetRelays = set;
        this.enqueuedAt = j;
        this.deliveredToAny = z;
    }

    /**
     * Always takes the given set and keeps event and enqueuedAt. If bit 8 of the mask is set, the
     * old deliveredToAny is kept and z is ignored; otherwise z is used. For example, mask 8 with z
     * false keeps an existing true, and mask 0 with z true sets true.
     */
    public static QueueEntry copy$default(QueueEntry queueEntry, Set set, boolean z, int i) {
        NostrEvent event = queueEntry.event;
        long j = queueEntry.enqueuedAt;
        boolean z1 = (i & 8) != 0 ? queueEntry.deliveredToAny : z;
        Intrinsics.checkNotNullParameter(event, "event");
        return new QueueEntry(event, set, j, z1);
    }

    /** The relay pool's name for copy$default: a copy aiming at relays, with the same mask. */
    public static QueueEntry copyWith(QueueEntry queueEntry, Set relays, boolean z, int i) {
        return copy$default(queueEntry, relays, z, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueueEntry)) {
            return false;
        }
        QueueEntry queueEntry = (QueueEntry) obj;
        NostrEvent b1 = queueEntry.event;
        if (!Intrinsics.areEqual(this.event, b1)) {
            return false;
        }
        // Relay sets are compared by Set equality, so iteration order does not matter.
        if (!Intrinsics.areEqual(this.targetRelays, queueEntry.targetRelays)) {
            return false;
        }
        if (this.enqueuedAt != queueEntry.enqueuedAt) {
            return false;
        }
        return this.deliveredToAny == queueEntry.deliveredToAny;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.event.hashCode() * 31;
        // Event hash times 31 plus the relay set's hash, times 31, is folded with enqueuedAt
        // through Logger.combineLong; the flag's hash is added last.
        return Boolean.hashCode(this.deliveredToAny) + (Logger.combineLong(this.enqueuedAt, (this.targetRelays.hashCode() + hashCode) * 31, 31));
    }

    @Override
    public final String toString() {
        return "Entry(event=" + this.event + ", targetRelays=" + this.targetRelays + ", enqueuedAt=" + this.enqueuedAt + ", deliveredToAny=" + this.deliveredToAny + ")";
    }
}
