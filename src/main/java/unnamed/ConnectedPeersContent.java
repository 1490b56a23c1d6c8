/*
 * Draws a compact row holding a people icon and the connected-peer count. Both are tinted with the
 * scheme's primary colour when the count is above zero and with onSurfaceVariant otherwise. The
 * class is a Compose content lambda: invoke receives the Composer and the changed flags, emits one
 * row node through the composer's node calls and fills it with the icon and the text. The icon's
 * vector is built on first use and kept in the static WindowUtils.defaultState, so later rows
 * reuse it.
 */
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
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.foundation.layout.RowKt;

public final class ConnectedPeersContent implements Function2 {
    public final int peerCount;
    public final ColorScheme colors;

    /**
     * Both values are captured once, so showing a new count takes a new instance.
     */
    public ConnectedPeersContent(int peerCount, ColorScheme colors) {
        this.peerCount = peerCount;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        Composer composer = (Composer) o0;
        // The low two bits of the changed flags equal 2 when no parameter changed. If the composer
        // can also skip, the row already emitted is kept and nothing is emitted again.
        if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier paddedModifier = androidx.compose.foundation.layout.b.l(Modifier.Companion, 10, 6);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(R9.h(4), OC.p, composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier resolvedModifier = Closeables.resolveModifier(composer, paddedModifier);
            Function0 nodeFactory = ComposeUiNodeSetters.nodeFactory;
            // Opens the row node. The endNode at the end of this branch closes it, and the icon
            // and text emitted in between belong to it.
            composer.startReusableNode();
            // A fresh composition creates the node from nodeFactory; a recomposition reuses the
            // existing node.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            BitMask.update(composer, ComposeUiNodeSetters.setMeasurePolicy, rowMeasurePolicy);
            BitMask.update(composer, ComposeUiNodeSetters.setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNodeSetters.setKeyHash;
            // The key hash is written only when inserting or when the remembered value differs,
            // which avoids an update on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                Strings2.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            BitMask.update(composer, ComposeUiNodeSetters.setModifier, resolvedModifier);
            ImageVector imageVector = WindowUtils.defaultState;
            // On first use, builds the vector named Filled.People from a single path made of four
            // closed subpaths, each started by a move.
            if (imageVector == null) {
                ImageVector.Builder builder = ImageVectorBuilder.create("Filled.People", false);
                int fillType = ImageVectorDefaults.defaultFillType;
                SolidColor brush = ColorKt.solidColor(ColorKt.defaultColor);
                PathBuilder path = Strings2.startPath(16.0f, 11.0f);
                path.curveToRelative(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f);
                path.reflectiveCurveTo(17.66f, 5.0f, 16.0f, 5.0f);
                path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                path.close();
                path.moveTo(8.0f, 11.0f);
                path.curveToRelative(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f);
                path.reflectiveCurveTo(9.66f, 5.0f, 8.0f, 5.0f);
                path.curveTo(6.34f, 5.0f, 5.0f, 6.34f, 5.0f, 8.0f);
                path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                path.close();
                path.moveTo(8.0f, 13.0f);
                path.curveToRelative(-2.33f, 0.0f, -7.0f, 1.17f, -7.0f, 3.5f);
                path.lineTo(1.0f, 19.0f);
                path.horizontalLineToRelative(14.0f);
                path.verticalLineToRelative(-2.5f);
                path.curveToRelative(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f);
                path.close();
                path.moveTo(16.0f, 13.0f);
                path.curveToRelative(-0.29f, 0.0f, -0.62f, 0.02f, -0.97f, 0.05f);
                path.curveToRelative(1.16f, 0.84f, 1.97f, 1.97f, 1.97f, 3.45f);
                path.lineTo(17.0f, 19.0f);
                path.horizontalLineToRelative(6.0f);
                path.verticalLineToRelative(-2.5f);
                path.curveToRelative(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f);
                path.close();
                ImageVectorBuilder.addPath(builder, path.getNodes(), brush);
                imageVector = builder.build();
                // The vector is cached in a static field, so the path is rebuilt only while that
                // field is null.
                WindowUtils.defaultState = imageVector;
            }
            // The icon's content description comes from the cd_connected_peers string resource.
            String stringResource = StringResources.getString(R.string.cd_connected_peers, composer);
            Modifier modifier = androidx.compose.foundation.layout.d.k(Modifier.Companion, 16);
            int i = this.peerCount;
            // Example: a peerCount of 0 tints with onSurfaceVariant and a peerCount of 3 with
            // primary; the text below repeats the same choice.
            long j = i > 0 ? SchemeColors.primary(this.colors) : SchemeColors.onSurfaceVariant(this.colors);
            IconComposables.icon(imageVector, stringResource, modifier, j, composer, 384, 0);
            // Shows the count as a plain decimal string in the bodySmall style of the Typography
            // read through LocalColors.provider, with FontWeights.strong as the weight.
            TextComposable.c(String.valueOf(i), (Modifier) null, i > 0 ? SchemeColors.primary(this.colors) : SchemeColors.onSurfaceVariant(this.colors), 0L, null, FontWeights.strong, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(LocalColors.provider)).getBodySmall(),
                    composer, 196608, 0, 65498);
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
