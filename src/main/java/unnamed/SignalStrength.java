package unnamed;

/** How strong a BLE link's signal is, from its RSSI (see MeshDiagnostics.LinkReliability). */
public enum SignalStrength {
    EXCELLENT("excellent"),
    GOOD("good"),
    FAIR("fair"),
    WEAK("weak");

    public final String label;

    SignalStrength(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
