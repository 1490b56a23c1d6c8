package unnamed;

import android.view.Choreographer;

import java.util.concurrent.Executor;

/**
 * Runs each task on the next frame of the given choreographer.
 */
public final class ChoreographerExecutor implements Executor {
    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public final void execute(Runnable runnable) {
       // Every call posts its own callback, so each task runs once on a later frame, on the
       // choreographer's thread.
       RunnableFrameCallback callback = new RunnableFrameCallback(runnable);
       this.choreographer.postFrameCallback(callback);
    }
}
