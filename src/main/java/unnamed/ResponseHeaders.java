package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The headers of a cached network response: each lower-case name with its values in order.
 */
public final class ResponseHeaders {
    public final Map<String, List<String>> byName;

    public ResponseHeaders(Map<String, List<String>> byName) {
        this.byName = byName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResponseHeaders && byName.equals(((ResponseHeaders) other).byName);
    }

    @Override
    public int hashCode() {
        return byName.hashCode();
    }

    @Override
    public String toString() {
        return "ResponseHeaders(data=" + byName + ")";
    }
}
