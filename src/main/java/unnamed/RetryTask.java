package unnamed;

import android.content.Context;

/**
 * A posted retry. Kind 1: ForegroundServiceStarter's next attempt to start the mesh foreground
 * service, one after the attempt that failed.
 */
public final class RetryTask implements Runnable {
    public final int attempt;
    public final int kind;
    public final Context context;

    public RetryTask(int attempt, int kind, Context context) {
        this.attempt = attempt;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ForegroundServiceStarter.startWithRetry(context, attempt + 1);
                return;
            default:
                throw new IllegalStateException("Unknown retry kind " + kind);
        }
    }
}
