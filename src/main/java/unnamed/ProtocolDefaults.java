package unnamed;

/** Compose stability marker ($stable) of the protocol constants read by the packet helpers: 0, stable. */
public final class ProtocolDefaults {
    public static final int value = 0;

    private ProtocolDefaults() {
    }
}
