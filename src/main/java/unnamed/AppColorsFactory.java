/*
 * Gives the composables material3's composition locals under several names and works out content
 * colours. Every colour-scheme field is the same LocalColorScheme object, so providing any one of
 * them sets what all the others and MaterialTheme.colorScheme read. contentColorFor reads both
 * locals through the caller's Composer.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

// Static holder: material3's LocalColorScheme (what MaterialTheme.colorScheme reads) under the
// names the call sites use, LocalTonalElevationEnabled, and contentColorFor.
public final class AppColorsFactory {
    private AppColorsFactory() {
    }

    /**
     * The aliases below all point to this one object, not to separate locals, so a value provided
     * under one name is seen under every name.
     */
    public static final ProvidableCompositionLocal<ColorScheme> INSTANCE = ColorSchemeKt.getLocalColorScheme();
    public static final ProvidableCompositionLocal<ColorScheme> LocalColors = INSTANCE;
    public static final ProvidableCompositionLocal<ColorScheme> localColors = INSTANCE;
    public static final ProvidableCompositionLocal<ColorScheme> LOCAL = INSTANCE;
    public static final ProvidableCompositionLocal<ColorScheme> LOCAL_THEME = INSTANCE;
    public static final ProvidableCompositionLocal<ColorScheme> current = INSTANCE;
    public static final ProvidableCompositionLocal<ColorScheme> theme = INSTANCE;
    public static final ProvidableCompositionLocal<ColorScheme> key = INSTANCE;
    public static final ProvidableCompositionLocal<ColorScheme> b = INSTANCE;

    /**
     * This is the tonal-elevation switch from ColorSchemeKt, kept apart from the colour locals.
     */
    public static final ProvidableCompositionLocal<Boolean> LOCAL_TONAL_ENABLED = ColorSchemeKt.getLocalTonalElevationEnabled();

    /**
     * contentColorFor(color): the scheme's matching "on" colour for a scheme colour, else the
     * current LocalContentColor.
     */
    public static long contentColorFor(long color, Composer composer) {
        // consume reads each local from the composition under way, so this must run during
        // composition. Colours are passed as packed long Color values.
        return SchemeColors.contentColorFor((ColorScheme) composer.consume(INSTANCE), color,
                composer.consume(ContentColorKt.getLocalContentColor()));
    }
}
