package unnamed;

import com.torrara.noghteha.R;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;

/**
 * Draws one row: a people icon and the peer count. Both are tinted with the active color when
 * peerCount is above zero and with the inactive color otherwise.
 */
public final class ConnectedPeersContent implements Function2 {
    public final int peerCount;
    public final ColorPair colors;

    public ConnectedPeersContent(int peerCount, ColorPair colors) {
        this.peerCount = peerCount;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        // When the low two bits of the second argument equal 2 and composer.init() returns true,
        // nothing is emitted and only composer.idx() runs.
        if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier paddedModifier = androidx.compose.foundation.layout.b.l(Modifier.Companion, 10, 6);
            MeasurePolicy rowMeasurePolicy = StateHolders.rememberDefault(SpacingArrangements.createWeightedSpacer(4), Alignments.rowAlignment, composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier resolvedModifier = Closeables.resolveModifier(composer, paddedModifier);
            Function0 nodeFactory = ComposeUiNodeSetters.nodeFactory;
            composer.startReusableNode();
            // composer.res chooses between m(nodeFactory) and map(). The same flag also forces the
            // key hash write below.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            BitMask.update(composer, ComposeUiNodeSetters.setMeasurePolicy, rowMeasurePolicy);
            BitMask.update(composer, ComposeUiNodeSetters.setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNodeSetters.setKeyHash;
            // The key hash is written when res is set or the stored value differs from keyHash. An
            // equal stored value skips the write.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                Strings2.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            BitMask.update(composer, ComposeUiNodeSetters.setModifier, resolvedModifier);
            // The vector is built on first use and kept in WindowUtils.defaultState, and every
            // later call reuses it. Edits to this path only take effect while that field is still
            // null.
            ImageVector imageVector = WindowUtils.defaultState;
            if (imageVector == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.People", false);
                int fillType = ImageVectorDefaults.defaultFillType;
                SolidBrush brush = new SolidBrush(Color2.defaultFill);
                PathBuilder path = Strings2.startPath(16.0f, 11.0f);
                path.g(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f);
                path.n(17.66f, 5.0f, 16.0f, 5.0f);
                path.g(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                path.o(1.34f, 3.0f, 3.0f, 3.0f);
                path.e();
                path.m(8.0f, 11.0f);
                path.g(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f);
                path.n(9.66f, 5.0f, 8.0f, 5.0f);
                path.f(6.34f, 5.0f, 5.0f, 6.34f, 5.0f, 8.0f);
                path.o(1.34f, 3.0f, 3.0f, 3.0f);
                path.e();
                path.m(8.0f, 13.0f);
                path.g(-2.33f, 0.0f, -7.0f, 1.17f, -7.0f, 3.5f);
                path.k(1.0f, 19.0f);
                path.j(14.0f);
                path.s(-2.5f);
                path.g(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f);
                path.e();
                path.m(16.0f, 13.0f);
                path.g(-0.29f, 0.0f, -0.62f, 0.02f, -0.97f, 0.05f);
                path.g(1.16f, 0.84f, 1.97f, 1.97f, 1.97f, 3.45f);
                path.k(17.0f, 19.0f);
                path.j(6.0f);
                path.s(-2.5f);
                path.g(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f);
                path.e();
                ImageVectorBuilder.addPath(builder, path.b, brush);
                imageVector = builder.build();
                WindowUtils.defaultState = imageVector;
            }
            String stringResource = StringResources.getString(R.string.cd_connected_peers, composer);
            Modifier modifier = androidx.compose.foundation.layout.d.k(Modifier.Companion, 16);
            int i = this.peerCount;
            // A count of zero or below gets the inactive color. For example, peerCount 3 gives the
            // active color and the text "3".
            long j = i > 0 ? this.colors.activeColor : this.colors.inactiveColor;
            IconComposables.icon(imageVector, stringResource, modifier, j, composer, 384, 0);
            TextKt.c(String.valueOf(i), (Modifier) null, i > 0 ? this.colors.activeColor : this.colors.inactiveColor, 0L, null, FontWeights.strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((TypographyHolder) composer.consume(LocalColors.provider)).style,
                    composer, 196608, 0, 65498);
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
