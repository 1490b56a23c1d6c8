/*
 * Composable body that lays out a row: a bordered, rounded surface whose content comes from
 * ForwardMessageContent, followed by a round send button with an upward-arrow icon. Construction
 * fixes the colors, text, callbacks and flags. invoke emits a row node and, inside it, a box node
 * for the button, and closes both with endNode in reverse order. isOutgoing decides the button and
 * icon colors and is passed along with the remembered send lambda. isHighlighted changes the icon
 * color only when isOutgoing is true.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

import com.torrara.noghteha.R;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowUpwardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.RowKt;

public final class MessageComposer implements Function2 {
    public final long backgroundColor;
    /**
     * Its only use is as the color of the 1-wide border stroke built by Brushes.border.
     */
    public final long seed;
    public final boolean isOutgoing;
    public final ValueSupplier onSend;
    /**
     * Passed straight to ForwardMessageContent together with isOutgoing, onSend, text and
     * onAction.
     */
    public final ColorScheme messageContent;
    public final String text;
    public final Function1 onAction;
    /**
     * Read only when isOutgoing is true, to pick the highlighted icon color.
     */
    public final boolean isHighlighted;

    public MessageComposer(long j, long j2, boolean z, ValueSupplier valueSupplier, ColorScheme appTheme, String str, Function1 function1, boolean z2) {
        this.backgroundColor = j;
        this.seed = j2;
        this.isOutgoing = z;
        this.onSend = valueSupplier;
        this.messageContent = appTheme;
        this.text = str;
        this.onAction = function1;
        this.isHighlighted = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flags equal 2 and the composer is skipping, the whole body
        // is skipped and nothing is emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier l = androidx.compose.foundation.layout.b.l(androidx.compose.foundation.layout.d.d(modifierCompanion, 1.0f), 12, 10);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getBottom();
            // The row measure policy aligns its children to the bottom.
            MeasurePolicy rememberDefault = RowKt.rowMeasurePolicy(R9.h(10), verticalAlignment, composer, 54);
            int i = composer.getCompoundKeyHash();
            CompositionLocalMap relayMapN = composer.getCurrentCompositionLocalMap();
            Modifier materialize = Closeables.materialize(composer, l);
            ComposeUiNode.Companion.getClass();
            Function0 codecConfig = ComposeUiNodeSetters.nodeFactory;
            composer.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused, and the setters below update it in place.
            if (composer.getInserting()) {
                composer.createNode(codecConfig);
            } else {
                composer.useNode();
            }
            BitMask.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, rememberDefault);
            BitMask.set(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, relayMapN);
            Function2 composeOp = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
            // The key hash is written only when the node is new or the remembered hash differs,
            // which avoids a write on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i))) {
                Strings2.applyKeyHash(i, composer, i, composeOp);
            }
            Function2 composeOp2 = ComposeUiNodeSetters.SET_MODIFIER;
            BitMask.set(composer, composeOp2, materialize);
            if (!(1.0f > 0.0)) {
                MathUtils.b("invalid weight; must be greater than zero");
            }
            // The surface gets a LayoutWeightElement with weight 1 and fill set to true, so in the
            // row it takes the width left after the unweighted button.
            Modifier modifier2G = androidx.compose.foundation.layout.d.g(new LayoutWeightElement(MathUtils.coerceIn(1.0f, Float.MAX_VALUE), true), 44, 0.0f, 2);
            // 22 is used both as the corner size of the surface shape and as the size argument of
            // the icon modifier below.
            float f = 22;
            CornerBasedShape cornerBasedShapeB = ShapeDefaults.rounded(f);
            BorderStroke strokeSpec = Brushes.border(1, this.seed);
            // rememberComposableLambda keeps the same lambda object across recompositions, so the
            // surface content is not rebuilt as a new function each time.
            ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-1419952707, true, new ForwardMessageContent(this.messageContent, this.isOutgoing, this.onSend, this.text, this.onAction), composer, 54);
            SurfaceComposable.drawBorder(modifier2G, cornerBasedShapeB, this.backgroundColor, 0L, 0.0f, 0.0f, strokeSpec, (Function2) composableLambdaImpl, composer, 12582912, 56);
            Modifier modifier2K = androidx.compose.foundation.layout.d.k(modifierCompanion, 48);
            // Button color: activeButton when outgoing, otherwise inactiveButton at alpha 0.4.
            long j = this.isOutgoing ? TextColors.activeButton : ColorKt.copyWithAlpha(0.4f, 14, TextColors.inactiveButton);
            Modifier modifier2C = androidx.compose.foundation.b.c(modifier2K, j, ColorMath.circle);
            Object obj3 = this.onSend;
            composer.startReplaceGroup(5004770);
            boolean zH = composer.changed(obj3);
            Object objTmp = composer.rememberedValue();
            // The send lambda is rebuilt only when onSend has changed or nothing is remembered
            // yet; otherwise the cached LambdaSupplier is reused.
            if (zH || objTmp == ComposerConstants.EMPTY) {
                objTmp = new LambdaSupplier(10, this.onSend);
                composer.updateRememberedValue(objTmp);
            }
            ValueSupplier valueSupplier = (ValueSupplier) objTmp;
            composer.endReplaceGroup();
            // isOutgoing and the remembered lambda are passed along here, and the box below is
            // built on this modifier.
            Modifier modifier2F = androidx.compose.foundation.b.f(modifier2C, this.isOutgoing, null, null, valueSupplier, 6);
            // The box centers the icon within the button.
            MeasurePolicy measurePolicyResultRememberBox = BoxMeasure.e(Alignment.Companion.getCenter(), false);
            int i2 = composer.getCompoundKeyHash();
            CompositionLocalMap relayMapN2 = composer.getCurrentCompositionLocalMap();
            Modifier modifier2Materialize = Closeables.materialize(composer, modifier2F);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(codecConfig);
            } else {
                composer.useNode();
            }
            BitMask.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, measurePolicyResultRememberBox);
            BitMask.set(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, relayMapN2);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i2))) {
                Strings2.applyKeyHash(i2, composer, i2, composeOp);
            }
            BitMask.set(composer, composeOp2, modifier2Materialize);
            Modifier modifier2K2 = androidx.compose.foundation.layout.d.k(modifierCompanion, f);
            // Icon color: highlightedIcon when outgoing and highlighted, activeIcon when only
            // outgoing, and disabledIcon at alpha 0.5 otherwise.
            long j2 = this.isOutgoing ? this.isHighlighted ? TextColors.highlightedIcon : TextColors.activeIcon : ColorKt.copyWithAlpha(0.5f, 14, TextColors.disabledIcon);
            String sIn = StringResources.stringResource(R.string.send_message, composer);
            IconComposables.icon(ArrowUpwardKt.getArrowUpward(Icons.Filled.INSTANCE), sIn, modifier2K2, j2, composer, 384, 0);
            // The first endNode closes the button box and the second closes the row; the order
            // must mirror the two startReusableNode calls.
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
