/*
 * Holds one scan sighting: device name, address, signal strength and the moment the object was
 * built. equals and hashCode cover all four fields, and the printed form shows a peerID that is
 * always null.
 */
package unnamed;

import java.util.Date;

public final class DebugScanResult {
    public final String deviceAddress;
    public final String deviceName;
    public final int rssi;
    public final Date timestamp;

    public DebugScanResult(int rssi, String deviceName, String deviceAddress) {
        // The timestamp is taken at construction. Two results built from the same name, address
        // and rssi at different moments therefore compare unequal.
        Date date = new Date();
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.rssi = rssi;
        this.timestamp = date;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DebugScanResult)) {
            return false;
        }
        DebugScanResult other = (DebugScanResult) obj;
        String otherName = other.deviceName;
        if (!hT.m(this.deviceName, otherName)) {
            return false;
        }
        if (!hT.m(this.deviceAddress, other.deviceAddress) || this.rssi != other.rssi) {
            return false;
        }
        if (!hT.m(null, null)) {
            return false;
        }
        return hT.m(this.timestamp, other.timestamp);
    }

    public final int hashCode() {
        String name = this.deviceName;
        // Combines the name hash (0 when the name is null), the address and the rssi through the
        // helpers, then adds the timestamp's hash. These are the same fields equals compares.
        return this.timestamp.hashCode() + Logger.c(this.rssi, HashCombiner.f((name == null ? 0 : name.hashCode()) * 31, 31, this.deviceAddress), 961);
    }

    public final String toString() {
        return "DebugScanResult(deviceName=" + this.deviceName + ", deviceAddress=" + this.deviceAddress + ", rssi=" + this.rssi + ", peerID=null, timestamp=" + this.timestamp + ")";
    }
}
