/*
 * Draws one of two Compose layouts, chosen by kind. Kind 0 is a card with an icon, a title, a
 * description taken from a KeepRunningInfo, and a button whose click handler holds the Context and
 * that info. Kind 1 is a forwarded-message preview with a reply icon, a label and a part that
 * depends on the message type. Each layout emits nested layout nodes by hand through the Composer,
 * so every startReusableNode is matched by an endNode in reverse order. The subject, extra and
 * flag fields mean different things for each kind, and the constructor that is used sets kind.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import android.content.Context;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import com.torrara.noghteha.R;
import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.model.NoghtehaMessageType;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ReplyKt;

public final class MessageContentComposable implements Function2 {
    /**
     * 0 for the card built by the Context constructor and 1 for the preview built by the message
     * constructor. invoke treats every value other than 0 as the preview.
     */
    public final int kind;
    /**
     * For kind 0 this is a Context that is passed to the click handler. For kind 1 it is a
     * NoghtehaMessage whose sender, type and content fill the preview.
     */
    public final Object subject;
    /**
     * Kind 0 passes its negation as the button's third argument. Kind 1 uses it to choose the
     * label that names the sender over the plain forward label.
     */
    public final boolean flag;
    /**
     * Supplies the colours: accentColor for the kind 0 icon, textColor for the kind 0 texts, and
     * mutedTextColor for the kind 1 attachment rows and content text.
     */
    public final CoroutineElementA theme;
    /**
     * For kind 0 this is a KeepRunningInfo whose descriptionRes gives the description and which
     * the click handler also holds. For kind 1 it is a ColorScheme whose primary colour tints the
     * reply icon and the label.
     */
    public final Object extra;

    /**
     * Sets kind 0. The other constructor sets kind 1, so the constructor chosen decides which
     * layout invoke draws and what subject and extra are cast to.
     */
    public MessageContentComposable(Context context, boolean flag, CoroutineElementA theme, KeepRunningInfo info) {
        this.kind = 0;
        this.subject = context;
        this.flag = flag;
        this.theme = theme;
        this.extra = info;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        CoroutineElementA theme = this.theme;
        Object subject = this.subject;
        boolean flag = this.flag;
        Object extra = this.extra;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // The group is skipped only when the low two bits of changed equal 2 and the
                // Composer reports that it may skip. For example, changed 6 gives 6 & 3 = 2 and is
                // skipped when skipping is allowed, while changed 0 gives 0 and always emits
                // again.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Modifier base = Modifier.Companion;
                    // The outer column uses the base modifier built with 16, places children 8
                    // apart and aligns them to the start.
                    Modifier padded = androidx.compose.foundation.layout.b.k(base, 16);
                    MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.spacedBy(8), Alignment.Companion.getStart(), composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = Closer.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNodeSetters.factory;
                    // Every layout node follows the same steps. Open a reusable node. Then either
                    // build a new node with the factory, when the Composer is inserting, or move
                    // onto the node already present. Then set the measure policy, composition
                    // locals, key hash and modifier before emitting children. The matching endNode
                    // closes the node after its children.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.setMeasurePolicy, columnPolicy);
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.setLocalMap, locals);
                    Function2 setKeyHash = ComposeUiNodeSetters.setCompositeKeyHash;
                    // The key hash is written only when the node is new or the remembered value
                    // differs from the current compound key hash. Otherwise the existing node
                    // keeps its hash and the setter is not called.
                    if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                        MessageFormat.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.setModifier, materialized);
                    // This row holds the icon and the text column. Its children are spaced 12
                    // apart and aligned to the top, inside the outer column that spaces its own
                    // children 8 apart.
                    MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.spacedBy(12), Alignment.Companion.getTop(), composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = Closer.materializeModifier(composer, base);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.setMeasurePolicy, rowPolicy);
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.setLocalMap, rowLocals);
                    if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        MessageFormat.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.setModifier, rowModifier);
                    // The header icon has a null content description and is tinted with
                    // theme.accentColor.
                    ImageVector headerIcon = NavHierarchyKt.backgroundIcon();
                    IconComposables.icon(headerIcon, null, androidx.compose.foundation.layout.d.k(androidx.compose.foundation.layout.b.n(base, 0.0f, 2, 0.0f, 0.0f, 13), 20), theme.accentColor, composer, 432, 0);
                    MeasurePolicy textColumnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int textKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap textLocals = composer.getCurrentCompositionLocalMap();
                    Modifier textModifier = Closer.materializeModifier(composer, base);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.setMeasurePolicy, textColumnPolicy);
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.setLocalMap, textLocals);
                    if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), textKeyHash)) {
                        MessageFormat.updateKeyHash(textKeyHash, composer, textKeyHash, setKeyHash);
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.setModifier, textModifier);
                    // The title comes from the background_keep_running_title resource. It is drawn
                    // in theme.textColor with FontWeights.titleWeight and the titleSmall style
                    // from the local typography.
                    String title = StringResources.string(R.string.background_keep_running_title, composer);
                    ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                    TextComposable.text(title, null, theme.textColor, 0L, null, FontWeights.titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyLocal)).getTitleSmall(), composer, 196608, 0, 65498);
                    SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.e(base, 4));
                    // The description string is looked up from the KeepRunningInfo's
                    // descriptionRes. It is drawn in theme.textColor copied with alpha 0.8, using
                    // bodySmall.
                    TextComposable.text(StringResources.string(((KeepRunningInfo) extra).descriptionRes, composer), null, ColorKt.copyWithAlpha(0.8f, 14, theme.textColor), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 0, 0, 65530);
                    // These two endNode calls close the text column and then the row, in reverse
                    // order of opening. The button below therefore becomes the outer column's next
                    // child, placed after the row.
                    composer.endNode();
                    composer.endNode();
                    // The remembered click handler lives in its own replace group, so its slot
                    // stays in a fixed position whatever else this layout emits.
                    composer.startReplaceGroup(-1633490746);
                    // The non-short-circuit or makes both changed calls run every time. Each call
                    // records its argument in the slot table, so skipping the second call when the
                    // first returns true would shift the slots read later.
                    boolean contextChanged = composer.changed((Context) subject) | composer.changed(extra);
                    Object onClick = composer.rememberedValue();
                    // The handler is rebuilt only when the context or the KeepRunningInfo changes,
                    // or nothing has been remembered yet.
                    if (contextChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ContextCallback((Context) subject, (KeepRunningInfo) extra, 0);
                        composer.updateRememberedValue((Object) onClick);
                    }
                    composer.endReplaceGroup();
                    // The remembered handler is passed as the button's Function0. The button also
                    // gets the base modifier built with 1.0f, !flag as its third argument, and
                    // ButtonContents.primary.
                    MiscUtils.BluetoothIconButton((Function0) onClick, androidx.compose.foundation.layout.d.d(base, 1.0f), !flag, null, null, null, null, null, null, ButtonContents.primary, composer, 805306416, 504);
                    // Closes the outer column that was opened first, balancing the first
                    // startReusableNode.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                // The preview for kind 1 and every other kind. It has an outer column, then a
                // label row, then a part that depends on the message type, all behind the same
                // skip check as kind 0.
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    Modifier base = Modifier.Companion;
                    Modifier padded = androidx.compose.foundation.layout.b.k(base, 12);
                    MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                    int keyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap locals = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized = Closer.materializeModifier(composer2, padded);
                    ComposeUiNode.Companion.getClass();
                    Function0 factory = ComposeUiNodeSetters.factory;
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    LittleEndianReader.set(composer2, ComposeUiNodeSetters.setMeasurePolicy, columnPolicy);
                    LittleEndianReader.set(composer2, ComposeUiNodeSetters.setLocalMap, locals);
                    Function2 setKeyHash = ComposeUiNodeSetters.setCompositeKeyHash;
                    if (composer2.getInserting() || !Checks.areEqual(composer2.rememberedValue(), keyHash)) {
                        MessageFormat.updateKeyHash(keyHash, composer2, keyHash, setKeyHash);
                    }
                    LittleEndianReader.set(composer2, ComposeUiNodeSetters.setModifier, materialized);
                    // The label row centres its children vertically. It holds the reply icon, a
                    // spacer of 4 and the forward label.
                    MeasurePolicy labelRowPolicy = RowLayout.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer2, 48);
                    int labelKeyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap labelLocals = composer2.getCurrentCompositionLocalMap();
                    Modifier labelModifier = Closer.materializeModifier(composer2, androidx.compose.foundation.layout.b.n(base, 0.0f, 0.0f, 0.0f, 8, 7));
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    LittleEndianReader.set(composer2, ComposeUiNodeSetters.setMeasurePolicy, labelRowPolicy);
                    LittleEndianReader.set(composer2, ComposeUiNodeSetters.setLocalMap, labelLocals);
                    if (composer2.getInserting() || !Checks.areEqual(composer2.rememberedValue(), labelKeyHash)) {
                        MessageFormat.updateKeyHash(labelKeyHash, composer2, labelKeyHash, setKeyHash);
                    }
                    LittleEndianReader.set(composer2, ComposeUiNodeSetters.setModifier, labelModifier);
                    // The reply icon has its own content-description string, size 14, and is
                    // tinted with the ColorScheme's primary colour, the same colour as the label
                    // text.
                    IconComposables.icon(ReplyKt.getReply(Icons.AutoMirrored.Filled.INSTANCE), StringResources.string(R.string.cd_forwarded_message_indicator, composer2), androidx.compose.foundation.layout.d.k(base, 14), SchemeColors.primary((ColorScheme) extra), composer2, 384, 0);
                    SpacerComposable.spacer(composer2, androidx.compose.foundation.layout.d.o(base, 4));
                    NoghtehaMessage message = (NoghtehaMessage) subject;
                    String forwardLabel;
                    // Each branch sits in its own replace group with a distinct key, so a change
                    // of flag between compositions replaces the group instead of reusing the other
                    // branch's slots. True formats forward_from_label with the message's sender.
                    // False uses the plain forward_label.
                    if (flag) {
                        composer2.startReplaceGroup(-1975095212);
                        forwardLabel = StringResources.format(R.string.forward_from_label, new Object[]{message.getSender()}, composer2);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-1974983767);
                        forwardLabel = StringResources.string(R.string.forward_label, composer2);
                        composer2.endReplaceGroup();
                    }
                    TextComposable.text(forwardLabel, null, SchemeColors.primary((ColorScheme) extra), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getLabelSmall(), composer2, 0, 0, 65530);
                    // Closes the label row, so what follows becomes the outer column's second
                    // child.
                    composer2.endNode();
                    // Image, Audio and File each draw a row with an icon, a spacer of 6 and a
                    // fixed label in mutedTextColor. Any other type shows the message content
                    // instead. A null type makes the enum switch throw NullPointerException.
                    NoghtehaMessageType type = message.getType();
                    switch (type) {
                        case Image:
                            // Each case opens and closes its own replace group with a distinct
                            // key, so switching type between compositions does not reuse another
                            // case's slots.
                            composer2.startReplaceGroup(1625341934);
                            MeasurePolicy imageRowPolicy = RowLayout.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer2, 48);
                            int imageKeyHash = composer2.getCompoundKeyHash();
                            CompositionLocalMap imageLocals = composer2.getCurrentCompositionLocalMap();
                            Modifier imageModifier = Closer.materializeModifier(composer2, base);
                            composer2.startReusableNode();
                            if (composer2.getInserting()) {
                                composer2.createNode(factory);
                            } else {
                                composer2.useNode();
                            }
                            LittleEndianReader.set(composer2, ComposeUiNodeSetters.setMeasurePolicy, imageRowPolicy);
                            LittleEndianReader.set(composer2, ComposeUiNodeSetters.setLocalMap, imageLocals);
                            if (composer2.getInserting() || !Checks.areEqual(composer2.rememberedValue(), imageKeyHash)) {
                                MessageFormat.updateKeyHash(imageKeyHash, composer2, imageKeyHash, setKeyHash);
                            }
                            LittleEndianReader.set(composer2, ComposeUiNodeSetters.setModifier, imageModifier);
                            // The image icon is built from a path the first time it is needed and
                            // stored in CoroutineLauncher.imageIconCache. Later compositions reuse
                            // it, and a null field means it has not been built yet.
                            ImageVector imageIcon = CoroutineLauncher.imageIconCache;
                            if (imageIcon == null) {
                                ImageVector.Builder imageVectorBuilder = ImageVectorBuilder.create("Filled.Image", false);
                                int fillType = ImageVectorDefaults.defaultFillType;
                                SolidColor solidBrush = ColorKt.solidColor(ColorKt.defaultColor);
                                PathBuilder pathBuilder = new PathBuilder();
                                pathBuilder.moveTo(21.0f, 19.0f);
                                pathBuilder.verticalLineTo(5.0f);
                                pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                                pathBuilder.horizontalLineTo(5.0f);
                                pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                                pathBuilder.verticalLineToRelative(14.0f);
                                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                                pathBuilder.horizontalLineToRelative(14.0f);
                                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                                pathBuilder.close();
                                pathBuilder.moveTo(8.5f, 13.5f);
                                pathBuilder.lineToRelative(2.5f, 3.01f);
                                pathBuilder.lineTo(14.5f, 12.0f);
                                pathBuilder.lineToRelative(4.5f, 6.0f);
                                pathBuilder.horizontalLineTo(5.0f);
                                pathBuilder.lineToRelative(3.5f, -4.5f);
                                pathBuilder.close();
                                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), solidBrush);
                                ImageVector builtImageIcon = imageVectorBuilder.build();
                                // Once this assignment has run, later compositions take the cached
                                // vector and skip the path building above.
                                CoroutineLauncher.imageIconCache = builtImageIcon;
                                imageIcon = builtImageIcon;
                            }
                            // The icon carries the image-attachment content description, has size
                            // 16 and is tinted with theme.mutedTextColor. The label after it uses
                            // the same colour.
                            IconComposables.icon(imageIcon, StringResources.string(R.string.cd_image_attachment, composer2), androidx.compose.foundation.layout.d.k(base, 16), theme.mutedTextColor, composer2, 384, 0);
                            SpacerComposable.spacer(composer2, androidx.compose.foundation.layout.d.o(base, 6));
                            TextComposable.text(StringResources.string(R.string.media_type_image, composer2), null, theme.mutedTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer2, 0, 0, 65530);
                            composer2.endNode();
                            composer2.endReplaceGroup();
                            break;
                        // The audio row takes its icon from NavHierarchyKt.voiceIcon() and does
                        // not build a path. It is labelled with forward_voice_message.
                        case Audio:
                            composer2.startReplaceGroup(1626170347);
                            MeasurePolicy audioRowPolicy = RowLayout.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer2, 48);
                            int audioKeyHash = composer2.getCompoundKeyHash();
                            CompositionLocalMap audioLocals = composer2.getCurrentCompositionLocalMap();
                            Modifier audioModifier = Closer.materializeModifier(composer2, base);
                            composer2.startReusableNode();
                            if (composer2.getInserting()) {
                                composer2.createNode(factory);
                            } else {
                                composer2.useNode();
                            }
                            LittleEndianReader.set(composer2, ComposeUiNodeSetters.setMeasurePolicy, audioRowPolicy);
                            LittleEndianReader.set(composer2, ComposeUiNodeSetters.setLocalMap, audioLocals);
                            if (composer2.getInserting() || !Checks.areEqual(composer2.rememberedValue(), audioKeyHash)) {
                                MessageFormat.updateKeyHash(audioKeyHash, composer2, audioKeyHash, setKeyHash);
                            }
                            LittleEndianReader.set(composer2, ComposeUiNodeSetters.setModifier, audioModifier);
                            IconComposables.icon(NavHierarchyKt.voiceIcon(), StringResources.string(R.string.cd_voice_attachment, composer2), androidx.compose.foundation.layout.d.k(base, 16), theme.mutedTextColor, composer2, 384, 0);
                            SpacerComposable.spacer(composer2, androidx.compose.foundation.layout.d.o(base, 6));
                            TextComposable.text(StringResources.string(R.string.forward_voice_message, composer2), null, theme.mutedTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer2, 0, 0, 65530);
                            composer2.endNode();
                            composer2.endReplaceGroup();
                            break;
                        // The file row follows the same row, icon, spacer and label structure as
                        // the image row, under its own group key.
                        case File:
                            composer2.startReplaceGroup(1627000651);
                            MeasurePolicy fileRowPolicy = RowLayout.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer2, 48);
                            int fileKeyHash = composer2.getCompoundKeyHash();
                            CompositionLocalMap fileLocals = composer2.getCurrentCompositionLocalMap();
                            Modifier fileModifier = Closer.materializeModifier(composer2, base);
                            composer2.startReusableNode();
                            if (composer2.getInserting()) {
                                composer2.createNode(factory);
                            } else {
                                composer2.useNode();
                            }
                            LittleEndianReader.set(composer2, ComposeUiNodeSetters.setMeasurePolicy, fileRowPolicy);
                            LittleEndianReader.set(composer2, ComposeUiNodeSetters.setLocalMap, fileLocals);
                            if (composer2.getInserting() || !Checks.areEqual(composer2.rememberedValue(), fileKeyHash)) {
                                MessageFormat.updateKeyHash(fileKeyHash, composer2, fileKeyHash, setKeyHash);
                            }
                            LittleEndianReader.set(composer2, ComposeUiNodeSetters.setModifier, fileModifier);
                            // Uses the same build-on-first-use caching as the image icon, but
                            // stores the vector in Closer.attachFileIconCache.
                            ImageVector fileIcon = Closer.attachFileIconCache;
                            if (fileIcon == null) {
                                ImageVector.Builder imageVectorBuilder2 = ImageVectorBuilder.create("Filled.AttachFile", false);
                                int fillType2 = ImageVectorDefaults.defaultFillType;
                                SolidColor solidBrush2 = ColorKt.solidColor(ColorKt.defaultColor);
                                PathBuilder pathBuilder2 = new PathBuilder();
                                pathBuilder2.moveTo(16.5f, 6.0f);
                                pathBuilder2.verticalLineToRelative(11.5f);
                                pathBuilder2.curveToRelative(0.0f, 2.21f, -1.79f, 4.0f, -4.0f, 4.0f);
                                pathBuilder2.reflectiveCurveToRelative(-4.0f, -1.79f, -4.0f, -4.0f);
                                pathBuilder2.verticalLineTo(5.0f);
                                pathBuilder2.curveToRelative(0.0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f);
                                pathBuilder2.reflectiveCurveToRelative(2.5f, 1.12f, 2.5f, 2.5f);
                                pathBuilder2.verticalLineToRelative(10.5f);
                                pathBuilder2.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                                pathBuilder2.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f);
                                pathBuilder2.verticalLineTo(6.0f);
                                pathBuilder2.horizontalLineTo(10.0f);
                                pathBuilder2.verticalLineToRelative(9.5f);
                                pathBuilder2.curveToRelative(0.0f, 1.38f, 1.12f, 2.5f, 2.5f, 2.5f);
                                pathBuilder2.reflectiveCurveToRelative(2.5f, -1.12f, 2.5f, -2.5f);
                                pathBuilder2.verticalLineTo(5.0f);
                                pathBuilder2.curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f);
                                pathBuilder2.reflectiveCurveTo(7.0f, 2.79f, 7.0f, 5.0f);
                                pathBuilder2.verticalLineToRelative(12.5f);
                                pathBuilder2.curveToRelative(0.0f, 3.04f, 2.46f, 5.5f, 5.5f, 5.5f);
                                pathBuilder2.reflectiveCurveToRelative(5.5f, -2.46f, 5.5f, -5.5f);
                                pathBuilder2.verticalLineTo(6.0f);
                                pathBuilder2.horizontalLineToRelative(-1.5f);
                                pathBuilder2.close();
                                ImageVectorBuilder.addPath(imageVectorBuilder2, pathBuilder2.getNodes(), solidBrush2);
                                ImageVector builtFileIcon = imageVectorBuilder2.build();
                                Closer.attachFileIconCache = builtFileIcon;
                                fileIcon = builtFileIcon;
                            }
                            IconComposables.icon(fileIcon, StringResources.string(R.string.cd_file_attachment, composer2), androidx.compose.foundation.layout.d.k(base, 16), theme.mutedTextColor, composer2, 384, 0);
                            SpacerComposable.spacer(composer2, androidx.compose.foundation.layout.d.o(base, 6));
                            TextComposable.text(StringResources.string(R.string.media_type_file, composer2), null, theme.mutedTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer2, 0, 0, 65530);
                            composer2.endNode();
                            composer2.endReplaceGroup();
                            break;
                        // Fallback for every other type: the raw message content in bodySmall and
                        // mutedTextColor, with 2 and 3 passed where the attachment labels pass 0.
                        // No row node is opened here, so this case has no matching endNode.
                        default:
                            composer2.startReplaceGroup(1627797134);
                            TextComposable.text(message.getContent(), null, theme.mutedTextColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 3, 0, null, ((Typography) composer2.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer2, 0, 3120, 55290);
                            composer2.endReplaceGroup();
                            break;
                    }
                    // Closes the outer column. Each case above has already closed any row it
                    // opened, so start and end calls balance.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * Sets kind 1. subject becomes the message and extra the ColorScheme, which matches the casts
     * in invoke's default branch.
     */
    public MessageContentComposable(NoghtehaMessage message, CoroutineElementA theme, ColorScheme colors, boolean flag) {
        this.kind = 1;
        this.subject = message;
        this.theme = theme;
        this.extra = colors;
        this.flag = flag;
    }
}
