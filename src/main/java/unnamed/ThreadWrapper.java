/*
 * Event loop that reports the thread given at construction as its own.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

/**
 * A wrapper for thread.
 */
public final class ThreadWrapper extends EventLoopImplBase {
    public final Thread thread;

    public ThreadWrapper(final Thread _thread) {
        this.thread = _thread;
    }

    @Override
    public final Thread getThread() {
        return thread;
    }
}
