package unnamed;

import android.os.Build;

/**
 * Read before each trace section as androidx.core's TraceCompat does: the SDK level that decides
 * whether android.os.Trace sections are available.
 */
public final class TraceSections {
    public static final int level = Build.VERSION.SDK_INT;

    private TraceSections() {
    }
}
