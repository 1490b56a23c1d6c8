/*
 * Immutable record that pairs a RoutedPacket with a timestamp, a retry count and a DropReason.
 * Equality, hashing and the text form all use these four fields.
 */
package unnamed;

import com.torrara.noghteha.model.RoutedPacket;
import kotlin.jvm.internal.Intrinsics;

public final class DroppedPacketEntry {
    public final DropReason reason;
    public final RoutedPacket packet;
    public final int retryCount;

    public final long timestamp;

    /**
     * The parameter order (retryCount, timestamp, reason, packet) differs from the field and
     * toString order, so callers must pass arguments positionally with care.
     */
    public DroppedPacketEntry(int retryCount, long timestamp, DropReason reason, RoutedPacket packet) {
        this.packet = packet;
        this.timestamp = timestamp;
        this.retryCount = retryCount;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DroppedPacketEntry)) {
            return false;
        }
        DroppedPacketEntry droppedPacketEntry = (DroppedPacketEntry) obj;
        if (!Intrinsics.areEqual(this.packet, droppedPacketEntry.packet)) {
            return false;
        }
        if (this.timestamp != droppedPacketEntry.timestamp) {
            return false;
        }
        if (this.retryCount != droppedPacketEntry.retryCount) {
            return false;
        }
        // The reason is compared with ==, by reference, not with equals.
        return this.reason == droppedPacketEntry.reason;
    }

    @Override
    public final int hashCode() {
        // Hashing folds in packet, timestamp, retryCount and reason in that order, using factor 31
        // through the Logger helpers. It calls hashCode on packet and reason directly, so both
        // must be non-null.
        int hashCode = this.packet.hashCode() * 31;
        int withTimestamp = Logger.hashLong(this.timestamp, hashCode, 31);
        int withRetryCount = Logger.hashInt(this.retryCount, withTimestamp, 31);
        return this.reason.hashCode() + withRetryCount;
    }

    @Override
    public final String toString() {
        return "DroppedPacketEntry(packet=" + this.packet + ", timestamp=" + this.timestamp + ", retryCount=" + this.retryCount + ", reason=" + this.reason + ")";
    }
}
