package unnamed;

import android.os.Looper;

/**
 * The id of the main thread, read once: per-thread values of the main thread are kept in a plain
 * field, those of other threads in a ThreadMap. -1 where no main looper can be had.
 */
public final class NodeTraversalState {
    public static final long mainThreadId = readMainThreadId();

    private NodeTraversalState() {
    }

    private static long readMainThreadId() {
        try {
            return Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {
            return -1L;
        }
    }
}
