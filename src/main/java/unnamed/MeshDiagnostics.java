package unnamed;

/**
 * The mesh's diagnostics report: each connected device's line gives its RSSI and how strong that
 * signal is (MultiActionLambda kind 0).
 */
public final class MeshDiagnostics {
    /** Rates the links listed in the report. */
    public final LinkReliability reliability = new LinkReliability();

    public static final class LinkReliability {
        /**
         * BLE RSSI in dBm: -60 and above is excellent, down to -70 good, down to -80 fair, below
         * that weak.
         */
        public SignalStrength classifyRssi(int rssi) {
            if (rssi >= -60) {
                return SignalStrength.EXCELLENT;
            }
            if (rssi >= -70) {
                return SignalStrength.GOOD;
            }
            if (rssi >= -80) {
                return SignalStrength.FAIR;
            }
            return SignalStrength.WEAK;
        }
    }
}
