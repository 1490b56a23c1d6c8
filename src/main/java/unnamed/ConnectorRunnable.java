package unnamed;

/**
 * Posted work of the Wi-Fi Aware connector, chosen by kind. Kind 0: attach again after the Aware
 * session was terminated, if the transport is still active.
 */
public final class ConnectorRunnable implements Runnable {
    public final WifiAwareConnector connector;
    public final int kind;

    public ConnectorRunnable(WifiAwareConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.connector.active.get() && this.connector.awareSession == null) {
                    MeshLog.info("WifiAwareTransport", "Re-attaching to WiFi Aware after session termination");
                    this.connector.attachToAware();
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown connector task " + this.kind);
        }
    }
}
