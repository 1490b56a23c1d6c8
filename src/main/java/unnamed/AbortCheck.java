package unnamed;

/**
 * Asked once a fast-link send holds the channel: Boolean.TRUE to go on, Boolean.FALSE when the
 * caller no longer wants the transfer.
 */
public interface AbortCheck {
    Object check();
}
