/*
 * Lifecycle callback that hands each newly created activity to ReportFragment.injectIfNeededIn, so
 * the androidx lifecycle library can follow that activity's lifecycle.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import androidx.lifecycle.ReportFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only activity creation is handled; it is forwarded to ReportFragment.injectIfNeededIn.
 */
public final class ActivityLifecycleLogger extends ActivityLifecycleAdapter {
    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        // A null activity fails here with a Kotlin null-check exception, before anything is
        // injected.
        Intrinsics.checkNotNullParameter(activity, "activity");
        ReportFragment.Companion companion = ReportFragment.Companion;
        ReportFragment.injectIfNeededIn(activity);
    }
}
