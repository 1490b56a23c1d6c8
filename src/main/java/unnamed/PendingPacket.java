/*
 * Immutable queue entry for a RoutedPacket with its timing, priority, retry state and DropReason.
 * It orders by priority, then by earlier enqueuedAt. equals and hashCode cover all seven fields,
 * so two entries that compare as 0 can still be unequal.
 */
package unnamed;

import com.torrara.noghteha.model.RoutedPacket;

public final class PendingPacket implements Comparable {
    public final RoutedPacket packet;
    public final long enqueuedAt;
    public final long expiresAt;
    public final int priority;
    public final int retryCount;
    public final long nextRetryAt;
    public final DropReason reason;

    /**
     * packet and reason are passed with their names to hT.s before any field is stored.
     */
    public PendingPacket(RoutedPacket packet, long enqueuedAt, long expiresAt, int priority, int retryCount, long nextRetryAt, DropReason reason) {
        hT.s(packet, "packet");
        hT.s(reason, "reason");
        this.packet = packet;
        this.enqueuedAt = enqueuedAt;
        this.expiresAt = expiresAt;
        this.priority = priority;
        this.retryCount = retryCount;
        this.nextRetryAt = nextRetryAt;
        this.reason = reason;
    }

    /**
     * Returns a new entry with nextRetryAt set to j and retryCount chosen by bit 16 of i2. For
     * example, i=3 with i2=0 gives retryCount 3, while i2=16 keeps the original count whatever i
     * is. Packet, both times, priority and reason carry over.
     */
    public static PendingPacket copy(PendingPacket original, int i, long j, int i2) {
        RoutedPacket packet = original.packet;
        long j2 = original.enqueuedAt;
        long j3 = original.expiresAt;
        int i3 = original.priority;
        int i4 = (i2 & 16) != 0 ? original.retryCount : i;
        DropReason reason = original.reason;
        original.getClass();
        hT.s(packet, "packet");
        hT.s(reason, "reason");
        return new PendingPacket(packet, j2, j3, i3, i4, j, reason);
    }

    @Override
    public final int compareTo(Object obj) {
        PendingPacket other = (PendingPacket) obj;
        hT.s(other, "other");
        // Priority is compared through hT.u first, and only a 0 result moves on to enqueuedAt.
        int u = hT.u(this.priority, other.priority);
        if (u == 0) {
            long enqueued = this.enqueuedAt;
            long otherEnqueued = other.enqueuedAt;
            // On equal priority the earlier enqueue sorts first: enqueuedAt 100 against 200 gives
            // -1, and equal times give 0.
            if (enqueued < otherEnqueued) {
                u = -1;
            } else if (enqueued == otherEnqueued) {
                u = 0;
            } else {
                u = 1;
            }
        }
        return u;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingPacket)) {
            return false;
        }
        PendingPacket pendingPacket = (PendingPacket) obj;
        if (!hT.m(this.packet, pendingPacket.packet)) {
            return false;
        }
        if (this.enqueuedAt != pendingPacket.enqueuedAt) {
            return false;
        }
        if (this.expiresAt != pendingPacket.expiresAt) {
            return false;
        }
        if (this.priority != pendingPacket.priority) {
            return false;
        }
        if (this.retryCount != pendingPacket.retryCount) {
            return false;
        }
        if (this.nextRetryAt != pendingPacket.nextRetryAt) {
            return false;
        }
        return this.reason == pendingPacket.reason;
    }

    @Override
    public final int hashCode() {
        // Starts from packet's hash times 31 and folds in the two times, priority, retryCount and
        // nextRetryAt through Logger2 with factor 31, adding reason's hash last. These are the
        // same fields equals compares.
        return this.reason.hashCode() + Logger2.d(this.nextRetryAt, Logger2.c(this.retryCount, Logger2.c(this.priority, Logger2.d(this.expiresAt, Logger2.d(this.enqueuedAt, this.packet.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The text is labelled PendingPacketEntry, not the class name.
        return "PendingPacketEntry(packet=" + this.packet + ", enqueuedAt=" + this.enqueuedAt + ", expiresAt=" + this.expiresAt + ", priority=" + this.priority + ", retryCount=" + this.retryCount + ", nextRetryAt=" + this.nextRetryAt + ", reason=" + this.reason + ")";
    }
}
