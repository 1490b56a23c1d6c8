package unnamed;

import androidx.compose.runtime.State;
import com.torrara.noghteha.R;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;

/**
 * Composable content chosen by kind. 0 draws a labelled row plus a round accent indicator while
 * showDialog is true; any other kind shows a modal sheet.
 */
public final class SettingsContentLambda implements Function2 {
    public final int kind;
    public final ColorPair settings;
    public final MutableState showDialog;

    public SettingsContentLambda(ColorPair settings, MutableState mutableState, int i) {
        this.kind = i;
        this.settings = settings;
        this.showDialog = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ColorPair settings = this.settings;
        State showDialog = this.showDialog;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the flags equal 2 and composer.init() is true, the body
                // is skipped through idx() and nothing is recomposed.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.init()) {
                    composer.idx();
                } else {
                    ArrangementSpacing spacing = SpacingArrangements.createWeightedSpacer(6);
                    Bias1D centerBias = ImageUtils.CENTER_BIAS;
                    Modifier.Companion emptyModifier = Modifier.Companion;
                    LayoutMeasurePolicy measurePolicy = StateHolders.rememberDefault(spacing, centerBias, composer, 54);
                    int es = composer.ret;
                    LocalValueMap localMap = composer.n();
                    Modifier s = Closeables.composedModifier(composer, emptyModifier);
                    NodeConstructor constructor = ComposeUiNodeSetters.constructor;
                    composer.log();
                    // The node is created through the constructor only while res is true;
                    // otherwise the existing node is reused through map().
                    if (composer.res) {
                        composer.m(constructor);
                    } else {
                        composer.map();
                    }
                    ComposeUtils.set(composer, ComposeUiNodeSetters.setMeasurePolicy, measurePolicy);
                    ComposeUtils.set(composer, ComposeUiNodeSetters.setLocalMap, localMap);
                    CompositeKeySetter operation3 = ComposeUiNodeSetters.setCompositeKey;
                    // The composite key is written only on insert or when the stored value differs
                    // from es, which avoids redundant writes.
                    if (composer.res || !Intrinsics.areEqual(composer.tmp(), Integer.valueOf(es))) {
                        Strings2.applyCompositeKey(es, composer, es, operation3);
                    }
                    ComposeUtils.set(composer, ComposeUiNodeSetters.setModifier, s);
                    TextComposable.text(ResultStrings.getString(R.string.about_pow_on, composer), null, 0L, 0L, null, null, ButtonColors.defaults, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131006);
                    // The conditional indicator sits inside this keyed group so that its appearing
                    // and disappearing stays within the group.
                    composer.key(10076480);
                    if (((Boolean) showDialog.getValue()).booleanValue()) {
                        long u = settings.accent;
                        DefaultBorderSpec defaultShape = ShapeDefaults.standard;
                        // 50 percent on every corner rounds the border fully into a pill or
                        // circle.
                        PercentCorner corner = new PercentCorner(50);
                        BorderBoxKt.drawBorder(null, new DefaultBorderSpec(corner, corner, corner, corner), u, 0L, 0.0f, 0.0f, null, TextStyles.indicator, composer, 12582912, 121);
                    }
                    composer.q(false);
                    composer.q(true);
                }
                break;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.init()) {
                    composer2.idx();
                } else {
                    ModalSheet.show(FileIconUtils.rememberLambda(-474987491, new SettingsLambda(0, settings, showDialog), composer2), null, FileIconUtils.rememberLambda(20146847, new BadgeIconComposable(1, settings), composer2), composer2, 390);
                }
                break;
        }
        return unit;
    }
}
