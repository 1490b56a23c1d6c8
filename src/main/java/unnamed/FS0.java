package unnamed;

import android.content.res.Configuration;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Short-named static holder: the screen's configuration (the settings and licences screens read
 * it to widen their side padding and cap their width on large screens).
 */
public final class FS0 {
    public static final ProvidableCompositionLocal<Configuration> b = AndroidCompositionLocals_androidKt.getLocalConfiguration();

    private FS0() {
    }

    /** True on a wide screen (600 dp or more), where the content gets 32 dp side padding. */
    public static boolean c(Configuration configuration) {
        return configuration.screenWidthDp >= 600;
    }

    /** The width the content may take: the whole screen, at most 600 dp. */
    public static float b(Configuration configuration) {
        return Math.min(configuration.screenWidthDp, 600);
    }
}
