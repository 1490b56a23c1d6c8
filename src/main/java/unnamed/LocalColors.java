/*
 * Exposes Material 3's typography composition local under many static names, all holding the same
 * object, so a call site reading any of them gets the Typography that MaterialTheme provides.
 */
package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

// Static holder: material3's LocalTypography (what MaterialTheme.typography reads), under the
// names the call sites use.
public final class LocalColors {
    private LocalColors() {
    }

    /**
     * Fetched once when the class loads. Each alias below copies this reference, so providing a
     * value through any of them changes what all of them read.
     */
    public static final ProvidableCompositionLocal<Typography> INSTANCE = TypographyKt.getLocalTypography();
    public static final ProvidableCompositionLocal<Typography> KEY = INSTANCE;
    public static final ProvidableCompositionLocal<Typography> key = INSTANCE;
    public static final ProvidableCompositionLocal<Typography> LOCAL = INSTANCE;
    public static final ProvidableCompositionLocal<Typography> CURRENT = INSTANCE;
    public static final ProvidableCompositionLocal<Typography> current = INSTANCE;
    public static final ProvidableCompositionLocal<Typography> provider = INSTANCE;
    public static final ProvidableCompositionLocal<Typography> TYPOGRAPHY = INSTANCE;
    public static final ProvidableCompositionLocal<Typography> typography = INSTANCE;
    public static final ProvidableCompositionLocal<Typography> b = INSTANCE;
}
