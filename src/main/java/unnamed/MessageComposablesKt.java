/*
 * Renders chat messages in Jetpack Compose by calling the Composer API directly. MessageWithId and
 * MessageWithoutId build a remembered body lambda, remap their change bits into MessageItem's
 * layout and delegate to MessageItem. MessageItem lays out a column holding an optional sender
 * header, then a row with avatar, bubble, body and a metadata line. SystemMessageBubble draws a
 * centered rounded surface instead. Every function shares the caller's Composer, so each start
 * call (restart, replace, reusable node) must be matched by its end call in the same order, or the
 * slot table goes out of step.
 */
package unnamed;

import android.content.Context;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.res.Configuration;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.torrara.noghteha.R;
import com.torrara.noghteha.model.DeliveryStatus;
import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.model.NoghtehaMessageType;

import java.text.SimpleDateFormat;
import java.util.Locale;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import androidx.compose.foundation.layout.RowKt;

/**
 * Static composables only; the class holds no fields, so each call works only from its parameters
 * and the Composer it is given.
 */
public abstract class MessageComposablesKt {
    /**
     * Lays out one chat message. flags and flags1 carry the caller's change bits: a 3-bit slot per
     * parameter, starting at bit 1, in parameter order, with messageId alone in flags1. Each slot
     * ends up as 4 for changed or 2 for unchanged. Remembered values below are keyed on these
     * slots, so a wrong slot in a caller can leave a stale shape or stale click handler.
     */
    public static final void MessageItem(final NoghtehaMessage message, final boolean isMine, final boolean isFirstInGroup, final boolean showAvatar, final String currentUserNickname, final SimpleDateFormat timeFormatter, final Function1 onClick, final Function1 onLongClick, final Function1 onMediaClick, final Function2 content, final String messageId, Composer composer, final int flags, final int flags1) {
        // Opens the restart group that endRestartGroup closes at the end; the key must stay fixed
        // so recomposition finds the same group.
        composer.startRestartGroup(563329695);
        int dirty;
        // A slot the caller left at zero is filled here: composer.changed compares the argument
        // with the one stored last time and yields 4 if it differs and 2 if not. For example, a
        // new message object with flags 0 gives dirty 4 in bits 1 to 3.
        if ((flags & 6) == 0) {
            dirty = (composer.changed(message) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 0x30) == 0) {
            dirty |= composer.changed(isMine) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            dirty |= composer.changed(isFirstInGroup) ? 256 : 128;
        }
        if ((flags & 0xc00) == 0) {
            dirty |= composer.changed(showAvatar) ? 2048 : 1024;
        }
        // Formatter and callbacks are compared with changedInstance, which tests reference
        // identity, so a lambda recreated on each parent recomposition always counts as changed.
        if ((0x30000 & flags) == 0) {
            dirty |= composer.changedInstance(timeFormatter) ? 131072 : 65536;
        }
        if ((0x180000 & flags) == 0) {
            dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
        }
        if ((0xc00000 & flags) == 0) {
            dirty |= composer.changedInstance(onLongClick) ? 8388608 : 4194304;
        }
        if ((0x6000000 & flags) == 0) {
            dirty |= composer.changedInstance(onMediaClick) ? 67108864 : 33554432;
        }
        if ((0x30000000 & flags) == 0) {
            dirty |= composer.changedInstance(content) ? 536870912 : 268435456;
        }
        // messageId has its own word. When MessageWithoutId passes flags1 = 6, the test is skipped
        // and dirty1 stays 6; since 6 & 3 is 2, the skip check below treats messageId as
        // unchanged.
        int dirty1 = (flags1 & 6) == 0 ? flags1 | (composer.changed(messageId) ? 4 : 2) : flags1;
        // Nothing changed and skipping is allowed
        if ((dirty & 0x12490493) == 306775186 && (dirty1 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Haptics, context and theme colors are read from composition locals, so a change to
            // any of them recomposes this item even when every argument is unchanged.
            HapticFeedback hapticsController = (HapticFeedback) composer.consume(CompositionLocalsKt.getLocalHapticFeedback());
            Context androidContext = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            BubbleColors colorsByContext = TextColors.colors(composer);
            String sender = message.getSender();
            // Remember block keyed on the sender string. A new sender re-runs the split, while an
            // unchanged sender reuses the Pair stored in the slot table.
            composer.startReplaceGroup(5004770);
            boolean senderChanged = composer.changed(sender);
            Object obj = composer.rememberedValue();
            // Composer's empty sentinel. A remembered slot that equals it has never been written,
            // which is the first composition, so each remember block below computes its value and
            // stores it.
            Object stringOrSort = Composer.Companion.getEmpty();
            if (senderChanged || obj == stringOrSort) {
                obj = SenderColors.splitName(TextSanitizer.stripControlChars(message.getSender()));
                composer.updateRememberedValue(obj);
            }
            Pair contactMessagePair2 = (Pair) obj;
            composer.endReplaceGroup();
            // The first part of the split name is drawn as the header name, used for the avatar
            // letter and put into the accessibility description. The second part is drawn beside
            // the name only when it is not empty.
            String str = (String) contactMessagePair2.getFirst();
            String str2 = (String) contactMessagePair2.getSecond();
            String sender1 = message.getSender();
            // Second remember block keyed on the same sender. It caches the avatar letter, so
            // upper-casing is not repeated on each recomposition.
            composer.startReplaceGroup(5004770);
            boolean senderChanged1 = composer.changed(sender1);
            Object obj2 = composer.rememberedValue();
            if (senderChanged1 || obj2 == stringOrSort) {
                Intrinsics.checkNotNullParameter(str, "<this>");
                Character firstChar;
                // An empty name has no first character and falls back to '?'. For example, "bob"
                // gives 'B' and "" gives '?'.
                if (str.length() == 0) {
                    firstChar = null;
                } else {
                    firstChar = str.charAt(0);
                }
                obj2 = firstChar != null ? Character.toUpperCase(firstChar.charValue()) : '?';
                composer.updateRememberedValue(obj2);
            }
            char charValue = (Character) obj2;
            composer.endReplaceGroup();
            // The dark-theme flag is passed on to the sender color, the forwarded header and the
            // text renderer, so all three switch palettes together.
            boolean ensurePlaceholdersExistAndShifted = TextColors.isDarkTheme(composer);
            // Bubble width value: a screenWidthDp of 601 or more gives 400, while exactly 600 or
            // less gives 280.
            float f = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp > 600 ? 400 : 280;
            long colorStable;
            // Your own messages use one fixed name color. Other senders get a color derived from a
            // canonical key, so each sender keeps the same color across screens.
            if (isMine) {
                colorStable = TextColors.SELF_NAME_COLOR;
            } else {
                int base = SenderColors.BASE;
                // Color key depends on the kind of peer ID
                String senderPeerID = message.getSenderPeerID();
                String lowerCase;
                String canonicalString;
                // The key is chosen in a fixed order. IDs starting with "nostr:" or "nostr_"
                // become "nostr:" plus the lower-cased ID, so "nostr_AB" becomes "nostr:nostr_ab".
                // IDs of length 16 or 64 become "noise:" plus the lower-cased ID. Anything else
                // uses the sender name.
                if (senderPeerID == null || !StringUtils.startsWith(senderPeerID, "nostr:", false)) {
                    String senderPeerID1 = message.getSenderPeerID();
                    if (senderPeerID1 == null || !StringUtils.startsWith(senderPeerID1, "nostr_", false)) {
                        String senderPeerID2 = message.getSenderPeerID();
                        // Because of the lower-casing, "ABCDEF0123456789" and "abcdef0123456789"
                        // map to the same "noise:abcdef0123456789" key and so to the same color.
                        if (senderPeerID2 != null && senderPeerID2.length() == 16) {
                            String lowerCase3 = message.getSenderPeerID().toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                            canonicalString = "noise:".concat(lowerCase3);
                        } else {
                            String senderPeerID3 = message.getSenderPeerID();
                            if (senderPeerID3 != null && senderPeerID3.length() == 64) {
                                String lowerCase4 = message.getSenderPeerID().toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                                canonicalString = "noise:".concat(lowerCase4);
                            } else {
                                // This fallback covers a null peer ID or one of another length. It
                                // keys on the lower-cased display name, so senders named "Ann" and
                                // "ann" share a color.
                                canonicalString = message.getSender().toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(canonicalString, "toLowerCase(...)");
                            }
                        }
                    } else {
                        lowerCase = message.getSenderPeerID().toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        canonicalString = "nostr:".concat(lowerCase);
                    }
                } else {
                    lowerCase = message.getSenderPeerID().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    canonicalString = "nostr:".concat(lowerCase);
                }
                // colorFor gets the dark-theme flag as well, so the same key can resolve to
                // different colors in light and dark themes.
                colorStable = SenderColors.colorFor(canonicalString, ensurePlaceholdersExistAndShifted);
            }
            // Bubble background: ownBubble for your own messages, otherBubble for everyone else.
            long j2 = isMine ? colorsByContext.ownBubble : colorsByContext.otherBubble;
            composer.startReplaceGroup(-1746271574);
            // The shape is recomputed only when the isMine, isFirstInGroup or showAvatar slot
            // reads as changed (32, 256 or 2048 in its bits), or on first composition.
            int shapeChanged = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);
            Object obj3 = composer.rememberedValue();
            if (shapeChanged != 0 || obj3 == stringOrSort) {
                // Each corner radius is 20 or 6. For your own message that is not first in its
                // group and has no avatar: f2=20, f3=6, f4=20, f5=6. For another sender's first
                // message with an avatar, all four are 20.
                float f2 = isMine || isFirstInGroup ? 20 : 6;
                float f3 = isMine && !isFirstInGroup ? 6 : 20;
                float f4 = isMine || showAvatar ? 20 : 6;
                float f5 = !isMine || showAvatar ? 20 : 6;
                RoundedCornerShape defaultMessageBubbleShape2 = ShapeDefaults.DEFAULT;
                RoundedCornerShape bubbleShape = ShapeDefaults.rounded(f2, f3, f5, f4);
                composer.updateRememberedValue(bubbleShape);
                obj3 = bubbleShape;
            }
            RoundedCornerShape bubbleShape2 = (RoundedCornerShape) obj3;
            composer.endReplaceGroup();
            // Builds the accessibility text. Image, voice and file types use a fixed resource
            // string, and any other type uses the message content itself.
            NoghtehaMessageType type = message.getType();
            // The table maps each enum ordinal to a case number. Ordinals not in the table read 0
            // and fall to the default branch.
            int[] typeMapping = MessageTypeMappings.$SwitchMap$com$torrara$noghteha$model$NoghtehaMessageType;
            String at;
            switch (typeMapping[type.ordinal()]) {
                case 1:
                    at = Strings2.groupedString(composer, 194034720, R.string.cd_image, composer, false);
                    break;
                case 2:
                    at = Strings2.groupedString(composer, 194037128, R.string.cd_voice_message, composer, false);
                    break;
                case 3:
                    at = Strings2.groupedString(composer, 194039743, R.string.cd_file, composer, false);
                    break;
                // The empty replace group gives this branch a group of its own, as the other
                // branches have, so switching type replaces the right group.
                default:
                    composer.startReplaceGroup(194041670);
                    composer.endReplaceGroup();
                    at = message.getContent();
                    break;
            }
            // Combines the sender name and the text above into one description, for example with
            // name "bob" and an image message.
            String format = StringResources.at(R.string.cd_message_from, new Object[]{str, at}, composer);
            Modifier.Companion ret = Modifier.Companion;
            Modifier dm = androidx.compose.foundation.layout.d.d(ret, 1.0F);
            composer.startReplaceGroup(5004770);
            boolean formatChanged = composer.changed(format);
            Object obj4 = composer.rememberedValue();
            if (formatChanged || obj4 == stringOrSort) {
                // The semantics lambda captures format. It is remembered keyed on that string, so
                // a new lambda is made only when the description text changes.
                obj4 = (Function1) receiver -> { SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) receiver, format); return Unit.INSTANCE; };
                composer.updateRememberedValue(obj4);
            }
            Function1 semanticsBlock = (Function1) obj4;
            composer.endReplaceGroup();
            Modifier b = SemanticsModifierKt.semantics(dm, false, semanticsBlock);
            Modifier itemTag;
            // The outer test tag is added only when messageId is non-null, yet its text comes from
            // message.getId(). MessageWithoutId passes null, so its items carry no item tag.
            if (messageId != null) {
                String id = message.getId();
                Intrinsics.checkNotNullParameter(id, "messageId");
                itemTag = androidx.compose.ui.platform.b.b(ret, "message_item_".concat(id));
            } else {
                itemTag = ret;
            }
            Modifier e = b.then(itemTag);
            Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
            Alignment.Horizontal endAlignment = Alignment.Companion.getEnd();
            // Your own messages stack against the end edge, and other senders' against the start
            // edge.
            Alignment.Horizontal columnAlignment = isMine ? endAlignment : startAlignment;
            Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
            // The column's measure policy uses top arrangement and the chosen horizontal
            // alignment.
            MeasurePolicy consume = no.b(topArrangement, columnAlignment, composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap captureBuffer2 = composer.getCurrentCompositionLocalMap();
            Modifier recomposeScopeImpl = Closeables.is(composer, e);
            // Node emission pattern repeated for every layout below: start a reusable node, create
            // it on insert or reuse it otherwise, then set the measure policy, composition locals,
            // key hash and modifier. Each such block is closed by a later endNode.
            ComposeUiNode.Companion.getClass();
            Function0 updateNode = ComposeUiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(updateNode);
            } else {
                composer.useNode();
            }
            Function2 componentN = ComposeUiNodeSetters.SET_MEASURE_POLICY;
            Updater.idx(composer, componentN, consume);
            Function2 componentN2 = ComposeUiNodeSetters.SET_LOCAL_MAP;
            Updater.idx(composer, componentN2, captureBuffer2);
            Function2 componentN3 = ComposeUiNodeSetters.SET_KEY_HASH;
            // The key hash is written only on insert or when the stored hash differs, which avoids
            // needless node updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                Strings2.applyCompositeKey(keyHash, composer, keyHash, componentN3);
            }
            Function2 componentN4 = ComposeUiNodeSetters.SET_MODIFIER;
            Updater.idx(composer, componentN4, recomposeScopeImpl);
            // The replace group wraps the optional header, so its presence can change without
            // moving the groups that follow.
            composer.startReplaceGroup(-1427126681);
            Alignment.Vertical metaRowAlignment = OC.p;
            // Sender name header above the first bubble of a group
            if (!isMine && isFirstInGroup) {
                float f5 = 4;
                // Header row for another sender's first message in a group. Its children are
                // spaced 4 apart and centered on the metadata vertical alignment.
                Modifier n = androidx.compose.foundation.layout.b.n(ret, 52, 0.0F, 0.0F, f5, 6);
                MeasurePolicy measurePolicyRemember = RowKt.rowMeasurePolicy(R9.h(f5), metaRowAlignment, composer, 54);
                int headerKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap captureBuffer22 = composer.getCurrentCompositionLocalMap();
                Modifier recomposeScopeImpl2 = Closeables.is(composer, n);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(updateNode);
                } else {
                    composer.useNode();
                }
                Updater.idx(composer, componentN, measurePolicyRemember);
                Updater.idx(composer, componentN2, captureBuffer22);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                    Strings2.applyCompositeKey(headerKeyHash, composer, headerKeyHash, componentN3);
                }
                Updater.idx(composer, componentN4, recomposeScopeImpl2);
                TextStyle rememberedValue$runtime_release = BubbleColors.senderStyle(composer);
                FontWeight fontWeights = FontWeights.NAME_WEIGHT;
                // The name is clipped to a radius-4 rounded shape and then made clickable through
                // nameClick.
                Modifier clip = ClipKt.clip(ret, ShapeDefaults.rounded(f5));
                composer.startReplaceGroup(-1633490746);
                // The click handler is rebuilt only when the onClick slot (1048576) or the message
                // slot (4) reads as changed.
                int nameClickChanged = ((dirty & 0x380000) == 1048576 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
                Object obj5 = composer.rememberedValue();
                if (nameClickChanged != 0 || obj5 == stringOrSort) {
                    // Wraps onClick and message with mode 0. The avatar handler below uses mode 1
                    // with the same inputs.
                    obj5 = new CancelCallback(onClick, message, 0);
                    composer.updateRememberedValue(obj5);
                }
                Function0 nameClick = (Function0) obj5;
                composer.endReplaceGroup();
                TextComposable.text(str, androidx.compose.foundation.b.f(clip, false, null, null, nameClick, 7), colorStable, 0L, null, fontWeights, null, 0L, null, null, 0L, 0, false, 0, 0, null, rememberedValue$runtime_release, composer, 196608, 0, 65496);
                composer.startReplaceGroup(-1648838137);
                // The second part of the split name is shown only when it is non-empty, in the
                // meta style with the name color at 0.5 alpha.
                if (str2.length() > 0) {
                    TextStyle rememberedValue$runtime_release2 = BubbleColors.metaStyle(composer);
                    TextComposable.text(str2, null, ColorMath.copyAlpha(0.5F, 14, colorStable), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, rememberedValue$runtime_release2, composer, 0, 0, 65530);
                }
                composer.endReplaceGroup();
                // Closes the header row opened at startReusableNode inside this branch.
                composer.endNode();
            }
            composer.endReplaceGroup();
            Modifier dm2 = androidx.compose.foundation.layout.d.d(ret, 1.0F);
            // Bubble row fills the width. Own messages are pushed to the end and others to the
            // start, with children aligned to the bottom so the avatar sits level with the
            // bubble's last line.
            MeasurePolicy measurePolicyRemember2 = RowKt.rowMeasurePolicy(isMine ? Arrangement.INSTANCE.getEnd() : Arrangement.INSTANCE.getStart(), Alignment.Companion.getBottom(), composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap captureBuffer23 = composer.getCurrentCompositionLocalMap();
            Modifier recomposeScopeImpl3 = Closeables.is(composer, dm2);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(updateNode);
            } else {
                composer.useNode();
            }
            Updater.idx(composer, componentN, measurePolicyRemember2);
            Updater.idx(composer, componentN2, captureBuffer23);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                Strings2.applyCompositeKey(rowKeyHash, composer, rowKeyHash, componentN3);
            }
            Updater.idx(composer, componentN4, recomposeScopeImpl3);
            composer.startReplaceGroup(-193404224);
            // The avatar column exists only for other senders. Your own messages have nothing
            // before the bubble.
            if (!isMine) {
                if (showAvatar) {
                    composer.startReplaceGroup(-1700520432);
                    composer.startReplaceGroup(-1633490746);
                    // Same keys as the name click: the onClick slot and the message slot.
                    int avatarClickChanged = ((0x380000 & dirty) == 1048576 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
                    Object obj6 = composer.rememberedValue();
                    if (avatarClickChanged != 0 || obj6 == stringOrSort) {
                        obj6 = new CancelCallback(onClick, message, 1);
                        composer.updateRememberedValue(obj6);
                    }
                    Function0 avatarClick = (Function0) obj6;
                    composer.endReplaceGroup();
                    String id = message.getId();
                    Intrinsics.checkNotNullParameter(id, "messageId");
                    // The letter avatar gets the remembered letter and sender color, and its test
                    // tag is "sender_avatar_" plus the message id.
                    SenderColors.LetterButton(charValue, colorStable, avatarClick, "sender_avatar_".concat(id), composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1700180455);
                    // Without an avatar, a 40-wide spacer fills the avatar's slot instead.
                    SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.o(ret, 40));
                    composer.endReplaceGroup();
                }
                // An 8-wide gap follows the avatar or its spacer, before the bubble.
                SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.o(ret, 8));
            }
            composer.endReplaceGroup();
            // Modifier order matters here: first the width f, then the clip to the bubble shape,
            // then the background, so the color is drawn inside the rounded corners.
            Modifier c = androidx.compose.foundation.b.c(ClipKt.clip(androidx.compose.foundation.layout.d.p(ret, f), bubbleShape2), j2, MiscUtils.POOL);
            composer.startReplaceGroup(-1746271574);
            // The long-press handler is rebuilt when the haptics instance changes, or when the
            // onLongClick slot (8388608) or the message slot (4) reads as changed.
            boolean longClickChanged = composer.changedInstance(hapticsController) | (0x1c00000 & dirty) == 8388608;
            int messageBits = dirty & 0xe;
            boolean updateScalarChanged7 = longClickChanged | messageBits == 4;
            Object obj7 = composer.rememberedValue();
            if (updateScalarChanged7 || obj7 == stringOrSort) {
                // Passes haptics, onLongClick and message into the handler, so a long press can
                // give feedback and report the message.
                obj7 = new HapticLongPress(hapticsController, onLongClick, message, 10);
                composer.updateRememberedValue(obj7);
            }
            Function0 function0 = (Function0) obj7;
            // The tap handler is a no-op stored once, so a plain tap on the bubble does nothing
            // here and the lambda identity stays stable.
            Object obj8 = ComposerHelpers.closeAndReadRemembered(composer, false, 1849434622);
            if (obj8 == stringOrSort) {
                obj8 = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(obj8);
            }
            Function0 bubbleClick = (Function0) obj8;
            composer.endReplaceGroup();
            // Attaches the long-press and tap handlers to the bubble modifier.
            Modifier g = androidx.compose.foundation.b.g(c, null, function0, bubbleClick, 111);
            String id = message.getId();
            Intrinsics.checkNotNullParameter(id, "messageId");
            // The bubble always carries the test tag "message_bubble_" plus the id, whether or not
            // messageId was given.
            Modifier b2 = androidx.compose.ui.platform.b.b(g, "message_bubble_".concat(id));
            // Box inside the bubble, aligned top-start, which hosts the content column.
            MeasurePolicy boxMeasurePolicyE = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap captureBuffer24 = composer.getCurrentCompositionLocalMap();
            Modifier recomposeScopeImpl4 = Closeables.is(composer, b2);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(updateNode);
            } else {
                composer.useNode();
            }
            Updater.idx(composer, componentN, boxMeasurePolicyE);
            Updater.idx(composer, componentN2, captureBuffer24);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                Strings2.applyCompositeKey(boxKeyHash, composer, boxKeyHash, componentN3);
            }
            Updater.idx(composer, componentN4, recomposeScopeImpl4);
            // Inner column with padding, start-aligned, holding the forwarded header, the body and
            // the metadata row.
            Modifier l = androidx.compose.foundation.layout.b.l(ret, 14, 10);
            MeasurePolicy consume2 = no.b(topArrangement, startAlignment, composer, 0);
            int contentKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap captureBuffer25 = composer.getCurrentCompositionLocalMap();
            Modifier recomposeScopeImpl5 = Closeables.is(composer, l);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(updateNode);
            } else {
                composer.useNode();
            }
            Updater.idx(composer, componentN, consume2);
            Updater.idx(composer, componentN2, captureBuffer25);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), contentKeyHash)) {
                Strings2.applyCompositeKey(contentKeyHash, composer, contentKeyHash, componentN3);
            }
            Updater.idx(composer, componentN4, recomposeScopeImpl5);
            composer.startReplaceGroup(-560190437);
            // Forwarded messages get a header naming the origin, followed by a 4-high spacer.
            if (message.isForwarded()) {
                MessageStatusUi.forwardedHeader(message.getForwardedFrom(), ensurePlaceholdersExistAndShifted, composer, 0);
                SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.e(ret, 4));
            }
            composer.endReplaceGroup();
            // Chooses the body renderer by message type, using the same table as the description.
            switch (typeMapping[message.getType().ordinal()]) {
                case 1:
                    composer.startReplaceGroup(-185600857);
                    // Image bodies come from the caller's lambda. Shifting the content slot right
                    // by 27 moves it to bits 1 to 3: a changed content (536870912) becomes 4.
                    content.invoke(composer, dirty >> 27 & 0xe);
                    composer.endReplaceGroup();
                    break;
                case 2:
                    composer.startReplaceGroup(-185471525);
                    // Repacks three change slots for the renderer: message stays in bits 1 to 3,
                    // onMediaClick moves down by 21 into bits 4 to 6, and isMine moves up by 3
                    // into bits 7 to 9.
                    MessageContentRenderer.renderPartialDeliveryMessage(dirty >> 21 & 0x70 | messageBits | dirty << 3 & 0x380, composer, onMediaClick, message, isMine);
                    composer.endReplaceGroup();
                    break;
                case 3:
                    composer.startReplaceGroup(-185147172);
                    // Keeps the message and isMine slots where they are (mask 0x7e), and moves
                    // onMediaClick down by 18 into bits 7 to 9.
                    MessageContentRenderer.renderFileMessage(dirty & 0x7e | dirty >> 18 & 0x380, composer, onMediaClick, message, isMine);
                    composer.endReplaceGroup();
                    break;
                default:
                    composer.startReplaceGroup(-184840799);
                    // The default branch renders text. It needs the context and dark flag, and
                    // gets the message and isMine slots unchanged.
                    MessageContentRenderer.renderTextMessage(message, isMine, ensurePlaceholdersExistAndShifted, androidContext, composer, dirty & 0x7e);
                    composer.endReplaceGroup();
                    break;
            }
            long j3;
            // The metadata color comes from LocalColors, ownMeta or otherMeta depending on sender.
            if (isMine) {
                composer.startReplaceGroup(-184325579);
                j3 = ((BubbleColors) composer.consume(TextColors.LocalColors)).ownMeta;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-184232455);
                j3 = ((BubbleColors) composer.consume(TextColors.LocalColors)).otherMeta;
                composer.endReplaceGroup();
            }
            float metaGap = 4;
            // A 4-high spacer separates the body from the metadata row.
            SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.e(ret, metaGap));
            // The metadata row is aligned to the end edge and spaced 4 apart. Its items are
            // optional: proof-of-work value, courier note, time, status.
            HorizontalAlignElement horizontalAlignElement = new HorizontalAlignElement(endAlignment);
            MeasurePolicy measurePolicyRemember3 = RowKt.rowMeasurePolicy(R9.h(metaGap), metaRowAlignment, composer, 54);
            int metaKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap captureBuffer26 = composer.getCurrentCompositionLocalMap();
            Modifier recomposeScopeImpl6 = Closeables.is(composer, horizontalAlignElement);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(updateNode);
            } else {
                composer.useNode();
            }
            Updater.idx(composer, componentN, measurePolicyRemember3);
            Updater.idx(composer, componentN2, captureBuffer26);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), metaKeyHash)) {
                Strings2.applyCompositeKey(metaKeyHash, composer, metaKeyHash, componentN3);
            }
            Updater.idx(composer, componentN4, recomposeScopeImpl6);
            // A null difficulty or one of 0 or less shows nothing. A value of 12 is drawn as "12"
            // at 0.4 alpha of the meta color.
            Number powDifficulty = message.getPowDifficulty();
            composer.startReplaceGroup(-2084977893);
            if (powDifficulty != null) {
                int iIntValue = powDifficulty.intValue();
                composer.startReplaceGroup(-2084976617);
                if (iIntValue > 0) {
                    String difficultyText = String.valueOf(iIntValue);
                    TextStyle powStyle = BubbleColors.metaStyle(composer);
                    TextComposable.text(difficultyText, null, ColorMath.copyAlpha(0.4F, 14, j3), DpValue.obj(9), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, powStyle, composer, 3072, 0, 65522);
                }
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-2084962706);
            // The courier note appears only on other senders' messages that report arriving by
            // courier.
            if (!isMine && message.getArrivedByCourier()) {
                String courierText = StringResources.get(R.string.message_arrived_by_courier, composer);
                TextStyle courierStyle = BubbleColors.metaStyle(composer);
                TextComposable.text(courierText, null, j3, DpValue.obj(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, courierStyle, composer, 3072, 0, 65522);
            }
            composer.endReplaceGroup();
            // The time is always shown, formatted with the caller's SimpleDateFormat.
            String formatted = timeFormatter.format(message.getTimestamp());
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            TextStyle timeStyle = BubbleColors.metaStyle(composer);
            TextComposable.text(formatted, null, j3, DpValue.obj(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, timeStyle, composer, 3072, 0, 65522);
            composer.startReplaceGroup(-2084935362);
            // Delivery status is shown only for your own messages. A null status draws no status
            // text and no icon.
            if (isMine) {
                DeliveryStatus deliveryStatus = message.getDeliveryStatus();
                if (deliveryStatus != null) {
                    composer.startReplaceGroup(-2084932647);
                    // A waiting note is shown only for private messages still in the Queued state.
                    if (message.isPrivate() && deliveryStatus instanceof DeliveryStatus.Queued) {
                        String waitingText = StringResources.get(R.string.status_waiting_for_contact, composer);
                        TextStyle waitingStyle = BubbleColors.metaStyle(composer);
                        TextComposable.text(waitingText, null, j3, DpValue.obj(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, waitingStyle, composer, 3072, 0, 65522);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-2084915088);
                    if (deliveryStatus instanceof DeliveryStatus.Carried) {
                        // A Carried status chooses between two strings according to its
                        // unconfirmed flag.
                        String carriedText = StringResources.get(((DeliveryStatus.Carried) deliveryStatus).getUnconfirmed() ? R.string.status_carried_unconfirmed : R.string.status_carried, composer);
                        TextStyle carriedStyle = BubbleColors.metaStyle(composer);
                        TextComposable.text(carriedText, null, j3, DpValue.obj(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, carriedStyle, composer, 3072, 0, 65522);
                    }
                    composer.endReplaceGroup();
                    // The status icon is drawn for every non-null status, after any text above.
                    MessageStatusUi.deliveryStatusIcon(deliveryStatus, message.isPrivate(), composer, 0);
                }
            }
            composer.endReplaceGroup();
            // These three calls close, in order, the metadata row, the content column and the
            // bubble box.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            composer.startReplaceGroup(-193190356);
            // Your own bubble gets a 4-wide trailing gap, so it does not touch the end edge.
            if (isMine) {
                SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.o(ret, metaGap));
            }
            composer.endReplaceGroup();
            // Closes the bubble row.
            composer.endNode();
            composer.startReplaceGroup(-1426862808);
            // When an avatar is shown, an 8-high spacer ends the item, on own and others' messages
            // alike.
            if (showAvatar) {
                SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.e(ret, 8));
            }
            composer.endReplaceGroup();
            // Closes the outer column opened at the start of the layout.
            composer.endNode();
        }
        // endRestartGroup returns a scope only if this composition read state that can change. The
        // recompose callback re-runs MessageItem with the original flags rather than dirty.
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new MessageItemRecompose(message, isMine, isFirstInGroup, showAvatar, currentUserNickname, timeFormatter, onClick, onLongClick, onMediaClick, content, messageId, flags, flags1));
        }
    }

    /**
     * Message entry point that passes its message id on to MessageItem. Its flags use a 3-bit slot
     * per parameter: message, imagePaths, isMine, isFirstInGroup, showAvatar, currentUserNickname,
     * myPeerID, timeFormatter, onClick, onLongClick. flags1 holds onRetry and onMediaAction.
     */
    public static final void MessageWithId(final NoghtehaMessage message, final List imagePaths, final boolean isMine, final boolean isFirstInGroup, final boolean showAvatar, final String currentUserNickname, final String myPeerID, final SimpleDateFormat timeFormatter, final Function1 onClick, final Function1 onLongClick, final Function1 onRetry, final Function3 onMediaAction, Composer composer, final int flags, final int flags1) {
        // Kotlin null checks: a null message, image list, nickname, peer ID or formatter throws
        // here, before any group is opened.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(imagePaths, "imagePaths");
        Intrinsics.checkNotNullParameter(currentUserNickname, "currentUserNickname");
        Intrinsics.checkNotNullParameter(myPeerID, "myPeerID");
        Intrinsics.checkNotNullParameter(timeFormatter, "timeFormatter");
        composer.startRestartGroup(1591566566);
        int updateScalarChanged;
        // Fills unset slots as in MessageItem, but with the wider layout of this function.
        if ((flags & 6) == 0) {
            updateScalarChanged = (composer.changed(message) ? 4 : 2) | flags;
        } else {
            updateScalarChanged = flags;
        }
        if ((flags & 0x30) == 0) {
            updateScalarChanged |= composer.changed(imagePaths) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            updateScalarChanged |= composer.changed(isMine) ? 256 : 128;
        }
        if ((flags & 0xc00) == 0) {
            updateScalarChanged |= composer.changed(isFirstInGroup) ? 2048 : 1024;
        }
        if ((flags & 0x6000) == 0) {
            updateScalarChanged |= composer.changed(showAvatar) ? 16384 : 8192;
        }
        if ((0x30000 & flags) == 0) {
            updateScalarChanged |= composer.changed(currentUserNickname) ? 131072 : 65536;
        }
        if ((0xc00000 & flags) == 0) {
            updateScalarChanged |= composer.changedInstance(timeFormatter) ? 8388608 : 4194304;
        }
        if ((0x6000000 & flags) == 0) {
            updateScalarChanged |= composer.changedInstance(onClick) ? 67108864 : 33554432;
        }
        if ((flags & 0x30000000) == 0) {
            updateScalarChanged |= composer.changedInstance(onLongClick) ? 536870912 : 268435456;
        }
        int i3;
        if ((flags1 & 6) == 0) {
            i3 = flags1 | (composer.changedInstance(onRetry) ? 4 : 2);
        } else {
            i3 = flags1;
        }
        if ((flags1 & 0x30) == 0) {
            i3 |= composer.changedInstance(onMediaAction) ? 32 : 16;
        }
        // The call is skipped only when the tested slots of both words read as unchanged and the
        // composer allows skipping.
        if ((updateScalarChanged & 0x12412493) == 306259090 && (i3 & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The body lambda is remembered with a fixed key and captures the message, image
            // paths, media action, retry callback and isMine. Mode 0 here differs from mode 1 in
            // MessageWithoutId.
            Function2 contentLambda = ComposableLambdaKt.rememberComposableLambda(31642930, true, new MessageContentLambda(message, imagePaths, onMediaAction, onRetry, isMine, 0), composer, 54);
            // The id goes to MessageItem as messageId, so the outer item tag is added.
            String id = message.getId();
            int shifted3 = updateScalarChanged >> 3;
            int shifted6 = updateScalarChanged >> 6;
            // Remaps slots to MessageItem's layout. Shifting right by 3 moves isMine through
            // currentUserNickname down one slot, shifting right by 6 moves timeFormatter, onClick
            // and onLongClick down two, and onRetry moves up by 24 into the onMediaClick slot. The
            // constant 0x30000000 fills the content slot, so MessageItem skips its own check of
            // the lambda.
            MessageItem(message, isMine, isFirstInGroup, showAvatar, currentUserNickname, timeFormatter, onClick, onLongClick, onRetry, contentLambda, id, composer,
                    updateScalarChanged & 0xe | 0x30000000 | shifted3 & 0x70 | shifted3 & 0x380 | shifted3 & 0x1c00 | shifted3 & 0xe000 | 0x70000 & shifted6
                    | 0x380000 & shifted6 | shifted6 & 0x1c00000 | i3 << 24 & 0xe000000, 0);
        }
        ScopeUpdateScope scopeUpdateU = composer.endRestartGroup();
        if (scopeUpdateU != null) {
            // Registers a re-run with the original arguments and flags. The trailing 1 selects
            // this function's variant of the recompose callback.
            scopeUpdateU.updateScope(new MessageRecompose(message, imagePaths, isMine, isFirstInGroup, showAvatar, currentUserNickname, myPeerID, timeFormatter, onClick, onLongClick, onRetry, onMediaAction, flags, flags1, 1));
        }
    }

    /**
     * Same as MessageWithId, except that no message id reaches MessageItem, so items get no outer
     * test tag. The bubble and avatar tags still use the message id.
     */
    public static final void MessageWithoutId(final NoghtehaMessage message, final List imagePaths, final boolean isMine, final boolean isFirstInGroup, final boolean showAvatar, final String currentUserNickname, final String myPeerID, final SimpleDateFormat timeFormatter, final Function1 onClick, final Function1 onLongClick, final Function1 onRetry, final Function3 onMediaAction, Composer composer, final int flags, final int flags1) {
        Intrinsics.checkNotNullParameter(imagePaths, "imagePaths");
        Intrinsics.checkNotNullParameter(currentUserNickname, "currentUserNickname");
        Intrinsics.checkNotNullParameter(myPeerID, "myPeerID");
        Intrinsics.checkNotNullParameter(timeFormatter, "timeFormatter");
        composer.startRestartGroup(-2038442593);
        int updateScalarChanged;
        if ((flags & 6) == 0) {
            updateScalarChanged = (composer.changed(message) ? 4 : 2) | flags;
        } else {
            updateScalarChanged = flags;
        }
        if ((flags & 0x30) == 0) {
            updateScalarChanged |= composer.changed(imagePaths) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            updateScalarChanged |= composer.changed(isMine) ? 256 : 128;
        }
        if ((flags & 0xc00) == 0) {
            updateScalarChanged |= composer.changed(isFirstInGroup) ? 2048 : 1024;
        }
        if ((flags & 0x6000) == 0) {
            updateScalarChanged |= composer.changed(showAvatar) ? 16384 : 8192;
        }
        if ((0x30000 & flags) == 0) {
            updateScalarChanged |= composer.changed(currentUserNickname) ? 131072 : 65536;
        }
        if ((0xc00000 & flags) == 0) {
            updateScalarChanged |= composer.changedInstance(timeFormatter) ? 8388608 : 4194304;
        }
        if ((0x6000000 & flags) == 0) {
            updateScalarChanged |= composer.changedInstance(onClick) ? 67108864 : 33554432;
        }
        if ((flags & 0x30000000) == 0) {
            updateScalarChanged |= composer.changedInstance(onLongClick) ? 536870912 : 268435456;
        }
        int i3;
        if ((flags1 & 6) == 0) {
            i3 = flags1 | (composer.changedInstance(onRetry) ? 4 : 2);
        } else {
            i3 = flags1;
        }
        if ((flags1 & 0x30) == 0) {
            i3 |= composer.changedInstance(onMediaAction) ? 32 : 16;
        }
        // Same skip rule as MessageWithId, using the same masks on the same slot layout.
        if ((updateScalarChanged & 0x12412493) == 306259090 && (i3 & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Body lambda with its own remember key and mode 1. Otherwise it captures the same
            // inputs as MessageWithId.
            Function2 contentLambda = ComposableLambdaKt.rememberComposableLambda(1920151763, true, new MessageContentLambda(message, imagePaths, onMediaAction, onRetry, isMine, 1), composer, 54);
            int shifted3 = updateScalarChanged >> 3;
            int shifted6 = updateScalarChanged >> 6;
            // Passes null for messageId with flags1 = 6. MessageItem then skips comparing
            // messageId and treats it as unchanged.
            MessageItem(message, isMine, isFirstInGroup, showAvatar, currentUserNickname, timeFormatter, onClick, onLongClick, onRetry, contentLambda, null, composer,
                    updateScalarChanged & 0xe | 0x30000000 | shifted3 & 0x70 | shifted3 & 0x380 | shifted3 & 0x1c00 | shifted3 & 0xe000 | 0x70000 & shifted6
                    | 0x380000 & shifted6 | shifted6 & 0x1c00000 | i3 << 24 & 0xe000000, 6);
        }
        ScopeUpdateScope scopeUpdateU = composer.endRestartGroup();
        if (scopeUpdateU != null) {
            // The trailing 0 selects this function's variant of the recompose callback.
            scopeUpdateU.updateScope(new MessageRecompose(message, imagePaths, isMine, isFirstInGroup, showAvatar, currentUserNickname, myPeerID, timeFormatter, onClick, onLongClick, onRetry, onMediaAction, flags, flags1, 0));
        }
    }

    /**
     * Draws a system notice as a centered rounded surface filling the width. Only the message is
     * tracked for skipping.
     */
    public static final void SystemMessageBubble(final NoghtehaMessage message, final SimpleDateFormat timeFormatter, Composer composer, final int flags) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(timeFormatter, "timeFormatter");
        composer.startRestartGroup(1259441013);
        // Only the message slot is filled and tested. A call with an unchanged message and
        // skipping allowed does no layout work.
        if ((((flags & 6) == 0 ? (composer.changed(message) ? 4 : 2) | flags : flags) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BubbleColors colorsByContext = TextColors.colors(composer);
            // Fills the width, adds padding and tags the box "system_message_bubble" for tests.
            Modifier modifierB = androidx.compose.ui.platform.b.b(androidx.compose.foundation.layout.b.m(androidx.compose.foundation.layout.d.d(Modifier.Companion, 1.0F), 0.0F, 8, 1), "system_message_bubble");
            // The box centers its single child, the surface below.
            MeasurePolicy boxMeasurePolicyE = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap captureBuffer2 = composer.getCurrentCompositionLocalMap();
            Modifier recomposeScopeImpl = Closeables.is(composer, modifierB);
            ComposeUiNode.Companion.getClass();
            Function0 updateNode = ComposeUiNodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(updateNode);
            } else {
                composer.useNode();
            }
            Updater.idx(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, boxMeasurePolicyE);
            Updater.idx(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, captureBuffer2);
            Function2 componentN = ComposeUiNodeSetters.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                Strings2.applyCompositeKey(keyHash, composer, keyHash, componentN);
            }
            Updater.idx(composer, ComposeUiNodeSetters.SET_MODIFIER, recomposeScopeImpl);
            // The surface uses a radius-12 rounded shape and the systemBubble color. Its content
            // is a remembered lambda that captures the message and colors.
            SurfaceComposable.drawBorder(null, ShapeDefaults.rounded(12), colorsByContext.systemBubble, 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1355748970, true, new IndexedContent(6, message, colorsByContext), composer, 54), composer, 12582912, 121);
            composer.endNode();
        }
        ScopeUpdateScope scopeUpdateU = composer.endRestartGroup();
        if (scopeUpdateU != null) {
            // Re-runs this composable with the same message, formatter and flags when its scope is
            // invalidated.
            scopeUpdateU.updateScope(new IndexedRecompose(flags, 6, message, timeFormatter));
        }
    }
}
