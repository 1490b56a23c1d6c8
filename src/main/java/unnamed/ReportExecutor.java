package unnamed;

import android.app.Activity;
import android.view.Window;
import java.util.concurrent.Executor;

/**
 * The activity's executor for fully-drawn reports (ActivityViewModelProvider case 2 hands it to the
 * FullyDrawnReporter). A report runs on the main thread with the next animation frame of the
 * activity's window, so it follows the frame it speaks of; before the activity has a window it is
 * run on the UI thread.
 */
public final class ReportExecutor implements Executor {
    public final Activity activity;

    public ReportExecutor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute(Runnable command) {
        Window window = this.activity.getWindow();
        if (window != null) {
            window.getDecorView().postOnAnimation(command);
        } else {
            this.activity.runOnUiThread(command);
        }
    }
}
