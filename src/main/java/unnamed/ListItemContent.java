/*
 * Draws one list row by driving Compose node calls directly. An outer row node holds a weighted
 * column followed by a trailing row. The column holds a title row and then the subtitle text, and
 * the title row holds the title text and an optional suffix text. Every node repeats one sequence:
 * read the compound key hash and the current local map, pass the modifier through Closeables.is,
 * start a reusable node, create or reuse it, hand the measure policy, locals and modifier to
 * LittleEndianReader.idx, compose the children, then end the node.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.CompositionLocalMap;

import com.torrara.noghteha.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Pair;
import androidx.compose.foundation.layout.RowKt;
import kotlin.ranges.RangesKt;

/**
 * List row content: a title whose bracketed suffix is shown as a smaller second line, a subtitle,
 * an optional check mark and optional trailing content.
 */
public final class ListItemContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final Color textColor;
    public final boolean showCheckmark;
    public final long contentPadding;
    public final Function2 trailingContent;

    public ListItemContent(String title, String subtitle, boolean selected, Color textColor, boolean showCheckmark, long contentPadding, Function2 trailingContent) {
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.textColor = textColor;
        this.showCheckmark = showCheckmark;
        this.contentPadding = contentPadding;
        this.trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int i = ((Number) o2).intValue();
        // The whole row is skipped only when the low two bits of the second argument equal 2 and
        // the composer allows skipping; any other pattern composes every node below.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int compositeKey;
            Modifier companion = Modifier.Companion;
            Modifier modifier = androidx.compose.foundation.layout.b.l(androidx.compose.foundation.layout.d.d(companion, 1.0f), 16, 6);
            Arrangement.Horizontal horizontal = R9.g;
            Alignment.Vertical vertical = OC.p;
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(horizontal, vertical, composer, 54);
            compositeKey = composer.getCompoundKeyHash();
            CompositionLocalMap modifier1 = composer.getCurrentCompositionLocalMap();
            Modifier modifier2 = Closeables.is(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 setDensity = ComposeUiNodeSetters.c;
            composer.startReusableNode();
            // createNode runs while inserting, the first time this position composes; otherwise
            // useNode reuses the existing node. Each startReusableNode here is closed by one
            // endNode further down.
            if (composer.getInserting()) {
                composer.createNode(setDensity);
            } else {
                composer.useNode();
            }
            Function2 foo = ComposeUiNodeSetters.f;
            LittleEndianReader.idx(composer, foo, measurePolicy);
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.e, modifier1);

            Function2 layoutDirection = ComposeUiNodeSetters.g;
            // Strings2.v runs when inserting, or when hT.m returns false for the remembered value
            // and the current compound key hash.
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compositeKey)) {
                Strings2.v(compositeKey, composer, compositeKey, layoutDirection);
            }

            Function2 bar = ComposeUiNodeSetters.d;
            LittleEndianReader.idx(composer, bar, modifier2);
            if (!(1.0f > 0.0)) {
                MR.b("invalid weight; must be greater than zero");
            }
            // The column takes the row's leftover width, with weight 1 and fill true, so the
            // trailing row keeps its own measured width.
            LayoutWeightElement modifier3 = new LayoutWeightElement(RangesKt.coerceAtMost(1f, Float.MAX_VALUE), true);
            MeasurePolicy columnMeasurePolicy = no.b(R9.h(2), OC.r, composer, 6);
            compositeKey = composer.getCompoundKeyHash();
            CompositionLocalMap modifier4 = composer.getCurrentCompositionLocalMap();
            Modifier modifier5 = Closeables.is(composer, modifier3);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(setDensity);
            } else {
                composer.useNode();
            }
            LittleEndianReader.idx(composer, foo, columnMeasurePolicy);
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.e, modifier4);

            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compositeKey)) {
                Strings2.v(compositeKey, composer, compositeKey, layoutDirection);
            }

            LittleEndianReader.idx(composer, bar, modifier5);
            String str = this.title;
            // When wE0.main gives an index x other than -1, the title splits at x. The part before
            // x, passed through wE0.L, becomes the main text, and the part from x on becomes the
            // suffix. For example, with 'Alpha [beta]' and x = 6, the suffix is '[beta]' and the
            // main part is 'Alpha ' before wE0.L. With -1 the full title is shown and the suffix
            // is null.
            int x = wE0.main(str, '[', 0, 6);
            final Pair ret;
            if (x != -1) {
                String part = str.substring(0, x);
                hT.r(part, "substring(...)");
                String str2 = wE0.L(part).toString();
                String part2 = str.substring(x);
                hT.r(part2, "substring(...)");
                ret = new Pair(str2, part2);
            } else {
                ret = new Pair(str, null);
            }
            String str2 = (String) ret.getFirst();
            String str3 = (String) ret.getSecond();
            // This inner row holds the title text and, when present, the suffix text side by side,
            // aligned to the top.
            MeasurePolicy measurePolicy1 = RowKt.rowMeasurePolicy(R9.h(4), Alignment.Companion.getTop(), composer, 6);
            compositeKey = composer.getCompoundKeyHash();
            CompositionLocalMap modifier7 = composer.getCurrentCompositionLocalMap();
            Modifier modifier8 = Closeables.is(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(setDensity);
            } else {
                composer.useNode();
            }
            LittleEndianReader.idx(composer, foo, measurePolicy1);
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.e, modifier7);

            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compositeKey)) {
                Strings2.v(compositeKey, composer, compositeKey, layoutDirection);
            }

            LittleEndianReader.idx(composer, bar, modifier8);
            long durationSeconds = DpValue.obj(15);
            FontFamily familyCondensedBold = FontFamily.Companion.getMonospace();
            // selected changes only the title's weight, from FontWeights.NORMAL to FontWeights.l;
            // colors and sizes stay the same.
            FontWeight weight = this.selected ? FontWeights.l : FontWeights.NORMAL;
            // The replace group wraps the branch that may call composer.consume, so the slot
            // layout stays aligned whether textColor is null or not.
            composer.startReplaceGroup(-242919950);
            Color foreground = this.textColor;
            // A null textColor falls back to the color scheme's onSurface.
            long color = foreground == null ? SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.b)) : ColorKt.value(foreground);
            composer.endReplaceGroup();
            TextComposable.c(str2, null, color, durationSeconds, null, weight, familyCondensedBold, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130962);
            // The optional suffix gets the same grouping, so composition stays consistent as str3
            // switches between null and a value.
            composer.startReplaceGroup(-242916273);
            // The bracketed suffix uses 11sp where the title uses 15sp.
            if (str3 != null) {
                TextComposable.c(str3, null, ColorMath.copyAlpha(0.6f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.b))), DpValue.obj(11), null, null, familyCondensedBold, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
            }

            composer.endReplaceGroup();
            // This endNode closes the title row, so the subtitle text that follows lands in the
            // column below it.
            composer.endNode();
            TextComposable.c(this.subtitle, null, ColorMath.copyAlpha(0.6f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.b))), DpValue.obj(12), null, null, familyCondensedBold, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
            // This closes the column, and the row that follows becomes the outer row's second
            // child, after the weighted column.
            composer.endNode();
            MeasurePolicy measurePolicy2 = RowKt.rowMeasurePolicy(R9.b, vertical, composer, 48);
            compositeKey = composer.getCompoundKeyHash();
            CompositionLocalMap modifier9 = composer.getCurrentCompositionLocalMap();
            Modifier modifier10 = Closeables.is(composer, companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(setDensity);
            } else {
                composer.useNode();
            }
            LittleEndianReader.idx(composer, foo, measurePolicy2);
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.e, modifier9);

            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compositeKey)) {
                Strings2.v(compositeKey, composer, compositeKey, layoutDirection);
            }

            LittleEndianReader.idx(composer, bar, modifier10);

            composer.startReplaceGroup(363017886);
            // The check icon gets the cd_selected string and a modifier from layout.d.k with 20,
            // and contentPadding goes to IconComposables.icon as its fourth argument.
            if (this.showCheckmark) {
                IconComposables.icon(CheckKt.getCheck(Icons.Filled.INSTANCE), StringResources.in(R.string.cd_selected, composer), androidx.compose.foundation.layout.d.k(companion, 20), this.contentPadding, composer, 384, 0);
            }

            composer.endReplaceGroup();
            composer.startReplaceGroup(363029197);
            Function2 function2 = this.trailingContent;
            if (function2 != null) {
                // Trailing content composes inside the trailing row after any check mark, with 0
                // as its second argument.
                function2.invoke(composer, 0);
            }

            composer.endReplaceGroup();
            // These two endNode calls close the trailing row and then the outer row, balancing the
            // four startReusableNode calls.
            composer.endNode();
            composer.endNode();
        }

        return Unit.INSTANCE;
    }
}
