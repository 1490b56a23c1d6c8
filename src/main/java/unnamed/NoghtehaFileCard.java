/*
 * Draws the body of a file card inside a Card's column scope. A row holds an icon tinted by file
 * extension, a weighted text column with the file name and an info line, and an optional cancel
 * button; an optional progress bar sits below the row. Every node is opened with
 * startReusableNode, created or reused, given measure policy, locals, key hash and modifier, and
 * later closed by endNode in reverse order of opening. The showProgress flag gates the percent
 * text, the cancel button and the progress bar, each inside its own replace group.
 */
package unnamed;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.runtime.State;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;

import com.torrara.noghteha.R;
import com.torrara.noghteha.model.NoghtehaFilePacket;

import java.util.Arrays;
import java.util.Locale;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.RowKt;

/**
 * Called as a Card content lambda with the column scope, the composer and the changed flags, in
 * that order, during composition.
 */
public final class NoghtehaFileCard implements Function3 {
    /**
     * When true, the percent text, cancel button and progress bar are composed; when false, none
     * of them are.
     */
    public final boolean $showProgress;
    /**
     * Its value is read as a Number and treated as a fraction, so 1 shows as 100%.
     */
    public final State $progressState;
    public final NoghtehaFilePacket $file;
    /**
     * May be null, in which case no cancel button is composed even while progress shows.
     */
    public final Function0 $onCancel;

    public NoghtehaFileCard(boolean showProgress, State composeState, NoghtehaFilePacket noghtehaFilePacket, Function0 onCancel) {
        this.$showProgress = showProgress;
        this.$progressState = composeState;
        this.$file = noghtehaFilePacket;
        this.$onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        String unit;
        ColumnScope cardScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        NullChecks.checkParameter(cardScope, "$this$Card");
        // A masked value of 16 means the flags report nothing changed; if the composer can also
        // skip, the content emitted earlier is kept and no node below is touched.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            // This horizontal alignment is shared with the inner text column further down.
            Alignment.Horizontal columnAlignment = OC.r;
            MeasurePolicy columnMeasure = no.b(top, columnAlignment, composer, 0);
            // The key hash and locals for this position are read before the node opens and written
            // into it by the setters below.
            int retIndex = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = Closeables.materialize(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNodeSetters.CONSTRUCTOR;
            // Opens the outer column node; on first insertion a new node is created, otherwise the
            // existing one is reused. The last endNode closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
            // The setters run in a fixed order: measure policy, composition locals, key hash,
            // modifier. The same sequence repeats for every node below.
            BitMask.apply(composer, setMeasurePolicy, columnMeasure);
            Function2 setLocals = ComposeUiNodeSetters.SET_LOCAL_MAP;
            BitMask.apply(composer, setLocals, locals);
            Function2 setKeyHash = ComposeUiNodeSetters.SET_KEY_HASH;
            // The key hash is written only on insertion or when the remembered value differs from
            // it.
            if (composer.getInserting() || !NullChecks.areEqual(composer.rememberedValue(), retIndex)) {
                Strings2.updateKeyHash(retIndex, composer, retIndex, setKeyHash);
            }
            Function2 setModifier = ComposeUiNodeSetters.SET_MODIFIER;
            BitMask.apply(composer, setModifier, columnModifier);
            Modifier paddedModifier = androidx.compose.foundation.layout.b.k(modifier, 16);
            Alignment.Vertical rowAlignment = OC.p;
            float cornerRadius = 12;
            // The row measure policy's arrangement is built from cornerRadius, the same 12 later
            // used for two of the progress bar's clip corners, so changing it moves both.
            MeasurePolicy rememberDefault = RowKt.rowMeasurePolicy(SpacingArrangements.createWeightedSpacer(cornerRadius), rowAlignment, composer, 54);
            int retIndex1 = composer.getCompoundKeyHash();
            CompositionLocalMap locals1 = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = Closeables.materialize(composer, paddedModifier);
            // Opens the row node inside the column; it stays open until the cancel-button group is
            // finished.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            BitMask.apply(composer, setMeasurePolicy, rememberDefault);
            BitMask.apply(composer, setLocals, locals1);
            if (composer.getInserting() || !NullChecks.areEqual(composer.rememberedValue(), retIndex1)) {
                Strings2.updateKeyHash(retIndex1, composer, retIndex1, setKeyHash);
            }
            BitMask.apply(composer, setModifier, rowModifier);
            // The icon vector is built on first use and kept in IconCache, so later compositions
            // skip the path construction.
            ImageVector imageVector = IconCache.filledDescription;
            if (imageVector == null) {
                ImageVector.Builder imageVectorBuilder = ImageVectorBuilder.create("Filled.Description", false);
                int fillType = VectorKt.getDefaultFillType();
                SolidColor solidBrush = ColorKt.solidColor(ColorKt.defaultColor);
                PathBuilder pathBuilder = new PathBuilder();
                // Four closed subpaths follow: the outer outline, two bars and a corner triangle,
                // all filled with one solid brush.
                pathBuilder.moveTo(14.0f, 2.0f);
                pathBuilder.lineTo(6.0f, 2.0f);
                pathBuilder.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                pathBuilder.lineTo(4.0f, 20.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
                pathBuilder.lineTo(18.0f, 22.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.lineTo(20.0f, 8.0f);
                pathBuilder.lineToRelative(-6.0f, -6.0f);
                pathBuilder.close();
                pathBuilder.moveTo(16.0f, 18.0f);
                pathBuilder.lineTo(8.0f, 18.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.horizontalLineTo(16.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.close();
                pathBuilder.moveTo(16.0f, 14.0f);
                pathBuilder.lineTo(8.0f, 14.0f);
                pathBuilder.verticalLineToRelative(-2.0f);
                pathBuilder.horizontalLineTo(16.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.close();
                pathBuilder.moveTo(13.0f, 9.0f);
                pathBuilder.lineTo(13.0f, 3.5f);
                pathBuilder.lineTo(18.5f, 9.0f);
                pathBuilder.lineTo(13.0f, 9.0f);
                pathBuilder.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), solidBrush);
                imageVector = IconCache.filledDescription = imageVectorBuilder.build();
            }
            String fileDescription = StringResources.load(R.string.cd_file, composer);
            NoghtehaFilePacket file = this.$file;
            // The empty default makes a name without an extension yield an empty string and the
            // default tint. Locale.ROOT keeps the lowercasing independent of the device locale, so
            // PNG always becomes png.
            String lowerCase = StringUtil.extension(file.getFileName(), "").toLowerCase(Locale.ROOT);
            NullChecks.checkExpression(lowerCase, "toLowerCase(...)");
            // icon tint by file extension
            long tintColor;
            // Each group of extensions shares one color constant, so mp4 and pdf get the same
            // tint. Matching is exact: unlisted extensions such as jpeg, and the empty string,
            // take the default branch.
            switch (lowerCase) {
                case "mp3":
                case "wav":
                case "m4a":
                case "ppt":
                case "pptx":
                    tintColor = ColorMath.fromLong(4293548044L);
                    break;
                case "doc":
                case "docx":
                    tintColor = ColorMath.fromLong(4280110808L);
                    break;
                case "gif":
                case "png":
                case "jpg":
                case "webp":
                    tintColor = ColorMath.fromLong(4280640491L);
                    break;
                case "mp4":
                case "avi":
                case "mov":
                case "pdf":
                    tintColor = ColorMath.fromLong(4292617766L);
                    break;
                case "zip":
                case "rar":
                case "7z":
                    tintColor = ColorMath.fromLong(4286328082L);
                    break;
                case "txt":
                case "xml":
                case "json":
                    tintColor = ColorMath.fromLong(4286331629L);
                    break;
                case "xls":
                case "xlsx":
                    tintColor = ColorMath.fromLong(4278556265L);
                    break;
                default:
                    tintColor = ColorMath.fromLong(4285231744L);
                    break;
            }
            // The icon is drawn with the chosen tint before the text column, so it comes first in
            // the row.
            IconComposables.icon(imageVector, fileDescription, androidx.compose.foundation.layout.d.k(modifier, 32), tintColor, composer, 384, 0);
            if (!(1.0f > 0.0d)) {
                MR.b("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true lets the text column take the row width left over after the
            // icon and any cancel button.
            LayoutWeightElement weightElement = new LayoutWeightElement(MathUtils.atMost(1.0f, Float.MAX_VALUE), true);
            float smallSpacing = 4;
            // The text column uses an arrangement built from smallSpacing, which is 4, together
            // with the shared horizontal alignment.
            MeasurePolicy columnMeasure2 = no.b(SpacingArrangements.createWeightedSpacer(smallSpacing), columnAlignment, composer, 6);
            int retIndex2 = composer.getCompoundKeyHash();
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            Modifier weightedModifier = Closeables.materialize(composer, weightElement);
            // Opens the weighted text column; it closes right after the info row.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            BitMask.apply(composer, setMeasurePolicy, columnMeasure2);
            BitMask.apply(composer, setLocals, locals2);
            if (composer.getInserting() || !NullChecks.areEqual(composer.rememberedValue(), retIndex2)) {
                Strings2.updateKeyHash(retIndex2, composer, retIndex2, setKeyHash);
            }
            BitMask.apply(composer, setModifier, weightedModifier);
            String fileName = file.getFileName();
            // The file name uses bodyMedium from the Typography read through LocalColors.LOCAL,
            // with medium weight.
            TextStyle fileNameStyle = ((Typography) composer.consume(LocalColors.LOCAL)).getBodyMedium();
            TextComposable.text(fileName, null, 0L, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 2, false, 1, 0, null, fileNameStyle, composer, 196608, 3120, 55262);
            // The info row holds the size, the MIME label and the optional percentage. Its
            // arrangement is built from 8, and it shares the vertical alignment of the outer row.
            MeasurePolicy rememberDefault3 = RowKt.rowMeasurePolicy(SpacingArrangements.createWeightedSpacer(8), rowAlignment, composer, 54);
            int retIndex3 = composer.getCompoundKeyHash();
            CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            Modifier infoRowModifier = Closeables.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            BitMask.apply(composer, setMeasurePolicy, rememberDefault3);
            BitMask.apply(composer, setLocals, locals3);
            if (composer.getInserting() || !NullChecks.areEqual(composer.rememberedValue(), retIndex3)) {
                Strings2.updateKeyHash(retIndex3, composer, retIndex3, setKeyHash);
            }
            BitMask.apply(composer, setModifier, infoRowModifier);
            long fileSize = file.getFileSize();
            String[] units = {"B", "KB", "MB", "GB"};
            // Divides by 1024 until the value drops below 1024 or the unit reaches GB. For
            // example, 1,572,864 bytes divides twice to 1.5 and prints as 1.5 MB, while 2 TB stays
            // in GB as 2048.0 GB. Zero or negative sizes stay in B, so 0 prints as 0.0 B.
            double size = fileSize;
            int unitIndex = 0;
            while (true) {
                unit = units[unitIndex];
                if (size < 1024.0d || unitIndex >= 3) {
                    break;
                }
                size /= 1024.0d;
                unitIndex++;
            }
            // String.format without a Locale uses the default locale, so the decimal separator
            // follows the device setting.
            String sizeText = String.format("%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(size), unit}, 2));
            ProvidableCompositionLocal typographyKey = LocalColors.LOCAL;
            TextStyle sizeStyle = ((Typography) composer.consume(typographyKey)).getBodySmall();
            ProvidableCompositionLocal colorsKey = AppColorsFactory.LOCAL;
            // The size text takes the scheme's onSurfaceVariant color, read through
            // AppColorsFactory.LOCAL.
            TextComposable.text(sizeText, null, SchemeColors.onSurfaceVariant((ColorScheme) composer.consume(colorsKey)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sizeStyle, composer, 0, 0, 65530);
            ComparatorFactory.mimeTypeLabel(file.getMimeType(), composer, 0);
            // A replace group around the optional percent text keeps its slots separate, whether
            // the text is shown or not.
            composer.startReplaceGroup(554997409);
            boolean showProgress = this.$showProgress;
            State composeState = this.$progressState;
            if (showProgress) {
                // The cast truncates to a whole percent: 0.456 becomes 45 and shows as 45%.
                // Reading the state here makes this content recompose when the state changes.
                String percentText = ((int) (((Number) composeState.getValue()).floatValue() * 100)) + "%";
                TextStyle percentStyle = ((Typography) composer.consume(typographyKey)).getLabelSmall();
                FontWeight percentWeight = FontWeight.Companion.getBold();
                TextComposable.text(percentText, null, SchemeColors.primary((ColorScheme) composer.consume(colorsKey)), 0L, null, percentWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, percentStyle, composer, 196608, 0, 65498);
            }
            // Closes the percent group, then the info row and the text column, in that order.
            composer.endReplaceGroup();
            composer.endNode();
            composer.endNode();
            // The group for the optional cancel button, still inside the row.
            composer.startReplaceGroup(33271443);
            Object empty = Composer.Companion.getEmpty();
            if (showProgress) {
                Function0 onCancel = this.$onCancel;
                // A button appears only when showProgress is true and onCancel is not null.
                if (onCancel != null) {
                    float buttonSize = 48;
                    Modifier sizedModifier = androidx.compose.foundation.layout.d.n(modifier, buttonSize, buttonSize, 0.0f, 12);
                    composer.startReplaceGroup(5004770);
                    // The click function is rebuilt only when onCancel changes, or on first
                    // composition when the slot holds the empty marker; otherwise the same
                    // remembered instance is reused.
                    boolean changed = composer.changed(onCancel);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = (Function0) onCancel::invoke;
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    Modifier clickableModifier = androidx.compose.foundation.b.f(sizedModifier, false, null, null, onClick, 7);
                    Alignment boxAlignment = OC.j;
                    // Two nested boxes use the same alignment. The outer box gets the remembered
                    // onClick through its modifier, and the inner box carries the background and
                    // the close icon.
                    MeasurePolicy boxMeasure = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                    int retIndex4 = composer.getCompoundKeyHash();
                    CompositionLocalMap locals4 = composer.getCurrentCompositionLocalMap();
                    Modifier buttonModifier = Closeables.materialize(composer, clickableModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    BitMask.apply(composer, setMeasurePolicy, boxMeasure);
                    BitMask.apply(composer, setLocals, locals4);
                    if (composer.getInserting() || !NullChecks.areEqual(composer.rememberedValue(), retIndex4)) {
                        Strings2.updateKeyHash(retIndex4, composer, retIndex4, setKeyHash);
                    }
                    BitMask.apply(composer, setModifier, buttonModifier);
                    // The inner box's background takes ColorMath.copyAlpha applied to
                    // TextColors.BLACK with 0.6, and the default shape.
                    Modifier backgroundModifier = androidx.compose.foundation.b.c(androidx.compose.foundation.layout.d.k(modifier, 22),
                            ColorMath.copyAlpha(0.6f, 14, TextColors.BLACK), ShapeDefaults.DEFAULT);
                    MeasurePolicy boxMeasure2 = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                    int retIndex5 = composer.getCompoundKeyHash();
                    CompositionLocalMap locals5 = composer.getCurrentCompositionLocalMap();
                    Modifier backgroundNodeModifier = Closeables.materialize(composer, backgroundModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    BitMask.apply(composer, setMeasurePolicy, boxMeasure2);
                    BitMask.apply(composer, setLocals, locals5);
                    if (composer.getInserting() || !NullChecks.areEqual(composer.rememberedValue(), retIndex5)) {
                        Strings2.updateKeyHash(retIndex5, composer, retIndex5, setKeyHash);
                    }
                    BitMask.apply(composer, setModifier, backgroundNodeModifier);
                    // The standard filled Close icon, tinted white and described by the
                    // cd_cancel_transfer string.
                    ImageVector cancelIcon = CloseKt.getClose(Icons.Filled.INSTANCE);
                    String cancelDescription = StringResources.load(R.string.cd_cancel_transfer, composer);
                    long cancelTint = TextColors.WHITE;
                    IconComposables.icon(cancelIcon, cancelDescription, androidx.compose.foundation.layout.d.k(modifier, 14), cancelTint, composer, 3456, 0);
                    // Closes the inner button box, then the outer one.
                    composer.endNode();
                    composer.endNode();
                }
            }
            // Ends the cancel group, then closes the row, so the progress bar below becomes a
            // direct child of the outer column.
            composer.endReplaceGroup();
            composer.endNode();
            // The group for the optional progress bar beneath the row.
            composer.startReplaceGroup(929689835);
            if (showProgress) {
                composer.startReplaceGroup(5004770);
                boolean changed = composer.changed(composeState);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    // A remembered function that reads the state when called; it is rebuilt only
                    // if a different state object is passed.
                    remembered = (Function0) composeState::getValue;
                    composer.updateRememberedValue(remembered);
                }
                Function0 progress = (Function0) remembered;
                composer.endReplaceGroup();
                // This modifier reuses smallSpacing, the 4 from the text column.
                Modifier progressModifier = androidx.compose.foundation.layout.d.e(androidx.compose.foundation.layout.d.d(modifier, 1.0f), smallSpacing);
                float noRadius = 0;
                RoundedCornerShape defaultShape = ShapeDefaults.DEFAULT;
                // The clip uses corner values 0, 0, 12, 12 through ShapeDefaults.rounded. The bar
                // gets the scheme's primary and surfaceVariant colors.
                DividerComposables.progressBar(progress, ClipKt.clip(progressModifier, ShapeDefaults.rounded(noRadius, noRadius, cornerRadius, cornerRadius)),
                        SchemeColors.primary((ColorScheme) composer.consume(colorsKey)), SchemeColors.surfaceVariant((ColorScheme) composer.consume(colorsKey)), 1, 0.0f, null, composer, 0);
            }
            composer.endReplaceGroup();
            // Closes the outer column, which matches the first startReusableNode.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
