package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Icon content of a notice's dismiss button: the close icon tinted with the scheme's primary
 * colour (kind 1, the only kind the notice row uses).
 */
public final class ClickableLabel implements Function2 {
    public final int kind;
    public final ColorScheme colors;

    public ClickableLabel(int kind, ColorScheme colors) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skipped when nothing changed and the composer may skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconComposables.icon(CloseKt.getClose(Icons.Filled.INSTANCE), null,
                    androidx.compose.foundation.layout.d.k(androidx.compose.ui.Modifier.Companion, 16),
                    SchemeColors.primary(this.colors), composer, 432, 0);
        }
        return Unit.INSTANCE;
    }
}
