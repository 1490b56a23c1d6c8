package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.Alignment;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.work.Logger;
import kotlinx.coroutines.CoroutineExceptionHandler;

// Short-named static holder: coroutine context keys (ContinuationInterceptor, CoroutineExceptionHandler,
// MonotonicFrameClock), Compose alignments, MaterialTheme's typography and colours, and WorkManager's log tag prefix (androidx.work.Logger.tagWithPrefix).
public final class OC {
    public static final ContinuationInterceptor.Key x = ContinuationInterceptor.Key;
    public static final CoroutineExceptionHandler.Key z = CoroutineExceptionHandler.Key;
    public static final MonotonicFrameClock.Key ret = MonotonicFrameClock.Key;

    /** Alignment.CenterVertically. */
    public static final Alignment.Vertical p = Alignment.Companion.getCenterVertically();
    /** Alignment.Start. */
    public static final Alignment.Horizontal r = Alignment.Companion.getStart();
    /** Alignment.Top. */
    public static final Alignment.Vertical o = Alignment.Companion.getTop();
    /** Alignment.CenterHorizontally. */
    public static final Alignment.Horizontal s = Alignment.Companion.getCenterHorizontally();

    /** MaterialTheme.typography. */
    public static Typography o(Composer composer) {
        return MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable);
    }

    /** MaterialTheme.colorScheme. */
    public static ColorScheme m(Composer composer) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
    }

    // WorkManager log tag: "WM-" plus the name, cut to fit the 23-character tag limit.
    public static String s(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public static final Alignment j = Alignment.Companion.getCenter();
    public static final Alignment d = Alignment.Companion.getTopStart();
    public static final Alignment g = Alignment.Companion.getTopEnd();
}
