/*
 * Builds one of several activity-scoped objects on demand through get2, chosen by caseIndex. Case
 * 0 yields a SavedStateViewModelFactory, and case 1 reports the activity fully drawn. Case 2
 * yields a FullyDrawnReporter whose report task is a case-1 instance on the same activity. Every
 * other index yields an OnBackPressedDispatcher. From API 33, a FullyDrawnTask observer is added
 * to the lifecycle when the call is already on the main thread; otherwise a FullyDrawnPoster is
 * posted to the main looper.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.SavedStateViewModelFactory;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelProvider extends Lambda implements ValueSupplier {
    /**
     * Selects the branch of get2; every value other than 0, 1 and 2 takes the default branch.
     */
    public final int caseIndex;
    public final LocalizedActivity activity;

    public ActivityViewModelProvider(LocalizedActivity activity, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object get2() {
        switch (this.caseIndex) {
            case 0:
                LocalizedActivity activity = this.activity;
                Application application = activity.getApplication();
                // The extras become the factory's default arguments; with no intent they are null
                // rather than an empty bundle.
                Bundle bundle = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
                return new SavedStateViewModelFactory(application, activity, bundle);
            case 1:
                this.activity.reportFullyDrawn();
                return Unit.INSTANCE;
            case 2:
                LocalizedActivity activity2 = this.activity;
                // The reporter runs this case-1 instance, so reporting ends in reportFullyDrawn on
                // the same activity.
                ActivityViewModelProvider reportTask = new ActivityViewModelProvider(activity2, 1);
                ReportExecutor executor = activity2.reportExecutor;
                return new androidx.activity.FullyDrawnReporter(executor, reportTask);
            default:
                LocalizedActivity activity3 = this.activity;
                FullyDrawnListener listener = new FullyDrawnListener(activity3, 1);
                OnBackPressedDispatcher fullyDrawnReporter = new OnBackPressedDispatcher(listener);
                // Below API 33 no observer is registered, and the dispatcher is returned as built.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Registration has to happen on the main thread
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new FullyDrawnPoster(1, activity3, fullyDrawnReporter));
                    } else {
                        FullyDrawnTask alloc = new FullyDrawnTask(0, fullyDrawnReporter, activity3);
                        activity3.getLifecycle().addObserver(alloc);
                    }
                }
                return fullyDrawnReporter;
        }
    }
}
