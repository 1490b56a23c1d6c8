/*
 * Composable body that emits one layout node holding two monospace text lines. The primary text is
 * drawn at 15 sp in its given colour and normal weight, then the secondary text at 12 sp in the
 * theme's on-surface colour at reduced alpha. The node is created on first composition and reused
 * afterwards, with its measure policy, composition locals, key hash and modifier kept current on
 * each pass.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.text.font.FontFamily;

public final class StatusBannerContent implements Function2 {
    public final String primaryText;
    public final long primaryColor;
    public final String secondaryText;

    public StatusBannerContent(long primaryColor, String primaryText, String secondaryText) {
        this.primaryText = primaryText;
        this.primaryColor = primaryColor;
        this.secondaryText = secondaryText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Compose passes change bits in the second argument; when they show no change and the
        // composer may skip, the whole group is skipped.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.foundation.layout.b.l(androidx.compose.foundation.layout.d.d(Modifier.Companion, 1.0f), 16, 12);
            MeasurePolicy policy = no.b(R9.h(4), OC.r, composer, 6);
            int key = composer.getCompoundKeyHash();
            CompositionLocalMap applier = composer.getCurrentCompositionLocalMap();
            Modifier node = Closeables.materialize(composer, modifier);
            Function0 node2 = ComposeUiNodeSetters.nodeFactory;
            composer.startNode();
            // Inserting means the node does not exist yet, so it is created from the factory;
            // otherwise the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(node2);
            } else {
                composer.useNode();
            }
            BitMask.update(composer, ComposeUiNodeSetters.setMeasurePolicy, policy);
            BitMask.update(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, applier);
            Function2 key2 = ComposeUiNodeSetters.setKeyHash;
            // The key hash is written only on insert or when the remembered value differs, which
            // avoids a write on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), key)) {
                Strings2.updateHash(key, composer, key, key2);
            }
            BitMask.update(composer, ComposeUiNodeSetters.setModifier, node);
            long primarySize = DpValue.sp(15);
            TextComposable.text(this.primaryText, null, this.primaryColor, primarySize, null, FontWeights.Normal, FontFamily.Companion.getMonospace(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130962);
            long secondarySize = DpValue.sp(12);
            // Theme text colour at 60% alpha
            long secondaryColor = ColorMath.copyAlpha(0.6f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.b)));
            TextComposable.text(this.secondaryText, null, secondaryColor, secondarySize, null, null, FontFamily.Companion.getMonospace(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
            // endNode must pair with the startNode above and come after both texts, so that they
            // become children of this node.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
