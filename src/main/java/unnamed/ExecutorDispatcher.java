/*
 * Executor whose variant, fixed at construction, decides where each runnable goes: 0 to the app
 * container's dispatcher executor, 1 to Arti.dispatch, 2 to ArtiProxy.dispatch, and any other
 * value runs it inline on the calling thread.
 */
package unnamed;

import info.guardianproject.arti.Arti;
import info.guardianproject.arti.ArtiProxy;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Executor {
    public final int variant;

    public ExecutorDispatcher(int variant) {
        this.variant = variant;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.variant) {
            case 0:
                AppContainer.get().dispatcher.executor.execute(runnable);
                break;
            case 1:
                Arti.dispatch(runnable);
                break;
            case 2:
                ArtiProxy.dispatch(runnable);
                break;
            default:
                runnable.run();
                break;
        }
    }
}
