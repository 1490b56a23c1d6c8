/*
 * Runs one of three deferred jobs, chosen by mode, fed by three untyped slots that each branch
 * casts to its own types. Mode 0 hands the executor in the third slot to a loader's configuration
 * and reports any failure to the callback. Mode 1 stores a string into a MutableState while the
 * activity is still alive. Any other mode waits on a future's Boolean, may call processor.c for
 * the worker, and passes the result to the processor's listeners.
 */
package unnamed;

import android.app.Activity;
import androidx.compose.runtime.MutableState;

import com.torrara.noghteha.ui.GeohashPickerActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunner2 implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The slots must hold the types the chosen mode casts them to, or run throws
     * ClassCastException.
     */
    public TaskRunner2(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    B5 loader = (B5) this.first;
                    cg0 callback = (cg0) this.second;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                    loader.getClass();
                    // Any Throwable here, including the RuntimeException thrown just below for a
                    // null configuration, goes to callback.init, and the executor is then shut
                    // down.
                    try {
                        YC config = gT.y(loader.b);
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        pK metadataLoader = (pK) config.c;
                        synchronized (metadataLoader.e) {
                            metadataLoader.g = executor;
                        }
                        ((bD) config.c).b(new fD(callback, executor));
                    } catch (Throwable e) {
                        callback.init(e);
                        executor.shutdown();
                    }
                    return;
                }
            case 1:
                {
                    Activity activity = (GeohashPickerActivity) this.first;
                    // Only publish the result while the picker is still alive
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        ((MutableState) this.third).setValue((String) this.second);
                    }
                    return;
                }
            default:
                {
                    bp0 processor = (bp0) this.first;
                    Iz0 future = (Iz0) this.second;
                    dT0 worker = (dT0) this.third;
                    processor.getClass();
                    // Stays true when future.get() throws InterruptedException or
                    // ExecutionException, since both are caught with an empty handler; listeners
                    // then still receive true.
                    boolean result = true;
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        result = (Boolean) future.get();
                    } catch (InterruptedException | ExecutionException e) {}
                    synchronized (processor.l) {
                        PS0 workId = YY.set(worker.f);
                        String id = workId.b;
                        // Compared by identity, so processor.c runs only when the entry for this
                        // id is this very worker.
                        if (processor.d(id) == worker) {
                            processor.c(id);
                        }
                        OC.l().getClass();
                        // Every listener in processor.k is called with the same workId and result
                        // while the lock on processor.l is still held.
                        for (QE listener : (ArrayList<QE>) processor.k) {
                            listener.e(workId, result);
                        }
                    }
                    return;
                }
        }
    }
}
