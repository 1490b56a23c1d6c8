package unnamed;

import android.app.Activity;

/**
 * The fallback of the back dispatcher that ActivityViewModelProvider builds for the activity: run
 * when no enabled back callback takes the press. It does what Activity.onBackPressed does with no
 * fragment back stack: the activity finishes, after its exit transition if it has one. kind tells
 * the lambdas of one group apart; the dispatcher passes 1.
 */
public final class FullyDrawnListener implements Runnable {
    public final Activity activity;
    public final int kind;

    public FullyDrawnListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.finishAfterTransition();
    }
}
