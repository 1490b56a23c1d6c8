package unnamed;

import java.util.List;

/**
 * One relay host of the app's relay list: its name, the certificate pins (sha256/...) it is
 * checked against, and whether the app connects to it by default.
 */
public final class RelayHost {
    public final String host;
    public final List<String> pins;
    public final boolean isDefault;

    public RelayHost(String host, List<String> pins, boolean isDefault) {
        this.host = host;
        this.pins = pins;
        this.isDefault = isDefault;
    }

    /** The relay's WebSocket URL. */
    public final String url() {
        return "wss://" + this.host;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelayHost)) {
            return false;
        }
        RelayHost o = (RelayHost) other;
        return this.host.equals(o.host) && this.pins.equals(o.pins) && this.isDefault == o.isDefault;
    }

    @Override
    public final int hashCode() {
        return (this.host.hashCode() * 31 + this.pins.hashCode()) * 31 + Boolean.hashCode(this.isDefault);
    }

    @Override
    public final String toString() {
        return "RelayHost(host=" + this.host + ", pins=" + this.pins + ", isDefault=" + this.isDefault + ")";
    }
}
