package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Static holder: material3's LocalColorScheme and the colour a colour-scheme token names in it, as
 * Material 3's component defaults (SwitchDefaults.colors) read them.
 */
public final class LocalColorsKey {
    public static final ProvidableCompositionLocal<ColorScheme> b = ColorSchemeKt.getLocalColorScheme();

    private LocalColorsKey() {
    }

    /**
     * The current scheme's colour for a ColorSchemeKeyTokens entry. The build the call sites were
     * compiled against counted its tokens from 1 (11 OnPrimaryContainer, 18 OnSurface, 24 Outline,
     * 35 Surface, 39 SurfaceContainerHighest), one above the library's ordinals.
     */
    public static long f(int token, Composer composer) {
        return ColorSchemeKt.getValue(ColorSchemeKeyTokens.values()[token - 1], composer, 0);
    }
}
