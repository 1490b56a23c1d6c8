package unnamed;

/**
 * Watches one load: SwitchFunction kind 6 marks it failed when the load reports an IOException.
 */
public final class LoadObserver {
    public volatile boolean failed;
}
