/*
 * Composable chip body that picks the label and icon colors from the enabled and selected flags,
 * then draws the chip content with them. Every input is captured at construction and read
 * unchanged on each composition.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ChipContentLambda extends Lambda implements Function2 {
    public final ChipStateColors $colors;
    public final boolean $enabled;
    public final boolean $selected;
    public final ComposableLambdaImpl $label;
    public final TextStyle $labelTextStyle;
    public final Function2 $leadingIcon;
    public final Function2 $trailingIcon;
    public final float $minHeight;
    public final PaddingValues $paddingValues;

    public ChipContentLambda(ChipStateColors colors, boolean enabled, boolean selected, ComposableLambdaImpl label, TextStyle labelTextStyle, Function2 leadingIcon, Function2 trailingIcon, float minHeight, PaddingValues paddingValues) {
        super(2);
        this.$colors = colors;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$label = label;
        this.$labelTextStyle = labelTextStyle;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$minHeight = minHeight;
        this.$paddingValues = paddingValues;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the caller reports no changed inputs and the composer may skip, the group is
        // skipped and the earlier output stays on screen.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ChipStateColors colors = this.$colors;
            boolean enabled = this.$enabled;
            boolean selected = this.$selected;
            // Disabled wins over selected. For example, enabled=false with selected=true picks the
            // disabled color, while enabled=true with selected=false picks the plain color. Both
            // icon colors below follow the same order.
            long labelColor = !enabled ? colors.disabledLabelColor : !selected ? colors.labelColor : colors.selectedLabelColor;
            long leadingIconColor = !enabled ? colors.disabledLeadingIconColor : !selected ? colors.leadingIconColor : colors.selectedLeadingIconColor;
            long trailingIconColor = !enabled ? colors.disabledTrailingIconColor : !selected ? colors.trailingIconColor : colors.selectedTrailingIconColor;
            // The changed mask passed on is 0, so the callee gets no stability hints and works
            // them out itself.
            SettingsRadioButton.chipContent(this.$label, this.$labelTextStyle, labelColor, this.$leadingIcon, this.$trailingIcon, leadingIconColor, trailingIconColor, this.$minHeight, this.$paddingValues, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
