package unnamed;

import android.view.Choreographer;

/**
 * Frame callback that runs the given task once the frame comes; the frame time is not used.
 */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable task;

    public RunnableFrameCallback(Runnable task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        task.run();
    }
}
