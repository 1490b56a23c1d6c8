/*
 * Value record for a packet waiting to be delivered to a recipient peer, together with its
 * delivery bookkeeping. The constructor rejects a null packet or recipientPeerID and starts every
 * message as PENDING, with zero attempts and zero times. The delivery fields stay mutable so
 * callers can update them. equals, hashCode and toString all cover the same nine fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StoredMessage {
    public final boolean isForFavorite;
    public long lastDeliveryAttempt;
    public long nextRetryTime;
    public final String recipientPeerID;
    public final ProtocolPacket packet;
    public final long timestamp;
    public final String messageID;
    /**
     * deliveryState, deliveryAttempts, lastDeliveryAttempt and nextRetryTime all take part in
     * equality and hashing, so updating them changes both. A message held in a hashed set, or used
     * as a map key, must not be updated while stored there.
     */
    public DeliveryState deliveryState;
    public int deliveryAttempts;

    public StoredMessage(ProtocolPacket protocolPacket, long j, String str, boolean z, String str2) {
        DeliveryState pending = DeliveryState.PENDING;
        Intrinsics.checkNotNullParameter(protocolPacket, "packet");
        Intrinsics.checkNotNullParameter(str2, "recipientPeerID");
        this.packet = protocolPacket;
        this.timestamp = j;
        this.messageID = str;
        this.isForFavorite = z;
        this.recipientPeerID = str2;
        this.deliveryState = pending;
        this.deliveryAttempts = 0;
        this.lastDeliveryAttempt = 0L;
        this.nextRetryTime = 0L;
    }

    /**
     * Compares in the same order that hashCode folds the fields. Objects go through areEqual, so a
     * null messageID equals only another null one, and the enum state is compared by reference.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof StoredMessage)) {
                return false;
            }
            StoredMessage storedMessage = (StoredMessage) obj;
            if (!Intrinsics.areEqual(this.packet, storedMessage.packet) || this.timestamp != storedMessage.timestamp || !Intrinsics.areEqual(this.messageID, storedMessage.messageID) || this.isForFavorite != storedMessage.isForFavorite || !Intrinsics.areEqual(this.recipientPeerID, storedMessage.recipientPeerID) || this.deliveryState != storedMessage.deliveryState || this.deliveryAttempts != storedMessage.deliveryAttempts || this.lastDeliveryAttempt != storedMessage.lastDeliveryAttempt || this.nextRetryTime != storedMessage.nextRetryTime) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the fields through the helpers with a multiplier of 31, packet first and in equals'
     * order. nextRetryTime's Long.hashCode is added last, without a further multiplier.
     */
    public final int hashCode() {
        int hashCode = this.packet.hashCode() * 31;
        int combined = HashCombiner.combine(HashCombiner.combineFlag(HashCombiner.combine(OutlineHelpers.combineLong(this.timestamp, hashCode, 31), 31, this.messageID), 31, this.isForFavorite), 31, this.recipientPeerID);
        int stateHash = (this.deliveryState.hashCode() + combined) * 31;
        int attemptsHash = OutlineHelpers.combineInt(this.deliveryAttempts, stateHash, 31);
        int lastAttemptHash = OutlineHelpers.combineLong(this.lastDeliveryAttempt, attemptsHash, 31);
        return Long.hashCode(this.nextRetryTime) + lastAttemptHash;
    }

    public final String toString() {
        // The mutable fields are read into locals first, so each one is read only once while
        // building the string.
        DeliveryState deliveryState = this.deliveryState;
        int i = this.deliveryAttempts;
        long j = this.lastDeliveryAttempt;
        long j2 = this.nextRetryTime;
        StringBuilder sb = new StringBuilder("StoredMessage(packet=");
        sb.append(this.packet);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", messageID=");
        sb.append(this.messageID);
        sb.append(", isForFavorite=");
        sb.append(this.isForFavorite);
        sb.append(", recipientPeerID=");
        sb.append(this.recipientPeerID);
        sb.append(", deliveryState=");
        sb.append(deliveryState);
        sb.append(", deliveryAttempts=");
        sb.append(i);
        sb.append(", lastDeliveryAttempt=");
        sb.append(j);
        sb.append(", nextRetryTime=");
        sb.append(j2);
        sb.append(")");
        return sb.toString();
    }
}
