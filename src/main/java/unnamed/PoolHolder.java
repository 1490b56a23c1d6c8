/*
 * Holds one process-wide RelayUtils, constructed with 25, in a static field.
 */
package unnamed;

public final class PoolHolder {
    public static final RelayUtils pool = new RelayUtils(25);
}
