/*
 * Composable wrapper for a Function3 that takes a row scope. Kind 0 emits its own row layout node,
 * arranged to the end and centered vertically, and calls the content inside it. Any other kind
 * calls the content directly with RowScopeInstance. Both kinds skip all work when the changed
 * flags report no change and the composer is skipping.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class ScreenContentLambda extends Lambda implements Function2 {
    public final int kind;
    public final Function3 content;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Low two bits equal to 2, together with getSkipping, mean the group can be
                // skipped; skipToGroupEnd keeps the composer's position in step.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TlsPlatformUtil arrangement = SpacingArrangements.End;
                    Alignment.Vertical bias = Alignment.Companion.getCenterVertically();
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    RowMeasurePolicy a = StateHolders.rememberDefault(arrangement, bias, composer, 54);
                    int ret = composer.getCompoundKeyHash();
                    CompositionLocalMap relayMap = composer.getCurrentCompositionLocalMap();
                    Modifier a2 = Closeables.materialize(composer, modifierCompanion);
                    ComposeUiNode.Companion.getClass();
                    Function0 codecConfig = ComposeUiNodeSetters.CONSTRUCTOR;
                    // startReusableNode must be balanced by the endNode below. A new node is
                    // created only while inserting; otherwise the existing node is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(codecConfig);
                    } else {
                        composer.useNode();
                    }
                    // The setters run after the node is created or reused and before the content,
                    // so children see the current measure policy, locals and modifier.
                    BitMask.idx(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, a);
                    BitMask.idx(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, relayMap);
                    Function2 op = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                    // The key hash is written only on insertion or when the remembered hash
                    // differs, which avoids a write on every recomposition.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(ret))) {
                        Strings2.updateCompositeKeyHash(ret, composer, ret, op);
                    }
                    BitMask.idx(composer, ComposeUiNodeSetters.SET_MODIFIER, a2);
                    // Passes 6 as the changed flags here, and 0 in the direct branch.
                    this.content.invoke(RowScopeInstance.INSTANCE, composer, 6);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    this.content.invoke(RowScopeInstance.INSTANCE, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public ScreenContentLambda(Function3 composableContent, int i) {
        super(2);
        this.kind = i;
        this.content = composableContent;
    }
}
