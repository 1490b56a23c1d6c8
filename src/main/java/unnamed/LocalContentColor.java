package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Static holder: material3's LocalTypography under the short name the Compose call sites read it by
 * (the same local as LocalColors).
 */
public final class LocalContentColor {
    public static final ProvidableCompositionLocal<Typography> b = LocalColors.INSTANCE;

    private LocalContentColor() {
    }
}
