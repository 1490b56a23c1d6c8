package unnamed;

/**
 * What DispatchAction's kind 0 switches on or off: it is enabled only while its flag is clear and
 * its supplier yields true.
 */
public interface ToggleTarget {
    void setEnabled(boolean enabled);
}
