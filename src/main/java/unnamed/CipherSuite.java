package unnamed;

import java.util.LinkedHashMap;

/**
 * A TLS cipher suite known by its Java name. TlsPlatformUtil keeps the one shared table, where a
 * TLS_ name and its SSL_ twin may map to the same suite.
 */
public final class CipherSuite {
    /** Every suite made so far, by Java name, in the order first seen. */
    public static final LinkedHashMap INSTANCES = new LinkedHashMap();

    public final String javaName;

    public CipherSuite(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return this.javaName;
    }
}
