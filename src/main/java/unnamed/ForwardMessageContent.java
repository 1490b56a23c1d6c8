/*
 * Emits one of two Compose bodies from a single Function2, chosen by the variant fixed in the
 * constructor. invoke takes the Composer and a change-flag number. Variant 0 nests layout nodes
 * holding an icon and title that depend on checked, then a call given checked, onChange and a
 * SwitchColors set built from the ColorScheme in extra, then a hint or warning row. Any other
 * variant opens one node holding a call given text and onChange, a placeholder while text is
 * empty, and a keyboard handler remembered from checked and the ValueSupplier in extra. All fields
 * are final, so the output changes only when a new instance is composed.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function0;

import com.torrara.noghteha.R;

import java.util.ArrayList;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.RowKt;

/**
 * Composable body shared by two screens: variant 0 draws the "include sender" toggle row
 * of the forward dialog, variant 1 draws the location notes input field.
 */
public final class ForwardMessageContent implements Function2 {
    /**
     * Set to 0 by the toggle-row constructor and to 1 by the other; invoke treats 0 as the toggle
     * row and every other value as the input body, and the runtime type of extra depends on it.
     */
    public final int variant;
    /**
     * Variant 0 takes the title color and the unchecked icon tint from it; variant 1 takes the
     * input text color from it and derives the placeholder color from it.
     */
    public final ColorScheme theme;
    /**
     * In variant 0 it picks the icon, its description, the extra line under the title, the
     * hint-or-warning branch and the state passed alongside onChange; in variant 1 it only feeds
     * the remembered keyboard handler.
     */
    public final boolean checked;
    /**
     * Holds a ColorScheme in variant 0 and a ValueSupplier in variant 1; invoke casts it according
     * to variant, so each constructor must pair it with the matching variant or the cast throws
     * ClassCastException.
     */
    public final Object extra;
    /**
     * Variant 0 passes it as the only argument with R.string.forward_will_show, and only while
     * checked; variant 1 uses it as the current input value and calls length() on it, so it must
     * not be null there.
     */
    public final String text;
    /**
     * Passed on unchanged, with checked to the call taking SwitchColors in variant 0 and with text
     * to the input call in variant 1; this class never invokes it itself.
     */
    public final Function1 onChange;

    /**
     * Toggle-row variant. SchemeColors.inversePrimary(colors) tints the checked icon, the switch and the warning row;
     * SchemeColors.onPrimaryContainer(colors) tints the anonymous hint row.
     */
    public ForwardMessageContent(boolean checked, Function1 onChange, ColorScheme colors, ColorScheme theme, String text) {
        // Both constructors take five parameters, and Java tells them apart only by type order:
        // the boolean comes first here and the ColorScheme comes first in the other. colors is
        // kept in extra, theme in theme.
        this.variant = 0;
        this.checked = checked;
        this.onChange = onChange;
        this.extra = colors;
        this.theme = theme;
        this.text = text;
    }

    /**
     * Input-body constructor: checked and the ValueSupplier kept in extra are later combined into
     * the remembered keyboard handler, while text and onChange drive the input itself.
     */
    public ForwardMessageContent(ColorScheme theme, boolean checked, ValueSupplier supplier, String text, Function1 onChange) {
        this.variant = 1;
        this.theme = theme;
        this.checked = checked;
        this.extra = supplier;
        this.text = text;
        this.onChange = onChange;
    }

    /**
     * Called by the Compose runtime with object as the Composer and object2 as a Number of change
     * flags; each variant either emits its nodes or skips, and both return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        Unit unit;
        Modifier companion = Modifier.Companion;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) object;
                // When the low two bits of the flags equal 2 and the composer reports skipping,
                // skipToGroupEnd keeps the previous output and nothing is emitted. For example,
                // flags 6 give 6 & 3 = 2 and can skip, while flags 1 give 1 and always run the
                // body.
                if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Outer node of the toggle row, whose measure policy is built from
                    // Arrangement.getTop() and OC.r; it is closed by the last endNode of this
                    // branch, after the hint or warning row.
                    Modifier padded = androidx.compose.foundation.layout.b.k(companion, 12);
                    Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                    Alignment.Horizontal bias2d = OC.r;
                    MeasurePolicy columnPolicy = ColumnLayout.b(arrangement, bias2d, composer, 0);
                    int i = composer.getCompoundKeyHash();
                    CompositionLocalMap applier = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = Closeables.is(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 setDensity = ComposeUiNodeSetters.c;
                    // Every node in this class follows the same order: startReusableNode, then
                    // createNode with the Function0 factory when getInserting() is true or useNode
                    // otherwise, then the measure policy, the local map, the key hash and the
                    // modifier handed over with LittleEndianReader.idx and the
                    // ComposeUiNodeSetters functions. A node is created only on first insertion
                    // and reused in place on recomposition.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(setDensity);
                    } else {
                        composer.useNode();
                    }
                    Function2 updaterKey = ComposeUiNodeSetters.f;
                    LittleEndianReader.idx(composer, updaterKey, columnPolicy);
                    Function2 updaterKey2 = ComposeUiNodeSetters.e;
                    LittleEndianReader.idx(composer, updaterKey2, applier);
                    Function2 updaterKey3 = ComposeUiNodeSetters.g;
                    // The key-hash step runs only for a new node, or when the remembered value no
                    // longer equals i, the compound key hash read before the node started;
                    // otherwise it is skipped.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i))) {
                        Strings2.v(i, composer, i, updaterKey3);
                    }
                    Function2 updaterKey4 = ComposeUiNodeSetters.d;
                    LittleEndianReader.idx(composer, updaterKey4, materialized);
                    // Main row of the toggle area, built with RowKt.rowMeasurePolicy; its children
                    // are, in order, the weighted icon-and-title row and the call that takes
                    // SwitchColors.
                    Modifier fillWidth = androidx.compose.foundation.layout.d.d(companion, 1.0f);
                    Alignment.Vertical rowBias = OC.p;
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(R9.g, rowBias, composer, 54);
                    int i2 = composer.getCompoundKeyHash();
                    CompositionLocalMap applier2 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized2 = Closeables.is(composer, fillWidth);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(setDensity);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.idx(composer, updaterKey, rowPolicy);
                    LittleEndianReader.idx(composer, updaterKey2, applier2);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i2))) {
                        Strings2.v(i2, composer, i2, updaterKey3);
                    }
                    LittleEndianReader.idx(composer, updaterKey4, materialized2);
                    float weight = 1.0f;
                    if (weight <= 0.0d) {
                        MathUtils.b("invalid weight; must be greater than zero");
                    }
                    // Weight 1 makes this inner row take the width the main row has left once its
                    // unweighted child, the call taking SwitchColors, has been measured.
                    LayoutWeightElement layoutWeightElement = new LayoutWeightElement(Backoff.o(weight, Float.MAX_VALUE), true);
                    Arrangement.Horizontal startArrangement = R9.b;
                    MeasurePolicy rowPolicy2 = RowKt.rowMeasurePolicy(startArrangement, rowBias, composer, 48);
                    int i3 = composer.getCompoundKeyHash();
                    CompositionLocalMap applier3 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized3 = Closeables.is(composer, layoutWeightElement);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(setDensity);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.idx(composer, updaterKey, rowPolicy2);
                    LittleEndianReader.idx(composer, updaterKey2, applier3);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i3))) {
                        Strings2.v(i3, composer, i3, updaterKey3);
                    }
                    LittleEndianReader.idx(composer, updaterKey4, materialized3);
                    boolean checked = this.checked;
                    ImageVector icon;
                    // checked picks the vector: one named Filled.PersonOutline when true and one
                    // named Filled.VisibilityOff when false.
                    if (checked) {
                        // Each vector is built from its path on the first composition that needs
                        // it and then kept in a static field, so later compositions reuse the same
                        // ImageVector instead of rebuilding its nodes.
                        icon = NotesHelper.cachedIcon;
                        if (icon == null) {
                            ImageVector.Builder imageVectorBuilder = ImageVectorBuilder.create("Filled.PersonOutline", false);
                            int defaults = ImageVectorDefaults.defaultFillType;
                            SolidColor brush = ColorKt.solidColor(Color2.c);
                            PathBuilder path = Strings2.startPath(12.0f, 5.9f);
                            path.curveToRelative(1.16f, 0.0f, 2.1f, 0.94f, 2.1f, 2.1f);
                            path.reflectiveCurveToRelative(-0.94f, 2.1f, -2.1f, 2.1f);
                            path.reflectiveCurveTo(9.9f, 9.16f, 9.9f, 8.0f);
                            path.reflectiveCurveToRelative(0.94f, -2.1f, 2.1f, -2.1f);
                            ArrayList nodes = (ArrayList) path.getNodes();
                            nodes.add(new PathNode.RelativeMoveTo(0.0f, 9.0f));
                            path.curveToRelative(2.97f, 0.0f, 6.1f, 1.46f, 6.1f, 2.1f);
                            path.verticalLineToRelative(1.1f);
                            path.lineTo(5.9f, 18.1f);
                            path.lineTo(5.9f, 17.0f);
                            path.curveToRelative(0.0f, -0.64f, 3.13f, -2.1f, 6.1f, -2.1f);
                            path.moveTo(12.0f, 4.0f);
                            path.curveTo(9.79f, 4.0f, 8.0f, 5.79f, 8.0f, 8.0f);
                            path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f);
                            path.reflectiveCurveToRelative(4.0f, -1.79f, 4.0f, -4.0f);
                            path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f);
                            path.close();
                            path.moveTo(12.0f, 13.0f);
                            path.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
                            path.verticalLineToRelative(3.0f);
                            path.horizontalLineToRelative(16.0f);
                            path.verticalLineToRelative(-3.0f);
                            path.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
                            path.close();
                            ImageVectorBuilder.b(imageVectorBuilder, nodes, brush);
                            icon = imageVectorBuilder.build();
                            NotesHelper.cachedIcon = icon;
                        }
                    } else {
                        // The unchecked vector follows the same build-once pattern in a field of
                        // its own, so both vectors can be cached at the same time.
                        icon = Coroutines.f;
                        if (icon == null) {
                            ImageVector.Builder imageVectorBuilder2 = ImageVectorBuilder.create("Filled.VisibilityOff", false);
                            int defaults2 = ImageVectorDefaults.defaultFillType;
                            SolidColor brush2 = ColorKt.solidColor(Color2.c);
                            PathBuilder path2 = Strings2.startPath(12.0f, 7.0f);
                            path2.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f);
                            path2.curveToRelative(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f);
                            path2.lineToRelative(2.92f, 2.92f);
                            path2.curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f);
                            path2.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
                            path2.curveToRelative(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f);
                            path2.lineToRelative(2.16f, 2.16f);
                            path2.curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f);
                            path2.close();
                            path2.moveTo(2.0f, 4.27f);
                            path2.lineToRelative(2.28f, 2.28f);
                            path2.lineToRelative(0.46f, 0.46f);
                            path2.curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f);
                            path2.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
                            path2.curveToRelative(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f);
                            path2.lineToRelative(0.42f, 0.42f);
                            path2.lineTo(19.73f, 22.0f);
                            path2.lineTo(21.0f, 20.73f);
                            path2.lineTo(3.27f, 3.0f);
                            path2.lineTo(2.0f, 4.27f);
                            path2.close();
                            path2.moveTo(7.53f, 9.8f);
                            path2.lineToRelative(1.55f, 1.55f);
                            path2.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                            path2.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f);
                            path2.curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f);
                            path2.lineToRelative(1.55f, 1.55f);
                            path2.curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f);
                            path2.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                            path2.curveToRelative(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f);
                            path2.close();
                            path2.moveTo(11.84f, 9.02f);
                            path2.lineToRelative(3.15f, 3.15f);
                            path2.lineToRelative(0.02f, -0.16f);
                            path2.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
                            path2.lineToRelative(-0.17f, 0.01f);
                            path2.close();
                            ImageVectorBuilder.b(imageVectorBuilder2, path2.getNodes(), brush2);
                            icon = imageVectorBuilder2.build();
                            Coroutines.f = icon;
                        }
                    }
                    String description;
                    // Each branch opens a replace group with its own key, so the composer tracks
                    // the checked and unchecked content as separate groups; the single
                    // endReplaceGroup below closes whichever one was opened.
                    if (checked) {
                        composer.startReplaceGroup(127893619);
                        description = StringResources.in(R.string.forward_include_sender, composer);
                    } else {
                        composer.startReplaceGroup(127895313);
                        description = StringResources.in(R.string.cd_anonymous_forward, composer);
                    }
                    composer.endReplaceGroup();
                    Modifier iconSize = androidx.compose.foundation.layout.d.k(companion, 20);
                    // extra holds a ColorScheme here because the variant 0 constructor stored its
                    // colors parameter in it.
                    ColorScheme colors = (ColorScheme) this.extra;
                    // When checked the icon is tinted with SchemeColors.inversePrimary(colors); otherwise it falls back to
                    // this.theme.t.
                    IconButton.b(icon, description, iconSize, checked ? SchemeColors.inversePrimary(colors) : SchemeColors.onSurfaceVariant(this.theme), composer, 384, 0);
                    // The same value 8 is passed to the SpacerComposable call after the icon and
                    // to the one before the hint or warning row.
                    float spacing = 8;
                    SpacerComposable.i(composer, androidx.compose.foundation.layout.d.o(companion, spacing));
                    // Inner node stacking the title and, when checked, the extra line; its policy
                    // is built from the same arrangement and OC.r as the outer node.
                    MeasurePolicy columnPolicy2 = ColumnLayout.b(arrangement, bias2d, composer, 0);
                    int i4 = composer.getCompoundKeyHash();
                    CompositionLocalMap applier4 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized4 = Closeables.is(composer, companion);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(setDensity);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.idx(composer, updaterKey, columnPolicy2);
                    LittleEndianReader.idx(composer, updaterKey2, applier4);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i4))) {
                        Strings2.v(i4, composer, i4, updaterKey3);
                    }
                    LittleEndianReader.idx(composer, updaterKey4, materialized4);
                    // The title always uses R.string.forward_include_sender, whatever checked is,
                    // so in the checked state it matches the icon description.
                    String title = StringResources.in(R.string.forward_include_sender, composer);
                    ProvidableCompositionLocal typographyLocal = LocalContentColor.b;
                    TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
                    TextComposableKt.c(title, null, SchemeColors.onSurface(this.theme), 0L, null, FontWeights.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65498);
                    // The group opens whether or not the extra line is drawn, so the slots that
                    // follow are laid out the same way in both states.
                    composer.startReplaceGroup(-1748226848);
                    if (checked) {
                        // The extra line passes this.text as its only argument with
                        // R.string.forward_will_show and takes its color from the ColorScheme in
                        // extra, like the checked icon.
                        String willShow = StringResources.at(R.string.forward_will_show, new Object[]{this.text}, composer);
                        TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).getLabelSmall();
                        TextComposableKt.c(willShow, null, SchemeColors.inversePrimary(colors), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
                    }
                    composer.endReplaceGroup();
                    // The first endNode closes the inner title node and the second closes the
                    // weighted row, so the call that follows becomes the main row's second child.
                    composer.endNode();
                    composer.endNode();
                    // Only the first two switch colors follow SchemeColors.inversePrimary(colors). The others come from
                    // LocalColorsKey, and several are combined by ColorMath.t with the q color of
                    // the AppTheme read from colorsLocal.
                    long accent = SchemeColors.inversePrimary(colors);
                    long track = Color2.c(0.3f, 14, accent);
                    long presetColor = Color2.h;
                    float dimension = SwitchTokens.b;
                    long color1 = LocalColorsKey.f(11, composer);
                    long color2 = LocalColorsKey.f(24, composer);
                    long color3 = LocalColorsKey.f(39, composer);
                    long color4 = LocalColorsKey.f(24, composer);
                    long color5 = LocalColorsKey.f(39, composer);
                    long opaque = Color2.c(1.0f, 14, LocalColorsKey.f(35, composer));
                    ProvidableCompositionLocal colorsLocal = LocalColorsKey.b;
                    long blend0 = ColorMath.t(opaque, SchemeColors.surface((ColorScheme) composer.consume(colorsLocal)));
                    long blend1 = ColorMath.t(Color2.c(0.12f, 14, LocalColorsKey.f(18, composer)), SchemeColors.surface((ColorScheme) composer.consume(colorsLocal)));
                    long blend2 = ColorMath.t(Color2.c(0.38f, 14, LocalColorsKey.f(18, composer)), SchemeColors.surface((ColorScheme) composer.consume(colorsLocal)));
                    long blend3 = ColorMath.t(Color2.c(0.38f, 14, LocalColorsKey.f(18, composer)), SchemeColors.surface((ColorScheme) composer.consume(colorsLocal)));
                    long blend4 = ColorMath.t(Color2.c(0.12f, 14, LocalColorsKey.f(39, composer)), SchemeColors.surface((ColorScheme) composer.consume(colorsLocal)));
                    long blend5 = ColorMath.t(Color2.c(0.12f, 14, LocalColorsKey.f(18, composer)), SchemeColors.surface((ColorScheme) composer.consume(colorsLocal)));
                    long blend6 = ColorMath.t(Color2.c(0.38f, 14, LocalColorsKey.f(39, composer)), SchemeColors.surface((ColorScheme) composer.consume(colorsLocal)));
                    // The sixteen colors reach SwitchPalette.of in a fixed order: accent and
                    // track, presetColor, the five LocalColorsKey lookups, then blend0, blend1,
                    // presetColor a second time, and blend2 to blend6. color4 and color5 repeat
                    // the lookups of color2 and color3 with the same arguments.
                    SwitchColors switchColors = SwitchPalette.of(accent, track, presetColor, color1, color2, color3, color4, color5, blend0, blend1, presetColor, blend2, blend3, blend4, blend5, blend6);
                    // checked and this.onChange are passed through untouched, so this class keeps
                    // no toggle state of its own; any change is left to onChange, and the shown
                    // state moves only when a new instance with a new checked is composed.
                    androidx.compose.material3.b.b(checked, this.onChange, null, null, false, switchColors, null, composer, 0, 92);
                    // Closes the main row; after the next spacer call, the hint or warning row
                    // becomes the outer node's next child.
                    composer.endNode();
                    // Both lower rows pass this top alignment to RowKt.rowMeasurePolicy.
                    Alignment.Vertical bottomBias = Alignment.Companion.getTop();
                    // Unchecked shows the shield and the anonymous hint in SchemeColors.onPrimaryContainer(colors). Checked shows
                    // the warning icon and the attribution text in SchemeColors.inversePrimary(colors).
                    if (!checked) {
                        // Unchecked branch: a replace group with its own key, a spacer call, then
                        // a row holding the shield vector, a spacer call with 6 and the
                        // R.string.forward_anonymous_hint text. The row's endNode comes before
                        // endReplaceGroup, so the node sits inside the group.
                        composer.startReplaceGroup(1069943851);
                        SpacerComposable.i(composer, androidx.compose.foundation.layout.d.e(companion, spacing));
                        MeasurePolicy hintRowPolicy = RowKt.rowMeasurePolicy(startArrangement, bottomBias, composer, 48);
                        int i5 = composer.getCompoundKeyHash();
                        CompositionLocalMap applier5 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized5 = Closeables.is(composer, companion);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(setDensity);
                        } else {
                            composer.useNode();
                        }
                        LittleEndianReader.idx(composer, updaterKey, hintRowPolicy);
                        LittleEndianReader.idx(composer, updaterKey2, applier5);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i5))) {
                            Strings2.v(i5, composer, i5, updaterKey3);
                        }
                        LittleEndianReader.idx(composer, updaterKey4, materialized5);
                        // The shield vector is built once and kept in SpacerComposable.shieldIcon,
                        // like the icons above.
                        ImageVector shield = SpacerComposable.shieldIcon;
                        if (shield == null) {
                            ImageVector.Builder imageVectorBuilder3 = ImageVectorBuilder.create("Filled.Shield", false);
                            int defaults3 = ImageVectorDefaults.defaultFillType;
                            SolidColor brush3 = ColorKt.solidColor(Color2.c);
                            // Unlike the other vectors, this one is a hand-filled list of eight
                            // PathNode entries, from MoveTo to Close, passed straight to the
                            // builder.
                            ArrayList arrayList = new ArrayList<>(32);
                            arrayList.add(new PathNode.MoveTo(12.0f, 1.0f));
                            arrayList.add(new PathNode.LineTo(3.0f, 5.0f));
                            arrayList.add(new PathNode.RelativeVerticalTo(6.0f));
                            arrayList.add(new PathNode.RelativeCurveTo(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f));
                            arrayList.add(new PathNode.RelativeCurveTo(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f));
                            arrayList.add(new PathNode.VerticalTo(5.0f));
                            arrayList.add(new PathNode.RelativeLineTo(-9.0f, -4.0f));
                            arrayList.add(PathNode.Close.INSTANCE);
                            ImageVectorBuilder.b(imageVectorBuilder3, arrayList, brush3);
                            shield = imageVectorBuilder3.build();
                            SpacerComposable.shieldIcon = shield;
                        }
                        // The shield's description comes from R.string.cd_privacy_protected, and
                        // it shares the SchemeColors.onPrimaryContainer color with the hint text.
                        IconButton.b(shield, StringResources.in(R.string.cd_privacy_protected, composer), androidx.compose.foundation.layout.d.k(companion, 14), SchemeColors.onPrimaryContainer(colors), composer, 384, 0);
                        SpacerComposable.i(composer, androidx.compose.foundation.layout.d.o(companion, 6));
                        String hint = StringResources.in(R.string.forward_anonymous_hint, composer);
                        TextStyle hintStyle = ((Typography) composer.consume(typographyLocal)).getLabelSmall();
                        long lineHeight = DpValue.obj(16);
                        TextComposableKt.c(hint, null, SchemeColors.onPrimaryContainer(colors), 0L, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, hintStyle, composer, 0, 6, 64506);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        // Checked branch mirrors the unchecked one, with a different group key,
                        // the library's filled Warning icon instead of a built vector, and
                        // R.string.forward_attribution_warning as its text.
                        composer.startReplaceGroup(1070803729);
                        SpacerComposable.i(composer, androidx.compose.foundation.layout.d.e(companion, spacing));
                        MeasurePolicy warningRowPolicy = RowKt.rowMeasurePolicy(startArrangement, bottomBias, composer, 48);
                        int i6 = composer.getCompoundKeyHash();
                        CompositionLocalMap applier6 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized6 = Closeables.is(composer, companion);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(setDensity);
                        } else {
                            composer.useNode();
                        }
                        LittleEndianReader.idx(composer, updaterKey, warningRowPolicy);
                        LittleEndianReader.idx(composer, updaterKey2, applier6);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i6))) {
                            Strings2.v(i6, composer, i6, updaterKey3);
                        }
                        LittleEndianReader.idx(composer, updaterKey4, materialized6);
                        // The Warning vector comes from the material icons library through
                        // WarningKt, so no path is built or cached for it here.
                        IconButton.b(WarningKt.getWarning(Icons.Filled.INSTANCE), StringResources.in(R.string.cd_attribution_warning, composer), androidx.compose.foundation.layout.d.k(companion, 14), SchemeColors.inversePrimary(colors), composer, 384, 0);
                        SpacerComposable.i(composer, androidx.compose.foundation.layout.d.o(companion, 6));
                        String warning = StringResources.in(R.string.forward_attribution_warning, composer);
                        TextStyle warningStyle = ((Typography) composer.consume(typographyLocal)).getLabelSmall();
                        long lineHeight = DpValue.obj(16);
                        TextComposableKt.c(warning, null, SchemeColors.inversePrimary(colors), 0L, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, warningStyle, composer, 0, 6, 64506);
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                    // Closes the outer node opened first in this branch; with it, each
                    // startReusableNode in the toggle body has its matching endNode.
                    composer.endNode();
                }
                unit = Unit.INSTANCE;
                return unit;
            // Reached for variant 1 and for any other non-zero variant; it uses the same skip
            // check as above, then emits a single node holding the input call and an optional
            // placeholder.
            default:
                Composer composer2 = (Composer) object;
                if ((((Number) object2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Outer node for the input; its policy is built from Alignment.getTopStart()
                    // and false, and both the input call and the placeholder are its children.
                    Modifier padded = androidx.compose.foundation.layout.b.l(androidx.compose.foundation.layout.d.d(companion, 1.0f), 16, 10);
                    MeasurePolicy boxPolicy = BoxMeasure.e(Alignment.Companion.getTopStart(), false);
                    int i8 = composer2.getCompoundKeyHash();
                    CompositionLocalMap applier7 = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized7 = Closeables.is(composer2, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 setDensity2 = ComposeUiNodeSetters.c;
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(setDensity2);
                    } else {
                        composer2.useNode();
                    }
                    LittleEndianReader.idx(composer2, ComposeUiNodeSetters.f, boxPolicy);
                    LittleEndianReader.idx(composer2, ComposeUiNodeSetters.e, applier7);
                    Function2 updaterKey5 = ComposeUiNodeSetters.g;
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(i8))) {
                        Strings2.v(i8, composer2, i8, updaterKey5);
                    }
                    LittleEndianReader.idx(composer2, ComposeUiNodeSetters.d, materialized7);
                    ProvidableCompositionLocal typographyLocal2 = LocalContentColor.b;
                    // The input text uses the bodyMedium style of the Typography read through
                    // typographyLocal, paired with SchemeColors.onSurface of theme as its color.
                    TextStyle inputStyle = TextInputs.withColor(((Typography) composer2.consume(typographyLocal2)).getBodyMedium(), SchemeColors.onSurface(this.theme));
                    SolidColor cursorBrush = ColorKt.solidColor(ThemeColors.f);
                    KeyboardOptions keyboardOptions = TextInputs.keyboardOptions(4);
                    composer2.startReplaceGroup(-1633490746);
                    boolean checked = this.checked;
                    // The two changed calls are joined with a non-short-circuit |, so both checked
                    // and supplier are compared and recorded on every pass; with || the supplier
                    // comparison would be skipped whenever checked had changed.
                    boolean changed = composer2.changed(checked);
                    ValueSupplier supplier = (ValueSupplier) this.extra;
                    boolean invalid = changed | composer2.changed(supplier);
                    Object remembered = composer2.rememberedValue();
                    // Recreate the callback only when its inputs changed or nothing is remembered yet
                    if (invalid || remembered == ComposerConstants.b) {
                        remembered = new ValueChangeHandler(checked, supplier, 1);
                        composer2.updateRememberedValue(remembered);
                    }
                    Function1 onValueChange = (Function1) remembered;
                    composer2.endReplaceGroup();
                    // The remembered handler fills the sixth KeyboardActions parameter, onSend,
                    // while onDone, onGo, onNext, onPrevious and onSearch stay null, so it is
                    // passed as the send action rather than as a text-change callback.
                    KeyboardActions textFieldOptions = new KeyboardActions(null, null, null, null, null, onValueChange);
                    Modifier fillWidth = androidx.compose.foundation.layout.d.d(companion, 1.0f);
                    String text = this.text;
                    // The input call receives this.text together with this.onChange, along with
                    // the style, keyboard options and actions and the cursor brush, so the value
                    // shown is the text this instance was built with.
                    LayoutComposables.c(text, this.onChange, fillWidth, false, false, inputStyle, keyboardOptions, textFieldOptions, false, 4, 0, null, null, null, cursorBrush, null, composer2, 806879616, 24576, 48408);
                    composer2.startReplaceGroup(-354732593);
                    // The placeholder, R.string.location_notes_input_placeholder in bodyMedium
                    // with a color derived from SchemeColors.onSurface(theme), is emitted only
                    // while text is empty; its replace group opens either way.
                    if (text.length() == 0) {
                        String placeholder = StringResources.in(R.string.location_notes_input_placeholder, composer2);
                        TextStyle placeholderStyle = ((Typography) composer2.consume(typographyLocal2)).getBodyMedium();
                        TextComposableKt.c(placeholder, null, Color2.c(0.4f, 14, SchemeColors.onSurface(this.theme)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, placeholderStyle, composer2, 0, 0, 65530);
                    }
                    composer2.endReplaceGroup();
                    // Closes the single node opened in this branch.
                    composer2.endNode();
                }
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
