/*
 * Holds a helper and the ComponentName of WorkManager's SystemJobService; the static block builds
 * a prefixed log tag for the class.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import androidx.work.Logger;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    static {
        Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public final ComponentName serviceComponent;
    public final CompositionHelper helper;

    public SystemJobInfoConverter(Context context, CompositionHelper compositionHelper) {
        this.helper = compositionHelper;
        // The application context supplies the package that the component is resolved in.
        Context applicationContext = context.getApplicationContext();
        this.serviceComponent = new ComponentName(applicationContext, SystemJobService.class);
    }
}
