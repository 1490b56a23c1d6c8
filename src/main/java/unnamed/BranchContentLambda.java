/*
 * Composable two-argument lambda that, unless Compose lets it skip, emits one layout node and
 * renders the captured content inside it through ContentWrapper.render with the captured color and
 * text style. The node's modifier comes from a lambda remembered against the $rotate key. Both
 * switch branches run the same steps and differ only in the second argument given to KeyedLambda:
 * 1 for variant 0 and 2 for any other variant. Node setup follows a fixed order: start the
 * reusable node, create or reuse it, apply the setters, render the children, then end the node.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class BranchContentLambda extends Lambda implements Function2 {
    // Selects which of the two content variants this lambda renders
    public final int variant;
    /**
     * Key from which the remembered modifier lambda is built; a different instance forces a
     * rebuild.
     */
    public final StateKey $rotate;
    public final long $color;
    public final TextStyle $style;
    public final Function2 $content;

    /**
     * The int argument i becomes variant; super(2) declares an arity of two to match
     * Function2.invoke.
     */
    public BranchContentLambda(StateKey stateKey, long j, TextStyle textStyle, Function2 function2, int i) {
        super(2);
        this.variant = i;
        this.$rotate = stateKey;
        this.$color = j;
        this.$style = textStyle;
        this.$content = function2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Any variant other than 0 falls to default, so 1 and 5 behave the same.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // o1 is the changed bit mask. When its low two bits equal 2 (mask 6 gives 6 &
                    // 3 = 2) and the composer permits skipping, the earlier output is kept and
                    // nothing below runs.
                    if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        StateKey stateKey = this.$rotate;
                        // The lambda is rebuilt and stored only when $rotate is a different
                        // instance or the slot is still empty, so recompositions with the same key
                        // reuse it.
                        boolean zChangedInstance = composer.changedInstance(stateKey);
                        Object value = composer.rememberedValue();
                        if (zChangedInstance || value == ComposerConstants.Empty) {
                            value = new KeyedLambda(stateKey, 1);
                            composer.updateRememberedValue(value);
                        }
                        Modifier modifier2B = androidx.compose.ui.graphics.b.b(modifierCompanion, (Function1) value);
                        // Measure policy from BoxLayout with ImageUtils.TOP_START and a false
                        // flag, applied below through SET_MEASURE_POLICY.
                        MeasurePolicy modifierSingleton = BoxLayout.measurePolicy(ImageUtils.TOP_START, false);
                        // The compound key hash and composition local map read here are written
                        // into the node by the setters once it has been created or reused.
                        int cache = composer.getCompoundKeyHash();
                        CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
                        Modifier modifier2Materialize = Closeables.materialize(composer, modifier2B);
                        ComposeUiNode.Companion.getClass();
                        Function0 codecConfig = ComposeUiNodeSetters.CONSTRUCTOR;
                        // A new node is built from CONSTRUCTOR only while inserting; otherwise
                        // useNode takes the existing one, so the setters below run against either
                        // a fresh node or an existing one.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(codecConfig);
                        } else {
                            composer.useNode();
                        }
                        BitMask.updateSet(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, modifierSingleton);
                        BitMask.updateSet(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, currentCompositionLocalScope);
                        Function2 composeOp = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        // The key hash setter runs only when inserting or when the remembered slot
                        // differs from the current hash, so an unchanged hash skips the write.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), (Object) Integer.valueOf(cache))) {
                            Strings2.updateCompositeKeyHash(cache, composer, cache, composeOp);
                        }
                        BitMask.updateSet(composer, ComposeUiNodeSetters.SET_MODIFIER, modifier2Materialize);
                        TextStyle style = this.$style;
                        Function2 content = this.$content;
                        // Content is rendered between the setters and endNode so that anything it
                        // emits becomes a child of this node; the trailing 0 is the changed mask
                        // passed down.
                        ContentWrapper.render(this.$color, style, content, composer, 0);
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        StateKey stateKey = this.$rotate;
                        boolean zChangedInstance = composer.changedInstance(stateKey);
                        Object value = composer.rememberedValue();
                        if (zChangedInstance || value == ComposerConstants.Empty) {
                            // Same flow as variant 0, with 2 instead of 1 as KeyedLambda's second
                            // argument.
                            value = new KeyedLambda(stateKey, 2);
                            composer.updateRememberedValue(value);
                        }
                        Modifier modifier2B = androidx.compose.ui.graphics.b.b(modifierCompanion, (Function1) value);
                        MeasurePolicy modifierSingleton = BoxLayout.measurePolicy(ImageUtils.TOP_START, false);
                        int cache = composer.getCompoundKeyHash();
                        CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
                        Modifier modifier2Materialize = Closeables.materialize(composer, modifier2B);
                        ComposeUiNode.Companion.getClass();
                        Function0 codecConfig = ComposeUiNodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(codecConfig);
                        } else {
                            composer.useNode();
                        }
                        BitMask.updateSet(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, modifierSingleton);
                        BitMask.updateSet(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, currentCompositionLocalScope);
                        Function2 composeOp = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), (Object) Integer.valueOf(cache))) {
                            Strings2.updateCompositeKeyHash(cache, composer, cache, composeOp);
                        }
                        BitMask.updateSet(composer, ComposeUiNodeSetters.SET_MODIFIER, modifier2Materialize);
                        TextStyle style = this.$style;
                        Function2 content = this.$content;
                        ContentWrapper.render(this.$color, style, content, composer, 0);
                        composer.endNode();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
