package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class WorkerBase {
    public final Context appContext;
    public final WorkerParameters workerParams;

    // -256 until a stop reason is set.
    public volatile int stopReason = -256;
    public boolean interrupted;

    public WorkerBase(Context context,
                      WorkerParameters workerParams) {
        // Both arguments are checked here, so a null fails at construction rather than later when
        // the worker uses it.
        if (context == null) {
            throw new IllegalArgumentException("Application Context is null");
        }

        if (workerParams == null) {
            throw new IllegalArgumentException("WorkerParameters is null");
        }

        this.appContext = context;
        this.workerParams = workerParams;
    }

    public abstract SettableFuture startWork();


    /**
     * Provides foreground information for expedited work.
     *
     * <p>By default, this returns a future that has failed with an {@link IllegalStateException}.
     *
     * @return A future for the foreground information of the expedited work.
     */
    public ListenableFuture getForegroundAsync() {
        // Subclasses that schedule expedited work are expected to override this method.
        SettableFuture future = SettableFuture.create();
        future.setException(
                new IllegalStateException("Expedited WorkRequests require a ListenableWorker"
                        + " to provide an implementation for `getForegroundInfoAsync()`"));
        return future;
    }

    /**
     * Set the reason why this Worker was stopped and notify {@link #onStopped()}.
     *
     * @param ignored The reason the worker was stopped.
     */
    public final void setStopReason(int ignored) {
        // The field is written before onStopped runs, so an override that reads stopReason sees
        // the new value. Because the field is volatile, other threads see it too.
        stopReason = ignored;
        onStopped();
    }

    /**
     * Override this method to take action when this worker is stopped.
     */
    public void onStopped() {
        // Default empty implementation. It is valid for subclasses to not have an implementation
        // here.
    }

}
