package unnamed;

import android.app.Activity;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only activity creation is handled; it is forwarded to ActivityInitializer.
 */
public final class ActivityLifecycleLogger extends ActivityLifecycleAdapter {
    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        int flags = ActivityInitializerConfig.flags;
        ActivityInitializer.onCreated(activity);
    }
}
