package unnamed;

/**
 * Holds a pattern together with the fixed "*" wildcard marker.
 */
public final class WildcardHost {
    public final String wildcard;
    public final String pattern;

    /**
     * The argument becomes pattern. wildcard is always "*".
     */
    public WildcardHost(String prefix) {
        this.wildcard = "*";
        this.pattern = prefix;
    }
}
