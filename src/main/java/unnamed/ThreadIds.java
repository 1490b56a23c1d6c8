package unnamed;

/**
 * Ids of threads, for thread-keyed maps.
 */
public final class ThreadIds {
    private ThreadIds() {
    }

    public static long current() {
        return Thread.currentThread().getId();
    }
}
