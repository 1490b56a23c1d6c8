/*
 * Emits a clickable box layout node that wraps composable content. invoke skips the whole group
 * when the composer reports nothing changed. Otherwise it builds the node's modifier in steps: a
 * minimum interactive size, then BorderBoxKt.borderModifier with the shape, a color blended from
 * containerColor and borderWidth, the brush and cornerRadius converted through the consumed
 * composition-local value, then a clickable. The clickable gets the interaction source, enabled
 * flag and onClick. It then creates or reuses the node, sets its measure policy, composition
 * locals, composite key and modifier, runs content inside it and closes it.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.material3.MinimumInteractiveModifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ButtonContentLambda extends Lambda implements Function2 {

    public final Modifier modifier;

    public final KeyboardOptions2 shape;

    public final long containerColor;

    public final float borderWidth;

    public final zg borderBrush;

    public final Channel2 interactionSource;

    public final boolean enabled;

    public final ValueSupplier onClick;

    public final float cornerRadius;

    public final ComposableLambdaImpl content;

    public ButtonContentLambda(Modifier modifier2, KeyboardOptions2 keyboardOptions2, long j, float f, zg borderBrush,
                               Channel2 channel2, boolean z, ValueSupplier onClick, float f2, ComposableLambdaImpl content) {
        super(2);
        this.modifier = modifier2;
        this.shape = keyboardOptions2;
        this.containerColor = j;
        this.borderWidth = f;
        this.borderBrush = borderBrush;
        this.interactionSource = channel2;
        this.enabled = z;
        this.onClick = onClick;
        this.cornerRadius = f2;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the changed flags equal 2, no parameter changed; if the
        // composer is also skipping, the previous output is kept and nothing below runs.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Codec sharedCodec = RS.b;
            MinimumInteractiveModifier minimumInteractiveModifier = MinimumInteractiveModifier.c;
            Modifier sizedModifier = this.modifier.e(minimumInteractiveModifier);
            long surfaceColor = BorderBoxKt.blendColorByDistance(this.containerColor, this.borderWidth, composer);
            Object density = composer.consume(Xq.i);
            float f = this.cornerRadius;
            Modifier surfaceModifier = BorderBoxKt.borderModifier(sizedModifier, this.shape, surfaceColor, this.borderBrush, ((DampingConfig) density).y(f));
            uR indication = Qt0.b(0.0f, composer, 0, 7);
            boolean z = this.enabled;
            // The same interactionSource given to the clickable is what records press and hover
            // interactions, so callers sharing it can observe this button's state.
            Modifier clickableModifier = androidx.compose.foundation.b.e(surfaceModifier, this.interactionSource, indication, z, null, this.onClick, 24);
            MeasurePolicy measurePolicy = BoxLayout.e(ImageUtils.TOP_START, true);
            int compositeKey = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // The modifier chain is materialized against this composer so elements that depend on
            // composition locals resolve before being set on the node.
            Modifier materialized = Closeables.is(composer, clickableModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNodeSetters.c;
            // On first composition (inserting) a new node is built with the factory; on
            // recomposition the node already in the slot table is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            BitMask.idx(composer, ComposeUiNodeSetters.f, measurePolicy);
            BitMask.idx(composer, ComposeUiNodeSetters.e, localMap);
            Function2 setCompositeKey = ComposeUiNodeSetters.g;
            // The composite key is only written when the node is new or the remembered key
            // differs, which avoids redundant updates on recomposition.
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compositeKey)) {
                Strings2.v(compositeKey, composer, compositeKey, setCompositeKey);
            }
            BitMask.idx(composer, ComposeUiNodeSetters.d, materialized);
            // Content runs inside the node, before composer.endNode() closes it.
            this.content.invoke(composer, 0);
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
