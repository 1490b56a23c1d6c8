package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;

/** Static holder for the foreground-service start failures (API 31 and later). */
public final class ForegroundExceptions {
    private ForegroundExceptions() {
    }

    /** True for the exception Android 12+ throws when a foreground service start from the background is refused. */
    public static boolean isForegroundStartBlocked(Exception e) {
        return e instanceof ForegroundServiceStartNotAllowedException;
    }
}
