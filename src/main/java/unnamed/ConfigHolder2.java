package unnamed;

import okio.ByteString;

public final class ConfigHolder2 {
    public final ByteString delegate;

    /**
     * Stores the given ByteString as is, without copying it or checking for null.
     */
    public ConfigHolder2(ByteString payload2) {
        this.delegate = payload2;
    }
}
