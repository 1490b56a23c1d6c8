/*
 * Compose content for a button row. When isVisible is set, it draws a DividerComposable in the
 * primary color of the held ColorScheme, followed by a spacer. It always shows the
 * battery-optimization label in the labelLarge style, with emphasis weight and the app font
 * family.
 */
package unnamed;

import com.torrara.noghteha.R;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class BatteryOptimizationButton implements Function3 {
    public final boolean isVisible;
    public final ColorScheme onDisableClick;

    public BatteryOptimizationButton(boolean visible, ColorScheme appTheme) {
        this.isVisible = visible;
        this.onDisableClick = appTheme;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object flagsObject) {
        RowScope buttonScope = (RowScope) scopeObject;
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) flagsObject).intValue();
        NullChecks.checkParam(buttonScope, "$this$Button");
        // When the flag bits match this pattern and the composer allows skipping, the previously
        // emitted content is kept and none of the body runs.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The replace group wraps only the optional part, so the composer can keep the visible
            // and hidden layouts apart. It is ended at the matching endReplaceGroup whatever
            // isVisible is.
            composer.startReplaceGroup(-799344832);
            if (this.isVisible) {
                Modifier.Companion modifierCompanion = Modifier.Companion;
                DividerComposable.render(androidx.compose.foundation.layout.d.k(modifierCompanion, 16), SchemeColors.primary(this.onDisableClick), 2, 0L, 0, composer, 390, 24);
                SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.o(modifierCompanion, 8));
            }
            composer.endReplaceGroup();
            // The label is resolved through the composer, so it follows the current
            // configuration's string resources.
            String label = StringResources.get(R.string.disable_battery_optimization, composer);
            TextStyle labelStyle = ((Typography) composer.consume(LocalColors.TYPOGRAPHY)).getLabelLarge();
            FontFamily fontChoice = AppFonts.family(composer);
            // Only the style argument is customized. It is a copy of labelLarge with emphasis
            // weight and the app font, and the mask arguments leave every other parameter at its
            // default.
            TextComposable.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyleCopies.copy(labelStyle, 0L, 0L, FontWeights.emphasis, fontChoice, 0L, null, 0L, null, null, 16777179), composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }
}
