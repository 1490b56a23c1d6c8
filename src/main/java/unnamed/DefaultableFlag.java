/*
 * Holds one boolean set at construction, where bit 0 of i forces it to false.
 */
package unnamed;

public abstract class DefaultableFlag {
    public final boolean enabled;

    public DefaultableFlag(int i, boolean enabled) {
        if ((i & 1) != 0) {
            enabled = false;
        }
        this.enabled = enabled;
    }
}
