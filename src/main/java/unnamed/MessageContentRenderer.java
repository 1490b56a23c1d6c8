/*
 * Static composable renderers that draw the body of a chat message from a NoghtehaMessage: plain
 * text, text with partial-delivery progress, a file card, and two image variants. Each one follows
 * the same frame: open a restart group, fold the caller's changed mask and composer.changed checks
 * into a dirty mask, skip the body when every tracked argument is unchanged, otherwise emit nodes,
 * and finally register a scope update that reruns the renderer with the same arguments. The file
 * and image renderers remember MutableStates per content string: the payload plus loading and
 * failed flags, or only loading in the progress image variant. They hand those states to a
 * remembered effect object keyed by that string and choose what to draw from what the states hold.
 * For outgoing PartiallyDelivered messages, the partial, file and image renderers build a
 * remembered cancel callback wrapping onCancel and the message, and decodeSampledBitmap decodes an
 * image file at a reduced power-of-two sample size.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torrara.noghteha.R;
import com.torrara.noghteha.model.DeliveryStatus;
import com.torrara.noghteha.model.NoghtehaFilePacket;
import com.torrara.noghteha.model.NoghtehaMessage;

import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import kotlin.Pair;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.RowKt;

/*
 * Just render the contect. do not mess with other things
 * No mutating 
 */
public abstract class MessageContentRenderer
{
    /**
     * Renders the message content in a row with delivery progress and, for outgoing partially
     * delivered messages, a circular cancel button after it. The dirty mask gives each argument a
     * three-bit field starting at bit 1: message in bits 1–3, onCancel in 4–6, isOutgoing in 7–9.
     * In each field the lower value (2, 16, 128) means unchanged and double it (4, 32, 256) means
     * changed.
     */
    public static final void renderPartialDeliveryMessage(int changed, Composer composer, Function1 onCancel, NoghtehaMessage message, boolean isOutgoing)
    {
        hT.s(message, "message");

        // The restart group key pairs with the endRestartGroup call at the bottom; both the
        // skipping and the rendering path reach that call, so the group is always closed.
        composer.startRestartGroup(1908786992);

        // When bits 1–2 of changed are already set, the caller has stated whether message differs
        // and that value is used as is; composer.changed is consulted only when they are clear.
        // The next two checks apply the same rule to onCancel and isOutgoing.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onCancel) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(isOutgoing) ? 256 : 128;
        }

        // Nothing changed and the composer allows skipping
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            // 0x93 selects bit 0 and each argument's unchanged bit. With all three unchanged,
            // dirty holds 2 + 16 + 128 = 146, so the test passes only when bit 0 is clear and no
            // field reported a change; skipping keeps everything emitted last time in place.
            composer.skipToGroupEnd();
        } else {

            // The String in trim, derived from the content through wE0.L, is what this renderer
            // passes on for display, not the raw content.
            String trim = wE0.L(message.getContent()).toString();
            DeliveryStatus deliveryStatus = message.getDeliveryStatus();

            Pair pair;

            // Progress is computed only for a PartiallyDelivered status; any other status leaves
            // both halves of the pair null.
            if (deliveryStatus instanceof DeliveryStatus.PartiallyDelivered) {

                DeliveryStatus.PartiallyDelivered partial = (DeliveryStatus.PartiallyDelivered) deliveryStatus;

                // Requiring total > 0 avoids dividing by zero, and requiring reached < total drops
                // the indicator once every recipient is reached. Example: reached 3 of 4 gives
                // ratio 0.75 with the PRIMARY color, while reached 4 of 4, or total 0, gives
                // (null, null).
                if (partial.getTotal() > 0 && partial.getReached() < partial.getTotal()) {
                    Float ratio = (float) partial.getReached() / partial.getTotal();
                    long primary = TextColors.PRIMARY;
                    Color color = ColorMath.box(primary);
                    pair = new Pair(ratio, color);
                } else {
                    pair = new Pair(null, null);
                }

            } else {
                pair = new Pair(null, null);
            }

            // progress and progressColor are therefore either both set or both null.
            Float progress = (Float) pair.getFirst();
            Color progressColor = (Color) pair.getSecond();

            Alignment.Vertical verticalAlignment = OC.p;
            Modifier modifier = Modifier.Companion;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(R9.b, verticalAlignment, composer, 48);

            // The compound key hash, composition locals and materialized modifier are read before
            // the node opens, because they belong to the position the node is being emitted into.
            int compoundKey = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Closeables.is(composer, modifier);

            ComposeUiNode.Companion.getClass();

            Function0 nodeFactory = ComposeUiNodeSetters.c;

            // This opens the row node, which stays open until the endNode at the end of this
            // branch; the cancel button's nodes are emitted inside it. On first composition the
            // node is created, and later passes reuse the existing one.
            composer.startReusableNode();

            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            Function2 setMeasurePolicy = ComposeUiNodeSetters.f;
            LittleEndianReader.idx(composer, setMeasurePolicy, rowPolicy);
            Function2 setLocalMap = ComposeUiNodeSetters.e;
            LittleEndianReader.idx(composer, setLocalMap, localMap);
            Function2 setCompositeKey = ComposeUiNodeSetters.g;

            // The compound key is pushed to the node only when inserting or when the remembered
            // value differs from the current hash, so an unchanged position costs no update. Every
            // node below repeats this check.
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compoundKey)) {
                Strings2.v(compoundKey, composer, compoundKey, setCompositeKey);
            }

            Function2 setModifier = ComposeUiNodeSetters.d;
            LittleEndianReader.idx(composer, setModifier, materialized);

            // sZ.e receives trim together with progress and progressColor; for any status other
            // than an incomplete PartiallyDelivered, both of these are null.
            sZ.e(trim, progress, progressColor, composer, 0);

            // The replace group wraps the optional cancel button, so its presence or absence does
            // not shift the slots of anything after it. Its end call must come before the row's
            // endNode.
            composer.startReplaceGroup(1599089448);

            // Cancel button while the message is still being delivered
            if (isOutgoing && message.getDeliveryStatus() instanceof DeliveryStatus.PartiallyDelivered) {

                float buttonSize = 48;
                Modifier sized = androidx.compose.foundation.layout.d.n(modifier, buttonSize, buttonSize, 0.0F, 12);

                composer.startReplaceGroup(-1633490746);

                // invalid is 1 when message's field reads 4 (changed) or onCancel's field reads 32
                // (changed). Only then, or on first use, is a new CancelCallback built, so the
                // handler keeps its identity across recompositions with the same message and
                // callback.
                int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
                Object cancelResult = composer.rememberedValue();

                if (invalid != 0 || cancelResult == Composer.Companion.getEmpty()) {
                    cancelResult = new CancelCallback(onCancel, message, 5);
                    composer.updateRememberedValue(cancelResult);
                }

                Function0 cancelClick = (Function0) cancelResult;
                composer.endReplaceGroup();

                // The remembered cancelClick is attached to sized through b.f, giving the modifier
                // of the outer box.
                Modifier clickable = androidx.compose.foundation.b.f(sized, false, null, null, cancelClick, 7);
                Alignment center = OC.j;
                MeasurePolicy outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);

                int outerKey = composer.getCompoundKeyHash();
                CompositionLocalMap outerLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier outerMaterialized = Closeables.is(composer, clickable);

                // Two nested box nodes follow, each with the same create-or-reuse and setter
                // sequence as the row. The outer box carries the click modifier and aligns its
                // child with OC.j; the inner box carries the dark circular background and holds
                // the icon.
                composer.startReusableNode();

                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                LittleEndianReader.idx(composer, setMeasurePolicy, outerPolicy);
                LittleEndianReader.idx(composer, setLocalMap, outerLocalMap);

                if (composer.getInserting() || !hT.m(composer.rememberedValue(), outerKey)) {
                    Strings2.v(outerKey, composer, outerKey, setCompositeKey);
                }

                LittleEndianReader.idx(composer, setModifier, outerMaterialized);

                // The inner box modifier combines BLACK passed through ColorMath.copyAlpha with
                // 0.6F and the circle shape. This renderer passes 26 to d.k, where the image
                // renderers pass 22.
                Modifier background = androidx.compose.foundation.b.c(androidx.compose.foundation.layout.d.k(modifier, 26),
                        ColorMath.copyAlpha(0.6F, 14, TextColors.BLACK), RoundedCornerShapeKt.getCircleShape());

                MeasurePolicy innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int innerKey = composer.getCompoundKeyHash();
                CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier innerMaterialized = Closeables.is(composer, background);

                composer.startReusableNode();

                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                LittleEndianReader.idx(composer, setMeasurePolicy, innerPolicy);
                LittleEndianReader.idx(composer, setLocalMap, innerLocalMap);

                if (composer.getInserting() || !hT.m(composer.rememberedValue(), innerKey)) {
                    Strings2.v(innerKey, composer, innerKey, setCompositeKey);
                }

                LittleEndianReader.idx(composer, setModifier, innerMaterialized);

                // The close icon is labeled with the cd_cancel string resource, so accessibility
                // services get a description, and it is tinted WHITE against the dark circle.
                ImageVector closeIcon = CloseKt.getClose(Icons.Filled.INSTANCE);
                String stringResource = StringResources.get(R.string.cd_cancel, composer);
                long iconTint = TextColors.WHITE;

                IconComposables.icon(closeIcon, stringResource, androidx.compose.foundation.layout.d.k(modifier, 16), iconTint, composer, 3456, 0);

                // These two endNode calls close the inner and then the outer box; the row is
                // closed separately after the replace group ends.
                composer.endNode();
                composer.endNode();
            }

            composer.endReplaceGroup();
            composer.endNode();
        }

        // endRestartGroup returns null when nothing read in this body can invalidate it; otherwise
        // the scope gets an object that reruns the renderer with the original arguments and
        // changed mask.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();

        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScopeUpdateFileMessage(message, onCancel, isOutgoing, changed));
        }
    }



    /**
     * Renders a file message. It tracks a file packet for the current content string and shows a
     * file card once one is stored, an unavailable notice when loading and failed are both true,
     * and a loading row otherwise. In this method isOutgoing occupies bits 4–6 and onCancel bits
     * 7–9 of the dirty mask, the reverse of the partial-delivery renderer.
     */
    public static final void renderFileMessage(int changed, Composer composer, Function1 onCancel, NoghtehaMessage message, boolean isOutgoing)
    {
        hT.s(message, "message");

        composer.startRestartGroup(-216119694);

        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(isOutgoing) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onCancel) ? 256 : 128;
        }

        // The skip test works as in the partial renderer: 146 is the three unchanged values 2, 16
        // and 128 with bit 0 clear.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {

            String trim = wE0.L(message.getContent()).toString();

            DeliveryStatus deliveryStatus = message.getDeliveryStatus();

            Float rawProgress;

            // Unlike the partial renderer, a PartiallyDelivered status with total 0 yields 0.0
            // rather than no progress, and full delivery yields 1.0; only other statuses give
            // null. Example: reached 1 of 4 gives 0.25.
            if (deliveryStatus instanceof DeliveryStatus.PartiallyDelivered) {
                DeliveryStatus.PartiallyDelivered partial = (DeliveryStatus.PartiallyDelivered) deliveryStatus;
                rawProgress = partial.getTotal() > 0 ? (float) partial.getReached() / partial.getTotal() : 0.0F;
            } else {
                rawProgress = null;
            }

            // Each of the three remember blocks is keyed on trim. When the content string changes,
            // fresh states replace the old ones, so a packet or flag from earlier content never
            // shows against new content. Despite its name, the first state is read below as a
            // NoghtehaFilePacket.
            composer.startReplaceGroup(5004770);
            boolean wasChanged = composer.changed(trim);
            Object result = composer.rememberedValue();

            Object empty = Composer.Companion.getEmpty();

            if (wasChanged || result == empty) {
                result = DX.min(null);
                composer.updateRememberedValue(result);
            }

            MutableState bitmap = (MutableState) result;

            composer.endReplaceGroup();

            // loading and failed are each built from DX.min(Boolean.FALSE) under the same trim
            // key. The three blocks share one group key, so their call order must stay fixed.
            composer.startReplaceGroup(5004770);
            boolean wasChanged2 = composer.changed(trim);
            Object result2 = composer.rememberedValue();

            if (wasChanged2 || result2 == empty) {
                result2 = DX.min(Boolean.FALSE);
                composer.updateRememberedValue(result2);
            }

            MutableState loading = (MutableState) result2;

            composer.endReplaceGroup();

            composer.startReplaceGroup(5004770);
            boolean wasChanged3 = composer.changed(trim);
            Object result3 = composer.rememberedValue();

            if (wasChanged3 || result3 == empty) {
                result3 = DX.min(Boolean.FALSE);
                composer.updateRememberedValue(result3);
            }

            MutableState failed = (MutableState) result3;

            composer.endReplaceGroup();

            // The effect object is rebuilt whenever any of the three state objects or trim
            // changes, so a replaced state is never left behind in an old effect. FilePacketSaver
            // receives null, then loading, failed, bitmap and trim, in that order.
            composer.startReplaceGroup(-1224400529);
            boolean wasChanged4 = composer.changed(loading) | composer.changed(bitmap) | composer.changed(trim) | composer.changed(failed);
            Object result4 = composer.rememberedValue();

            if (wasChanged4 || result4 == empty) {
                result4 = new FilePacketSaver(null, loading, failed, bitmap, trim);
                composer.updateRememberedValue(result4);
            }

            Function2 effect = (Function2) result4;

            composer.endReplaceGroup();

            // DT0.j receives the remembered effect with trim on every pass through this branch.
            DT0.j(composer, effect, trim);

            // The cast expects the stored value to be a NoghtehaFilePacket or null; it is read
            // once per composition.
            NoghtehaFilePacket packet = (NoghtehaFilePacket) bitmap.getValue();

            // There are three outcomes. A stored packet draws the card, loading and failed both
            // true draw the unavailable text, and any other combination, including both flags
            // false, draws the loading row.
            if (packet != null) {

                composer.startReplaceGroup(-262630931);

                // FileViewerOpen is remembered with no key, so it is built once and kept while
                // this branch stays in place. The same instance goes to fileMessage as a Function0
                // and to FileViewerDialog as a FileViewerOpen, so both calls work on one object.
                composer.startReplaceGroup(1849434622);

                Object result5 = composer.rememberedValue();

                if (result5 == empty) {
                    result5 = new FileViewerOpen();
                    composer.updateRememberedValue(result5);
                }

                Function0 discrete = (Function0) result5;

                composer.endReplaceGroup();

                // Progress is only shown for outgoing messages
                Float shownProgress = isOutgoing ? rawProgress : null;

                composer.startReplaceGroup(-1532481708);

                Function0 cancelClick;

                // A cancel action exists only for outgoing, partially delivered messages; in every
                // other case fileMessage gets null.
                if (isOutgoing && message.getDeliveryStatus() instanceof DeliveryStatus.PartiallyDelivered) {
                    composer.startReplaceGroup(-1633490746);

                    // onCancel's field is bits 7–9 here, so (dirty & 0x380) == 256 means it
                    // changed. Either that or a changed message (field value 4) forces a new
                    // CancelCallback.
                    int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
                    Object result6 = composer.rememberedValue();

                    if (invalid != 0 || result6 == empty) {
                        result6 = new CancelCallback(onCancel, message, 2);
                        composer.updateRememberedValue(result6);
                    }

                    cancelClick = (Function0) result6;

                    composer.endReplaceGroup();
                } else {
                    cancelClick = null;
                }

                composer.endReplaceGroup();

                // The card receives the packet, the shared viewer object, progress that is null
                // for incoming messages, the optional cancel action and trim.
                ComparatorFactory.fileMessage(
                        packet,
                        discrete,
                        null,
                        shownProgress,
                        cancelClick,
                        trim,
                        composer,
                        48
                );
                // The card's tap opens its file viewer.
                FileViewerDialogKt.FileViewerDialog((FileViewerOpen) discrete, packet, trim, composer, 0);

                // Closes the packet branch. Each branch opens a group with its own key, so
                // switching between card, notice and loading row replaces content instead of
                // misaligning slots.
                composer.endReplaceGroup();
            } else if ((Boolean) loading.getValue() && (Boolean) failed.getValue()) {

                // Reached only with no packet stored and both flags true. The text uses the
                // file_unavailable string, the MUTED color and the bodySmall style of the
                // Typography read from LocalColors.b.
                composer.startReplaceGroup(-261122347);

                String unavailable = StringResources.get(R.string.file_unavailable, composer);
                TextStyle style = ((Typography) composer.consume(LocalColors.b)).getBodySmall();

                TextComposable.text(
                        unavailable,
                        null,
                        TextColors.MUTED,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        384,
                        0,
                        65530
                );

                composer.endReplaceGroup();

            } else {

                // Fallback row, shown while no packet is stored and the flags are not both true.
                // It holds tp0.b in the muted color followed by the loading string in bodySmall.
                composer.startReplaceGroup(-261834107);

                Alignment.Vertical verticalAlignment = OC.p;
                Arrangement.HorizontalOrVertical weightedSpacer = R9.h(8);
                Modifier modifier = Modifier.Companion;
                Modifier modifier2 = androidx.compose.foundation.layout.b.m(modifier, 0.0F, 4, 1);

                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(weightedSpacer, verticalAlignment, composer, 54);

                int compoundKey = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = Closeables.is(composer, modifier2);

                ComposeUiNode.Companion.getClass();

                Function0 nodeFactory = ComposeUiNodeSetters.c;

                composer.startReusableNode();

                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                LittleEndianReader.idx(composer, ComposeUiNodeSetters.f, rowPolicy);
                LittleEndianReader.idx(composer, ComposeUiNodeSetters.e, localMap);

                Function2 setCompositeKey = ComposeUiNodeSetters.g;

                if (composer.getInserting() || !hT.m(composer.rememberedValue(), compoundKey)) {
                    Strings2.v(compoundKey, composer, compoundKey, setCompositeKey);
                }

                LittleEndianReader.idx(composer, ComposeUiNodeSetters.d, materialized);

                Modifier modifier3 = androidx.compose.foundation.layout.d.k(modifier, 16);
                long mutedColor = TextColors.MUTED;

                tp0.b(modifier3, mutedColor, 2, 0L, 0, composer, 438, 24);

                TextComposable.text(
                        StringResources.get(R.string.loading, composer),
                        null,
                        mutedColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ((Typography) composer.consume(LocalColors.b)).getBodySmall(),
                        composer,
                        384,
                        0,
                        65530
                );

                // endNode closes the row before its replace group ends, which keeps node nesting
                // and group nesting in step.
                composer.endNode();
                composer.endReplaceGroup();
            }
        }

        // As in the other renderers, the update object reruns this renderer with the original
        // message, isOutgoing, onCancel and changed mask.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();

        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScopeUpdateFileMessage(message, isOutgoing, onCancel, changed));
        }

    }



    /**
     * Renders an image message. A bitmap remembered per content string is drawn at an aspect ratio
     * clamped to 0.4–3.0, with LoadingImage for outgoing messages whose progress is below 1, a
     * cancel button for outgoing partially delivered ones, and an unavailable notice whenever no
     * bitmap is stored. Five arguments are tracked in three-bit fields, from message in bits 1–3
     * to isOutgoing in bits 13–15.
     */
    public static final void renderImageMessage(
            NoghtehaMessage message,
            List imagePaths,
            Function3 onImageClick,
            Function1 onCancel,
            boolean isOutgoing,
            Composer composer,
            int changed)
    {

        hT.s(message, "message");
        hT.s(imagePaths, "imagePaths");

        composer.startRestartGroup(1506005642);

        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(imagePaths) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onImageClick) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onCancel) ? 2048 : 1024;
        }

        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(isOutgoing) ? 16384 : 8192;
        }

        // 9362 is 2 + 16 + 128 + 1024 + 8192, the unchanged value of all five fields. With bit 0
        // clear and the composer skipping, the previous output is kept.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {

            String trim = wE0.L(message.getContent()).toString();

            // bitmap, loading and failed are each remembered under trim, so a new content string
            // starts them fresh; bitmap is read below as an android Bitmap.
            composer.startReplaceGroup(5004770);
            boolean wasChanged = composer.changed(trim);
            Object result = composer.rememberedValue();

            Object empty = Composer.Companion.getEmpty();

            // rawProgress is declared here but assigned only inside the bitmap branch, and only
            // for a PartiallyDelivered status; otherwise it stays null.
            Float rawProgress = null;

            if (wasChanged || result == empty) {
                result = DX.min(null);
                composer.updateRememberedValue(result);
            }

            MutableState bitmap = (MutableState) result;

            composer.endReplaceGroup();

            composer.startReplaceGroup(5004770);
            boolean changedMessage = composer.changed(trim);
            Object loadingState = composer.rememberedValue();

            if (changedMessage || loadingState == empty) {
                loadingState = DX.min(Boolean.FALSE);
                composer.updateRememberedValue(loadingState);
            }

            MutableState loading = (MutableState) loadingState;

            composer.endReplaceGroup();

            composer.startReplaceGroup(5004770);
            boolean changedFailed = composer.changed(trim);
            Object failedState = composer.rememberedValue();

            if (changedFailed || failedState == empty) {
                failedState = DX.min(Boolean.FALSE);
                composer.updateRememberedValue(failedState);
            }

            MutableState failed = (MutableState) failedState;

            composer.endReplaceGroup();

            composer.startReplaceGroup(-1224400529);
            // Any change to the three state objects or to trim rebuilds the effect.
            // ImagePacketSaver takes them as loading, bitmap, failed, whereas FilePacketSaver in
            // the file renderer takes loading, failed, bitmap.
            boolean wasChanged4 = composer.changed(loading) | composer.changed(trim) | composer.changed(bitmap) | composer.changed(failed);

            Object result4 = composer.rememberedValue();

            if (wasChanged4 || result4 == empty) {
                result4 = new ImagePacketSaver(null, loading, bitmap, failed, trim);
                composer.updateRememberedValue(result4);
            }

            Function2 effect = (Function2) result4;

            composer.endReplaceGroup();

            // DT0.j receives this effect keyed by trim, as in the file renderer.
            DT0.j(composer, effect, trim);

            Bitmap bitmap2 = (Bitmap) bitmap.getValue();

            // With no bitmap stored, the else branch shows the unavailable text directly. This
            // method has no separate loading display and does not read failed after creating it.
            if (bitmap2 != null) {

                composer.startReplaceGroup(188284582);

                Painter painter = AppUtils.bitmapPainter(bitmap2);

                // width is cast to float before dividing, so the ratio keeps its fraction:
                // 1600×900 gives about 1.78 instead of 1.
                float aspect = (float) bitmap2.getWidth() / bitmap2.getHeight();
                Float float2 = aspect;

                // Infinite, NaN and non-positive ratios are rejected. Width/0 gives Infinity and
                // 0/0 gives NaN, and both fail the first test, so such a bitmap falls back to a
                // ratio of 1.0.
                if (!(Math.abs(aspect) <= Float.MAX_VALUE) || !(aspect > 0.0F)) {
                    float2 = null;
                }

                float clamped;
                if (float2 != null) {
                    // Clamping keeps extreme shapes within bounds: 4000×1000 (4.0) becomes 3.0,
                    // and 300×1000 (0.3) becomes 0.4.
                    clamped = RangesKt.coerceIn((float) float2, 0.4F, 3.0F);
                } else {
                    clamped = 1.0F;
                }

                DeliveryStatus status = message.getDeliveryStatus();

                // For PartiallyDelivered, total 0 gives 0.0 and reached 2 of 5 gives 0.4.
                if (status instanceof DeliveryStatus.PartiallyDelivered) {
                    DeliveryStatus.PartiallyDelivered partial = (DeliveryStatus.PartiallyDelivered) status;
                    rawProgress = partial.getTotal() > 0
                            ? (float) partial.getReached() / partial.getTotal()
                            : 0.0F;
                }

                Modifier modifier = Modifier.Companion;

                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(OC.d, false);

                int compoundKey = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = Closeables.is(composer, modifier);

                ComposeUiNode.Companion.getClass();

                Function0 nodeFactory = ComposeUiNodeSetters.c;

                composer.startReusableNode();

                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                Function2 opType = ComposeUiNodeSetters.f;
                LittleEndianReader.idx(composer, opType, boxPolicy);

                Function2 applierKey = ComposeUiNodeSetters.e;
                LittleEndianReader.idx(composer, applierKey, localMap);

                Function2 composerKey = ComposeUiNodeSetters.g;

                if (composer.getInserting() || !hT.m(composer.rememberedValue(), compoundKey)) {
                    Strings2.v(compoundKey, composer, compoundKey, composerKey);
                }

                Function2 modifierOp = ComposeUiNodeSetters.d;
                LittleEndianReader.idx(composer, modifierOp, materialized);

                // boxScope is used further down to place the cancel button inside this box.
                androidx.compose.foundation.layout.c boxScope = androidx.compose.foundation.layout.c.b;

                // LoadingImage is chosen only for an outgoing message whose progress is known and
                // below 1.0. Example: 0.4 shows LoadingImage, while 1.0 (reached equals total) or
                // null shows the plain Image.
                if (rawProgress != null && rawProgress < 1.0F && isOutgoing) {

                    composer.startReplaceGroup(793795900);

                    float progress = rawProgress;

                    Modifier modifier2 = ClipKt.clip(androidx.compose.foundation.layout.b.e(
                            androidx.compose.foundation.layout.d.p(modifier, 240),
                            clamped
                    ), ShapeDefaults.rounded(12));

                    composer.startReplaceGroup(-1746271574);

                    // The click handler is rebuilt when the imagePaths instance or trim changes,
                    // or when onImageClick's field (bits 7–9) reads 256. Each of the four
                    // ImageClickCallback sites in this file passes a different trailing integer.
                    boolean invalid = composer.changedInstance(imagePaths) | composer.changed(trim) | (dirty & 0x380) == 256;
                    Object clickResult = composer.rememberedValue();

                    if (invalid || clickResult == empty) {
                        clickResult = new ImageClickCallback(imagePaths, trim, onImageClick, 2);
                        composer.updateRememberedValue(clickResult);
                    }

                    Function0 startController = (Function0) clickResult;
                    composer.endReplaceGroup();

                    AppUtils.LoadingImage(
                            painter,
                            progress,
                            24,
                            16,
                            androidx.compose.foundation.b.f(modifier2, false, null, null, startController, 7),
                            composer,
                            3456
                    );

                    composer.endReplaceGroup();

                } else {

                    composer.startReplaceGroup(794529081);

                    // The plain image gets the cd_image description. ContentScale.Crop fills the
                    // clipped area at the clamped ratio and cuts off what overflows.
                    String contentDescription = StringResources.get(R.string.cd_image, composer);

                    Modifier modifier3 = ClipKt.clip(androidx.compose.foundation.layout.b.e(
                            androidx.compose.foundation.layout.d.p(modifier, 240),
                            clamped
                    ), ShapeDefaults.rounded(12));

                    composer.startReplaceGroup(-1746271574);

                    boolean invalid = composer.changedInstance(imagePaths) | composer.changed(trim) | (dirty & 0x380) == 256;
                    Object clickResult = composer.rememberedValue();

                    if (invalid || clickResult == empty) {
                        clickResult = new ImageClickCallback(imagePaths, trim, onImageClick, 3);
                        composer.updateRememberedValue(clickResult);
                    }

                    Function0 onClick = (Function0) clickResult;
                    composer.endReplaceGroup();

                    ImageKt.Image(
                            painter,
                            contentDescription,
                            androidx.compose.foundation.b.f(modifier3, false, null, null, onClick, 7),
                            null,
                            ContentScale.Companion.getCrop(),
                            0.0F,
                            null,
                            composer,
                            24576,
                            104
                    );

                    composer.endReplaceGroup();
                }

                // The cancel button is a later child of the same box as the image, so it is drawn
                // over it. Its replace group keeps its optional slots from shifting the box's
                // closing calls.
                composer.startReplaceGroup(-1359816574);

                if (isOutgoing && message.getDeliveryStatus() instanceof DeliveryStatus.PartiallyDelivered) {

                    Modifier aligned = boxScope.b(modifier, OC.g);
                    float buttonSize = 48;
                    Modifier modifier4 = androidx.compose.foundation.layout.d.n(aligned, buttonSize, buttonSize, 0.0F, 12);

                    composer.startReplaceGroup(-1633490746);

                    // onCancel's field is bits 10–12 here, so (dirty & 0x1c00) == 2048 means it
                    // changed; a changed message (field value 4) also rebuilds the CancelCallback.
                    int invalidCancel = ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
                    Object cancelResult = composer.rememberedValue();

                    if (invalidCancel != 0 || cancelResult == empty) {
                        cancelResult = new CancelCallback(onCancel, message, 4);
                        composer.updateRememberedValue(cancelResult);
                    }

                    Function0 cancelCallback = (Function0) cancelResult;
                    composer.endReplaceGroup();

                    Modifier clickableModifier = androidx.compose.foundation.b.f(modifier4, false, null, null, cancelCallback, 7);
                    Alignment centerAlignment = OC.j;

                    MeasurePolicy boxMeasure = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);

                    int outerKey = composer.getCompoundKeyHash();
                    CompositionLocalMap outerLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier outerMaterialized = Closeables.is(composer, clickableModifier);

                    composer.startReusableNode();

                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    LittleEndianReader.idx(composer, opType, boxMeasure);
                    LittleEndianReader.idx(composer, applierKey, outerLocalMap);

                    if (composer.getInserting() || !hT.m(composer.rememberedValue(), outerKey)) {
                        Strings2.v(outerKey, composer, outerKey, composerKey);
                    }

                    LittleEndianReader.idx(composer, modifierOp, outerMaterialized);

                    // In this renderer the inner circle gets 22 and the icon 14, against 26 and 16
                    // in the partial-delivery renderer.
                    Modifier packetWrapper = androidx.compose.foundation.b.c(androidx.compose.foundation.layout.d.k(modifier, 22),
                            ColorMath.copyAlpha(0.6F, 14, TextColors.BLACK), RoundedCornerShapeKt.getCircleShape());

                    MeasurePolicy boxMeasure2 = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
                    int innerKey = composer.getCompoundKeyHash();
                    CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier innerMaterialized = Closeables.is(composer, packetWrapper);

                    composer.startReusableNode();

                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    LittleEndianReader.idx(composer, opType, boxMeasure2);
                    LittleEndianReader.idx(composer, applierKey, innerLocalMap);

                    if (composer.getInserting() || !hT.m(composer.rememberedValue(), innerKey)) {
                        Strings2.v(innerKey, composer, innerKey, composerKey);
                    }

                    LittleEndianReader.idx(composer, modifierOp, innerMaterialized);

                    ImageVector closeIcon = CloseKt.getClose(Icons.Filled.INSTANCE);
                    String cancelDescription = StringResources.get(R.string.cd_cancel, composer);
                    long iconTint = TextColors.WHITE;

                    IconComposables.icon(closeIcon, cancelDescription, androidx.compose.foundation.layout.d.k(modifier, 14), iconTint, composer, 3456, 0);

                    // These calls close the inner and then the outer cancel box; the image box is
                    // closed after the replace group ends.
                    composer.endNode();
                    composer.endNode();
                }

                composer.endReplaceGroup();
                composer.endNode();

                composer.endReplaceGroup();
            } else {

                // Shown whenever the bitmap state is null, using the image_unavailable string in
                // the MUTED color and bodySmall style.
                composer.startReplaceGroup(191665473);

                String unavailable = StringResources.get(R.string.image_unavailable, composer);
                TextStyle style = ((Typography) composer.consume(LocalColors.b)).getBodySmall();

                TextComposable.text(
                        unavailable,
                        null,
                        TextColors.MUTED,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        384,
                        0,
                        65530
                );

                composer.endReplaceGroup();
            }
        }

        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();

        if (endRestartGroup != null) {
            // This call passes 1 as the last argument of ScopeUpdateImageMessage, where
            // renderImageMessageWithProgress passes 0.
            endRestartGroup.updateScope(new ScopeUpdateImageMessage(message, imagePaths, onImageClick, onCancel, isOutgoing, changed, 1));
        }

    }



    /**
     * Draws an image like renderImageMessage, but keeps only bitmap and loading states and drives
     * them through ImagePacketLoader, so it has no failed flag. The ratio clamp, LoadingImage
     * rule, cancel button and unavailable text follow the same rules as the other image renderer.
     */
    public static final void renderImageMessageWithProgress(NoghtehaMessage message, List imagePaths, Function3 onImageClick, Function1 onCancel, boolean isOutgoing, Composer composer, int changed)
    {
        hT.s(imagePaths, "imagePaths");

        composer.startRestartGroup(-137799613);

        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(imagePaths) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onImageClick) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onCancel) ? 2048 : 1024;
        }

        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(isOutgoing) ? 16384 : 8192;
        }

        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {

            String trim = wE0.L(message.getContent()).toString();

            composer.startReplaceGroup(5004770);
            boolean wasChanged = composer.changed(trim);
            Object result = composer.rememberedValue();

            Object empty = Composer.Companion.getEmpty();

            if (wasChanged || result == empty) {
                result = DX.min(null);
                composer.updateRememberedValue(result);
            }

            MutableState bitmap = (MutableState) result;

            composer.endReplaceGroup();

            composer.startReplaceGroup(5004770);
            boolean changedMessage = composer.changed(trim);
            Object state = composer.rememberedValue();

            if (changedMessage || state == empty) {
                state = DX.min(Boolean.FALSE);
                composer.updateRememberedValue(state);
            }

            MutableState loading = (MutableState) state;

            composer.endReplaceGroup();

            // The loader is rebuilt when loading, trim or bitmap changes. ImagePacketLoader
            // receives trim first, then loading, bitmap and a trailing null.
            composer.startReplaceGroup(-1746271574);
            boolean wasChanged3 = composer.changed(loading) | composer.changed(trim) | composer.changed(bitmap);

            Object result3 = composer.rememberedValue();

            if (wasChanged3 || result3 == empty) {
                result3 = new ImagePacketLoader(trim, loading, bitmap, null);
                composer.updateRememberedValue(result3);
            }

            Function2 effect = (Function2) result3;

            composer.endReplaceGroup();

            DT0.j(composer, effect, trim);

            Bitmap bitmap2 = (Bitmap) bitmap.getValue();

            // A null bitmap, whatever the loading state holds, goes to the unavailable text in the
            // else branch.
            if (bitmap2 != null) {

                composer.startReplaceGroup(802449056);

                Painter painter = AppUtils.bitmapPainter(bitmap2);

                float aspect = (float) bitmap2.getWidth() / bitmap2.getHeight();
                Float float2 = aspect;

                if (!(Math.abs(aspect) <= Float.MAX_VALUE) || !(aspect > 0.0F)) {
                    float2 = null;
                }

                float clamped;
                if (float2 != null) {
                    clamped = RangesKt.coerceIn((float) float2, 0.4F, 3.0F);
                } else {
                    clamped = 1.0F;
                }

                DeliveryStatus deliveryStatus = message.getDeliveryStatus();

                Float rawProgress;

                if (deliveryStatus instanceof DeliveryStatus.PartiallyDelivered) {
                    DeliveryStatus.PartiallyDelivered partial = (DeliveryStatus.PartiallyDelivered) deliveryStatus;
                    // Progress follows the same rule as the other image renderer: total 0 gives
                    // 0.0, reached 3 of 6 gives 0.5, and other statuses give null.
                    rawProgress = partial.getTotal() > 0
                            ? (float) partial.getReached() / partial.getTotal()
                            : 0.0F;
                } else {
                    rawProgress = null;
                }

                Modifier modifier = Modifier.Companion;

                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(OC.d, false);

                int compoundKey = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = Closeables.is(composer, modifier);

                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNodeSetters.c;

                composer.startReusableNode();

                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                Function2 opType = ComposeUiNodeSetters.f;
                LittleEndianReader.idx(composer, opType, boxPolicy);

                Function2 applierKey = ComposeUiNodeSetters.e;
                LittleEndianReader.idx(composer, applierKey, localMap);

                Function2 composerKey = ComposeUiNodeSetters.g;

                if (composer.getInserting() || !hT.m(composer.rememberedValue(), compoundKey)) {
                    Strings2.v(compoundKey, composer, compoundKey, composerKey);
                }

                Function2 modifierOp = ComposeUiNodeSetters.d;

                LittleEndianReader.idx(composer, modifierOp, materialized);

                androidx.compose.foundation.layout.c boxScope = androidx.compose.foundation.layout.c.b;

                // As in renderImageMessage, only an outgoing message with progress below 1.0 draws
                // LoadingImage.
                if (rawProgress != null && rawProgress < 1.0F && isOutgoing) {

                    composer.startReplaceGroup(1486619769);

                    float progress = rawProgress;

                    Modifier modifier2 = ClipKt.clip(androidx.compose.foundation.layout.b.e(
                            androidx.compose.foundation.layout.d.p(modifier, 240),
                            clamped
                    ), ShapeDefaults.rounded(12));

                    composer.startReplaceGroup(-1746271574);

                    // This is the same invalidation rule as the other image renderer: imagePaths
                    // instance, trim, or onImageClick's field reading 256.
                    boolean invalid = composer.changedInstance(imagePaths) | composer.changed(trim) | (dirty & 0x380) == 256;
                    Object clickResult = composer.rememberedValue();

                    if (invalid || clickResult == empty) {

                        clickResult = new ImageClickCallback(imagePaths, trim, onImageClick, 0);
                        composer.updateRememberedValue(clickResult);
                    }

                    Function0 startController = (Function0) clickResult;

                    composer.endReplaceGroup();

                    AppUtils.LoadingImage(
                            painter,
                            progress,
                            24,
                            16,
                            androidx.compose.foundation.b.f(modifier2, false, null, null, startController, 7),
                            composer,
                            3456
                    );

                    composer.endReplaceGroup();

                } else {

                    composer.startReplaceGroup(1487297894);

                    String contentDescription = StringResources.get(R.string.cd_image, composer);

                    Modifier modifier3 = ClipKt.clip(androidx.compose.foundation.layout.b.e(
                            androidx.compose.foundation.layout.d.p(modifier, 240),
                            clamped
                    ), ShapeDefaults.rounded(12));

                    composer.startReplaceGroup(-1746271574);

                    boolean invalid = composer.changedInstance(imagePaths) | composer.changed(trim) | (dirty & 0x380) == 256;
                    Object clickResult = composer.rememberedValue();

                    if (invalid || clickResult == empty) {

                        clickResult = new ImageClickCallback(imagePaths, trim, onImageClick, 1);
                        composer.updateRememberedValue(clickResult);
                    }

                    Function0 onClick = (Function0) clickResult;
                    composer.endReplaceGroup();

                    ImageKt.Image(
                            painter,
                            contentDescription,
                            androidx.compose.foundation.b.f(modifier3, false, null, null, onClick, 7),
                            null,
                            ContentScale.Companion.getCrop(),
                            0.0F,
                            null,
                            composer,
                            24576,
                            104
                    );

                    composer.endReplaceGroup();
                }

                composer.startReplaceGroup(740737085);

                // The cancel button is added only for outgoing PartiallyDelivered messages,
                // layered over the image inside the same box.
                if (isOutgoing && message.getDeliveryStatus() instanceof DeliveryStatus.PartiallyDelivered) {

                    Modifier aligned = boxScope.b(modifier, OC.g);
                    float buttonSize = 48;
                    Modifier modifier4 = androidx.compose.foundation.layout.d.n(aligned, buttonSize, buttonSize, 0.0F, 12);

                    composer.startReplaceGroup(-1633490746);

                    // These are the same two field checks as renderImageMessage in the opposite
                    // order; a changed message or a changed onCancel rebuilds the callback.
                    int invalidCancel = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);
                    Object cancelResult = composer.rememberedValue();

                    if (invalidCancel != 0 || cancelResult == empty) {
                        cancelResult = new CancelCallback(onCancel, message, 3);
                        composer.updateRememberedValue(cancelResult);
                    }

                    Function0 cancelCallback = (Function0) cancelResult;

                    composer.endReplaceGroup();

                    Modifier packetModifier = androidx.compose.foundation.b.f(modifier4, false, null, null, cancelCallback, 7);
                    Alignment centerAlignment = OC.j;

                    MeasurePolicy boxMeasure = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);

                    int outerKey = composer.getCompoundKeyHash();
                    CompositionLocalMap outerLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier outerMaterialized = Closeables.is(composer, packetModifier);

                    composer.startReusableNode();

                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    LittleEndianReader.idx(composer, opType, boxMeasure);
                    LittleEndianReader.idx(composer, applierKey, outerLocalMap);

                    if (composer.getInserting() || !hT.m(composer.rememberedValue(), outerKey)) {
                        Strings2.v(outerKey, composer, outerKey, composerKey);
                    }

                    LittleEndianReader.idx(composer, modifierOp, outerMaterialized);

                    Modifier packetWrapper = androidx.compose.foundation.b.c(androidx.compose.foundation.layout.d.k(modifier, 22),
                            ColorMath.copyAlpha(0.6F, 14, TextColors.BLACK), RoundedCornerShapeKt.getCircleShape());
                    MeasurePolicy boxMeasure2 = BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);

                    int innerKey = composer.getCompoundKeyHash();
                    CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier innerMaterialized = Closeables.is(composer, packetWrapper);

                    composer.startReusableNode();

                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }

                    LittleEndianReader.idx(composer, opType, boxMeasure2);
                    LittleEndianReader.idx(composer, applierKey, innerLocalMap);

                    if (composer.getInserting() || !hT.m(composer.rememberedValue(), innerKey)) {
                        Strings2.v(innerKey, composer, innerKey, composerKey);
                    }

                    LittleEndianReader.idx(composer, modifierOp, innerMaterialized);

                    ImageVector closeIcon = CloseKt.getClose(Icons.Filled.INSTANCE);
                    String cancelDescription = StringResources.get(R.string.cd_cancel, composer);
                    long iconTint = TextColors.WHITE;

                    IconComposables.icon(closeIcon, cancelDescription, androidx.compose.foundation.layout.d.k(modifier, 14), iconTint, composer, 3456, 0);

                    composer.endNode();
                    composer.endNode();
                }

                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();

            } else {

                // Here the image_unavailable text appears whenever no bitmap is stored.
                composer.startReplaceGroup(805627176);

                String unavailable = StringResources.get(R.string.image_unavailable, composer);
                TextStyle style = ((Typography) composer.consume(LocalColors.b)).getBodySmall();

                TextComposable.text(
                        unavailable,
                        null,
                        TextColors.MUTED,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        384,
                        0,
                        65530
                );

                composer.endReplaceGroup();
            }
        }

        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();

        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScopeUpdateImageMessage(message, imagePaths, onImageClick, onCancel, isOutgoing, changed, 0));
        }

    }

    /**
     * Renders the message text with control characters removed, in bodyMedium, with a color chosen
     * from the selection flags. message, isSelected and isHighlighted fill the first three dirty
     * fields; context is checked and handed to the restart scope.
     */
    public static final void renderTextMessage(
            NoghtehaMessage message,
            boolean isSelected,
            boolean isHighlighted,
            Context context,
            Composer composer,
            int changed) {

        hT.s(message, "message");
        hT.s(context, "context");

        composer.startRestartGroup(-119871019);

        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(isSelected) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(isHighlighted) ? 256 : 128;
        }

        // The body is skipped when all three fields read unchanged (2 + 16 + 128 = 146) and bit 0
        // is clear.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {

            // TextSanitizer.stripControlChars works on the raw content; the other renderers show
            // the wE0.L result instead.
            String stripControlChars = TextSanitizer.stripControlChars(message.getContent());

            // The color choice has its own replace group because the unselected case reads a
            // composition local and the selected case does not; the group keeps the slot layout
            // stable between the two.
            composer.startReplaceGroup(768087123);

            long textColor;

            // A selected message uses HIGHLIGHT when also highlighted and REGULAR otherwise;
            // isHighlighted has no effect while not selected.
            if (isSelected) {
                textColor = isHighlighted ? TextColors.HIGHLIGHT : TextColors.REGULAR;
            } else {
                // onSurface is taken from the ColorScheme read out of AppColorsFactory.b, so the
                // unselected color follows that scheme.
                textColor = SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.b));
            }

            composer.endReplaceGroup();

            // The style is bodyMedium, where the status lines in the file and image renderers use
            // bodySmall.
            TextComposable.text(
                    stripControlChars,
                    null,
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    ((Typography) composer.consume(LocalColors.b)).getBodyMedium(),
                    composer,
                    0,
                    0,
                    65530
            );

        }

        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();

        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RenderTextMessageScope(message, isSelected, isHighlighted, context, changed));
        }

    }



    /**
     * Decodes the file at imgPath in two passes: a bounds-only pass reads the size and MIME type,
     * then a full decode uses a power-of-two sample size. Returns null for non-positive bounds,
     * images over 50,000,000 pixels, or any caught error, and the final decode can itself return
     * null.
     */
    public static final Bitmap decodeSampledBitmap(String imgPath)
    {

        try {

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, BitmapFactory fills outWidth, outHeight and outMimeType
            // without allocating pixels; the return value of this first call is ignored.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, opts);

            // A file BitmapFactory cannot read leaves non-positive bounds, so the method stops
            // here before any pixel allocation.
            if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                return null;
            }

            // Guard against corrupt/malicious images that report absurd dimensions
            if ((long) opts.outWidth * opts.outHeight > 50_000_000L) {

                // The size check above multiplies in long because 50000 × 50000 = 2,500,000,000,
                // which would wrap around in int arithmetic.
                hT.s("Refusing oversized image: " + opts.outWidth + "" + opts.outHeight, "msg");
                return null;

            }

            // The second pass uses a fresh Options object so that inJustDecodeBounds stays false
            // there.
            BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
            int height = opts.outHeight;
            int width = opts.outWidth;
            int inSampleSize = 1;

            // Largest power of two that keeps both halves at least 640px
            if (height > 640 || width > 640) {

                // Example: 4000×3000 halves to 2000×1500. The loop doubles inSampleSize to 2 (1000
                // and 750 are still ≥ 640), then to 4, where 500 < 640 stops it, so the bitmap
                // decodes at 1000×750. A 1000×1000 file halves to 500 and keeps a sample size of
                // 1.
                int halfHeight = height / 2;
                int halfWidth = width / 2;

                while ((halfHeight / inSampleSize) >= 640 && (halfWidth / inSampleSize) >= 640) {
                    inSampleSize *= 2;
                }

            }

            decodeOpts.inSampleSize = inSampleSize;

            String mimeType = opts.outMimeType;

            // JPEG data carries no alpha, so RGB_565 stores two bytes per pixel instead of the
            // four of the default ARGB_8888; other formats keep the default.
            if (hT.m(mimeType, "image/jpeg")) {
                decodeOpts.inPreferredConfig = Bitmap.Config.RGB_565;
            }

            return BitmapFactory.decodeFile(imgPath, decodeOpts);

        } catch (OutOfMemoryError outOfMemoryError) {

            // An OutOfMemoryError is caught, a garbage collection is requested, and control falls
            // through to return null.
            System.gc();
        } catch (Exception exception) {

            // Any other exception is logged with its message and also ends in a null result.
            Logger.error("Failed to decode image: ", exception.getMessage(), "msg");
        }

        return null;

    }

}
