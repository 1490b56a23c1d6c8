package unnamed;

/** Validation was skipped: the packet came from this device's own peer ID. */
public final class Skipped extends bX {
    public static final Skipped INSTANCE = new Skipped();

    private Skipped() {
    }

    @Override
    public String toString() {
        return "Skipped";
    }
}
