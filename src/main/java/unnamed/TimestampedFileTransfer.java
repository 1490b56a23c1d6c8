/*
 * Value record for a file transfer: the packet, an optional transfer id, optional pre-encoded
 * bytes, a timestamp and an optional expected fingerprint. It provides field-by-field equality,
 * hashing and a string form.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaFilePacket;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class TimestampedFileTransfer {
    public final NoghtehaFilePacket packet;
    public final String transferId;
    public final byte[] preEncodedPayload;
    public final long timestamp;
    public final String expectedFingerprint;

    public TimestampedFileTransfer(NoghtehaFilePacket noghtehaFilePacket, String str, byte[] bArr, long j, String str2) {
        this.packet = noghtehaFilePacket;
        this.transferId = str;
        this.preEncodedPayload = bArr;
        this.timestamp = j;
        this.expectedFingerprint = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimestampedFileTransfer)) {
            return false;
        }
        TimestampedFileTransfer timestampedFileTransfer = (TimestampedFileTransfer) obj;
        // Intrinsics.areEqual is null-safe, so two null ids, payloads or fingerprints count as
        // equal.
        if (!Intrinsics.areEqual(this.packet, timestampedFileTransfer.packet) || !Intrinsics.areEqual(this.transferId, timestampedFileTransfer.transferId) || !Intrinsics.areEqual(this.preEncodedPayload, timestampedFileTransfer.preEncodedPayload) || this.timestamp != timestampedFileTransfer.timestamp || !Intrinsics.areEqual(this.expectedFingerprint, timestampedFileTransfer.expectedFingerprint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // packet is hashed directly and must be non-null; each nullable field hashes to 0 when
        // null.
        int iHashCode = this.packet.hashCode() * 31;
        String str = this.transferId;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        byte[] bArr = this.preEncodedPayload;
        // The payload is folded in with 31 as the multiplier, then the timestamp through
        // Logger.hashLong, keeping the order packet, id, payload, timestamp, fingerprint.
        int iHashLong = Logger.hashLong(this.timestamp, (iHashCode2 + (bArr == null ? 0 : Arrays.hashCode(bArr))) * 31, 31);
        String str2 = this.expectedFingerprint;
        return iHashLong + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints every payload byte, so the string grows with the payload; the
        // packet appears under the label file.
        return "TimestampedFileTransfer(file=" + this.packet + ", transferId=" + this.transferId + ", preEncodedPayload=" + Arrays.toString(this.preEncodedPayload) + ", timestamp=" + this.timestamp + ", expectedFingerprint=" + this.expectedFingerprint + ")";
    }
}
