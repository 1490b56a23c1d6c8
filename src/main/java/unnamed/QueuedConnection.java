/*
 * A Bluetooth device with a signal strength and a known-peer flag, stamped with its creation time,
 * which drives expiry and a priority score.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import kotlin.jvm.internal.Intrinsics;

public final class QueuedConnection {
    public final BluetoothDevice device;
    public final int rssi;
    public final boolean knownPeer;
    public final long queuedAt;

    public QueuedConnection(BluetoothDevice device, int i, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        this.device = device;
        this.rssi = i;
        this.knownPeer = z;
        this.queuedAt = currentTimeMillis;
    }

    public final boolean isExpired() {
        // Expires strictly after 30000 ms; at exactly 30 seconds the entry is still live.
        return System.currentTimeMillis() - this.queuedAt > 30000;
    }

    public final int getPriority() {
        // Known peers get a 50-point bonus; e.g. a known peer at rssi -70 scores -20, above an
        // unknown one at -60.
        return this.rssi + (this.knownPeer ? 50 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueuedConnection)) {
            return false;
        }
        QueuedConnection queuedConnection = (QueuedConnection) obj;
        // queuedAt is part of equality, so two entries for the same device and rssi created in
        // different milliseconds are not equal.
        return Intrinsics.areEqual(this.device, queuedConnection.device) && this.rssi == queuedConnection.rssi && this.knownPeer == queuedConnection.knownPeer && this.queuedAt == queuedConnection.queuedAt;
    }

    @Override
    public final int hashCode() {
        // Mixes the same four fields that equals compares, so equal objects have equal hashes.
        return Long.hashCode(this.queuedAt) + HashCombiner.combine(Logger.mixHash(this.rssi, this.device.hashCode() * 31, 31), 31, this.knownPeer);
    }

    @Override
    public final String toString() {
        BluetoothDevice device = this.device;
        int i = this.rssi;
        boolean z = this.knownPeer;
        long j = this.queuedAt;
        StringBuilder sb = new StringBuilder("QueuedConnection(device=");
        sb.append(device);
        sb.append(", rssi=");
        sb.append(i);
        sb.append(", isKnownPeer=");
        sb.append(z);
        sb.append(", queuedAt=");
        sb.append(j);
        sb.append(")");
        return sb.toString();
    }
}
