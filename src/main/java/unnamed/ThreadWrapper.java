package unnamed;

/**
 * A wrapper for thread.
 */
public final class ThreadWrapper extends ThreadProvider {
    public final Thread thread;

    public ThreadWrapper(final Thread _thread) {
        this.thread = _thread;
    }

    /**
     * Always returns the thread given at construction.
     */
    @Override
    public final Thread getThread() {
        return thread;
    }
}
