package unnamed;

import android.content.res.Configuration;

/**
 * The settings and licences screens' rules for the screen's configuration: they widen their side
 * padding and cap their width on large screens.
 */
public final class WideScreenRules {
    private WideScreenRules() {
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
