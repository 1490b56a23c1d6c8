package unnamed;

public final class ConfigHolder2 {
    public final Payload2 delegate;

    /**
     * Stores the given Payload2 as is, without copying it or checking for null.
     */
    public ConfigHolder2(Payload2 payload2) {
        this.delegate = payload2;
    }
}
