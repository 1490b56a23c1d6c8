/*
 * Composable body chosen by kind, each branch skipped when the flags and the composer allow it.
 * Kind 0 emits a layout node by hand: a row measure policy with 6 spacing and centre alignment,
 * the local map, the compound key hash and the materialized modifier. It then adds a monospace
 * text from a string resource. Inside a replace group it adds a rounded surface in the scheme's
 * primary colour, only while showDialog holds true. The other kind remembers two lambdas under
 * fixed keys and passes them to BadgedBox.
 */
package unnamed;

import androidx.compose.runtime.State;
import com.torrara.noghteha.R;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;

/**
 * Composable content chosen by kind. 0 draws a labelled row plus a round accent indicator while
 * showDialog is true; any other kind shows a badged box (the badge of SettingsLambda kind 0).
 */
public final class SettingsContentLambda implements Function2 {
    /**
     * Set once in the constructor; it picks the body in invoke.
     */
    public final int kind;
    public final ColorScheme settings;
    /**
     * Read through State.getValue during composition, so a change to it recomposes kind 0's body.
     */
    public final MutableState showDialog;

    public SettingsContentLambda(ColorScheme settings, MutableState mutableState, int i) {
        this.kind = i;
        this.settings = settings;
        this.showDialog = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ColorScheme settings = this.settings;
        State showDialog = this.showDialog;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the flags equal 2 and the composer may skip, the body is
                // skipped and nothing is recomposed.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Arrangement.HorizontalOrVertical spacing = R9.h(6);
                    Alignment.Vertical centerBias = Alignments.CENTER_BIAS;
                    Modifier.Companion emptyModifier = Modifier.Companion;
                    MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(spacing, centerBias, composer, 54);
                    // The key hash is captured before the node starts; it is written through
                    // setCompositeKeyHash below.
                    int es = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier s = Closeables.materialize(composer, emptyModifier);
                    Function0 constructor = ComposeUiNodeSetters.constructor;
                    // startReusableNode opens the node that endNode closes; every setter and child
                    // in between applies to it.
                    composer.startReusableNode();
                    // The node is created through the constructor only while inserting;
                    // otherwise the existing node is reused.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // Measure policy and local map are set first, then the key hash, then the
                    // modifier.
                    Updater.set(composer, ComposeUiNodeSetters.setMeasurePolicy, measurePolicy);
                    Updater.set(composer, ComposeUiNodeSetters.setLocalMap, localMap);
                    Function2 operation3 = ComposeUiNodeSetters.setCompositeKeyHash;
                    // The key is applied only when inserting or when the remembered value differs
                    // from the current hash, so unchanged nodes skip the write.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(es))) {
                        Strings2.applyCompositeKey(es, composer, es, operation3);
                    }
                    Updater.set(composer, ComposeUiNodeSetters.setModifier, s);
                    TextComposable.text(StringResources.getString(R.string.about_pow_on, composer), null, 0L, 0L, null, null, GenericFontFamily.monospace, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131006);
                    // A fixed-key replace group wraps the conditional surface, so the slot table
                    // stays aligned whether or not the surface is emitted.
                    composer.startReplaceGroup(10076480);
                    if (((Boolean) showDialog.getValue()).booleanValue()) {
                        long u = SchemeColors.primary(settings);
                        RoundedCornerShape defaultShape = ShapeDefaults.DEFAULT;
                        // CornerSize(50) means 50 percent, so every corner radius is half the
                        // smaller side and the shape is a pill or circle.
                        CornerSize corner = CornerSizeKt.CornerSize(50);
                        // The surface uses the primary colour and ScreenLambda.SPACER as content;
                        // the trailing ints select which parameters use their defaults.
                        LicenseSurfaces.surface(null, new RoundedCornerShape(corner, corner, corner, corner), u, 0L, 0.0f, 0.0f, null, ScreenLambda.SPACER, composer, 12582912, 121);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                }
                break;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The badge and content lambdas are remembered under fixed keys, so
                    // recomposition reuses them. The content comes from BadgeIconComposable kind 1
                    // with the same colour scheme.
                    BadgeComposables.BadgedBox(ComposableLambdaMemo.remember(-474987491, new SettingsLambda(0, settings, showDialog), composer2), null, ComposableLambdaMemo.remember(20146847, new BadgeIconComposable(1, settings), composer2), composer2, 390);
                }
                break;
        }
        return unit;
    }
}
