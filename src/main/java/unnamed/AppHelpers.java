/*
 * Static helpers collected in one abstract class: Compose functions that draw a message list
 * (plain or paged), a load-error panel and a text selection handle; a ZIP reader that scans the
 * central directory and builds a path index; bit-packing, unsigned-long and int max-heap
 * utilities; and values built from path commands and cached in static fields. The ZIP path runs
 * openZip, then readCentralDirectoryEntry for each entry (which calls readExtraFields), then
 * buildIndex. readLocalHeader separately merges a local header's extra-field timestamps into an
 * entry taken from the central directory. Each composable computes a dirty bitmask from its
 * changed argument, skips when every parameter reports unchanged, and registers a restart lambda
 * after endRestartGroup.
 */
package unnamed;

import android.app.Activity;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.torrara.noghteha.R;
import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.model.NoghtehaMessageType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;

public abstract class AppHelpers {
    /**
     * Set by getLocationOnIcon on its first call and returned by later calls; null until then.
     */
    public static dR locationOnIcon;
    public static dR micIcon;
    /**
     * Set by getReplyIcon on its first call and returned by later calls; null until then.
     */
    public static dR replyIcon;
    /**
     * Set by getStarIcon on its first call and returned by later calls; null until then.
     */
    public static dR starIcon;
    public static dR closeIcon;

    /**
     * Never returns normally; where flow analysis needs a throw statement, callers follow it with
     * throw null, as removeMaxInt does after throwNoSuchElement.
     */
    public static final void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Remembers a scroll state and three effects, caches a display list and a list of image URLs
     * derived from it, then passes them to gT.l with the M60 content function. Every remembered
     * value sits in its own replace group, so the groups must keep their order across passes.
     */
    public static final void MessageList(kR messages, String currentUserNickname, String myPeerID, Modifier modifier,
            boolean isSelectionMode, Function1 onDeleteMessages, Function1 onSelectMessage, Function1 onClearSelection, Function1 onReplyMessage,
            dM onDmUser, Composer composer, int changed) {
        composer.startRestartGroup(-153831850);
        int dirty;
        // Each parameter owns a 3-bit field in dirty. A zero field means the caller gave no
        // information, so the composer compares the argument: 4 means it differs and 2 means it
        // matches, shifted into place. For example, a different currentUserNickname sets 32 and an
        // equal one sets 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(messages) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(currentUserNickname) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(myPeerID) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(isSelectionMode) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onDeleteMessages) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onSelectMessage) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onClearSelection) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onReplyMessage) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onDmUser) ? 536870912 : 268435456;
        }
        // The masked word equals the constant only when each parameter's field holds its unchanged
        // value and bit 0 is clear. Even then, the body is skipped only if the composer is also in
        // skipping mode.
        if ((dirty & 0x12492493) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MX listState = PX.b(composer);
            composer.startReplaceGroup(1849434622);
            Object remembered = composer.rememberedValue();
            E5 empty = Composer.Companion.getEmpty();
            // Composer.Empty marks a slot not yet written, so the flag starts false once and the same holder
            // is read on later passes.
            if (remembered == empty) {
                remembered = DX.min(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableState scrolledOnce = (MutableState) remembered;
            composer.endReplaceGroup();
            // An empty list gives a null id. The scroll effect below is handed this id, so it is
            // tied to the identity of the newest message rather than to the list size.
            NoghtehaMessage lastMessage = (NoghtehaMessage) CollectionsKt.lastOrNull(messages);
            String lastMessageId = lastMessage != null ? lastMessage.getId() : null;
            composer.startReplaceGroup(-1746271574);
            // The non-short-circuit | makes both changed calls run on every pass, so the
            // composer's recorded comparisons stay in the same order. N60 is rebuilt when either
            // the messages instance or listState changes.
            boolean scrollInvalid = composer.changedInstance(messages) | composer.changed(listState);
            Object scrollEffect = composer.rememberedValue();
            if (scrollInvalid || scrollEffect == empty) {
                scrollEffect = new N60(messages, listState, scrolledOnce, null);
                composer.updateRememberedValue(scrollEffect);
            }
            Function2 scrollBlock = (Function2) scrollEffect;
            composer.endReplaceGroup();
            DT0.j(composer, scrollBlock, lastMessageId);
            composer.startReplaceGroup(1849434622);
            Object derived = composer.rememberedValue();
            if (derived == empty) {
                // Created once from listState and never rebuilt. Its current Boolean is read on
                // each pass and handed to DT0.j with the O60 block.
                derived = DX.var(new ctx(listState, 2));
                composer.updateRememberedValue(derived);
            }
            ID0 atEndState = (ID0) derived;
            composer.endReplaceGroup();
            Boolean atEnd = (Boolean) atEndState.getValue();
            composer.startReplaceGroup(-1633490746);
            // This tests only the onDeleteMessages field, whose changed value is 131072. O60 is
            // therefore rebuilt only when that callback differs, not when the list or selection
            // mode changes.
            boolean callbackChanged = (dirty & 0x70000) == 131072;
            Object atEndEffect = composer.rememberedValue();
            if (callbackChanged || atEndEffect == empty) {
                atEndEffect = new O60(onDeleteMessages, atEndState, null);
                composer.updateRememberedValue(atEndEffect);
            }
            Function2 atEndBlock = (Function2) atEndEffect;
            composer.endReplaceGroup();
            DT0.j(composer, atEndBlock, atEnd);
            Boolean selectionKey = isSelectionMode;
            composer.startReplaceGroup(-1633490746);
            boolean selectionInvalid = composer.changedInstance(messages) | composer.changed(listState);
            Object selectionEffect = composer.rememberedValue();
            if (selectionInvalid || selectionEffect == empty) {
                selectionEffect = new P60(messages, listState, null);
                composer.updateRememberedValue(selectionEffect);
            }
            Function2 selectionBlock = (Function2) selectionEffect;
            composer.endReplaceGroup();
            DT0.j(composer, selectionBlock, selectionKey);
            composer.startReplaceGroup(5004770);
            // Uses changed rather than changedInstance, so a new messages instance equal to the
            // previous one keeps the cached V20.
            boolean messagesChanged = composer.changed(messages);
            Object displayed = composer.rememberedValue();
            if (messagesChanged || displayed == empty) {
                displayed = new V20(messages);
                composer.updateRememberedValue(displayed);
            }
            Iterable displayMessages = (List) displayed;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean messagesChangedForUrls = composer.changed(messages);
            Object urls = composer.rememberedValue();
            if (messagesChangedForUrls || urls == empty) {
                // Keeps only messages of type Image, in display order. The URL list is rebuilt
                // whenever messages changes, even if no image message was added.
                ArrayList imageMessages = new ArrayList<>();
                for (Object item : displayMessages) {
                    if (((NoghtehaMessage) item).getType() == NoghtehaMessageType.Image) {
                        imageMessages.add(item);
                    }
                }
                // Sizes the list from imageMessages, with 10 as the fallback when the size is not
                // known.
                ArrayList imageUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageMessages, 10));
                for (NoghtehaMessage imageMessage : (ArrayList<NoghtehaMessage>) imageMessages) {
                    imageUrls.add(wE0.L(imageMessage.getContent()).toString());
                }
                urls = lN0.data(imageUrls);
                composer.updateRememberedValue(urls);
            }
            kR imageUrlList = (kR) urls;
            // The ee holder around Yd(1) is stored once. The paged variant builds the same pair
            // with 2.
            Object local = hF0.h(composer, false, 1849434622);
            if (local == empty) {
                Yd yd = new Yd(1);
                ee holder = new ee(yd, 1);
                composer.updateRememberedValue(holder);
                local = holder;
            }
            ThreadLocal threadLocal = (ThreadLocal) local;
            composer.endReplaceGroup();
            // Passed to ai0 in the order horizontal, vertical, horizontal, vertical: 12 on the
            // sides and 16 at top and bottom.
            float horizontalPadding = 12;
            float verticalPadding = 16;
            ai0 contentPadding = new ai0(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            P9 arrangement = R9.h(2);
            composer.startReplaceGroup(-1224400529);
            // M60 is rebuilt when any value it captures changes: messages, URLs, nickname (32),
            // peer id (256), the select, clear, reply and DM callbacks, or the holder. Modifier,
            // isSelectionMode and onDeleteMessages are not captured, so they are not tested here.
            boolean contentInvalid = composer.changedInstance(displayMessages) | composer.changed(imageUrlList) | (dirty & 0x70) == 32
                    | (dirty & 0x380) == 256 | (0x380000 & dirty) == 1048576 | (0x1c00000 & dirty) == 8388608
                    | (0xe000000 & dirty) == 67108864 | (0x70000000 & dirty) == 536870912 | composer.changedInstance(threadLocal);
            Object content = composer.rememberedValue();
            if (contentInvalid || content == empty) {
                M60 itemsContent = new M60(displayMessages, imageUrlList, currentUserNickname, myPeerID,
                        onSelectMessage, onClearSelection, onReplyMessage, onDmUser, threadLocal, 0);
                composer.updateRememberedValue(itemsContent);
                content = itemsContent;
            }
            Function1 listContent = (Function1) content;
            composer.endReplaceGroup();
            // Moves the modifier's field, bits 10 to 12, into the callee's first-parameter slot. A
            // changed modifier (2048) becomes 4. The constant flags the remaining parameters.
            gT.l(modifier, listState, contentPadding, true, arrangement, null, null, false, null, listContent,
                    composer, dirty >> 9 & 0xe | 0x6d80, 480);
        }
        // endRestartGroup returns null when nothing is read that could invalidate the group.
        // Otherwise Y40 re-invokes this function with the same arguments and the original changed
        // flags.
        Vq0 scope = composer.endRestartGroup();
        if (scope != null) {
            scope.e = new Y40(messages, currentUserNickname, myPeerID, modifier, isSelectionMode, onDeleteMessages,
                    onSelectMessage, onClearSelection, onReplyMessage, onDmUser, changed, 1);
        }
    }

    /**
     * Nests a column inside a box, with a text line and a retry control in the column. error is
     * only captured for the restart lambda and never affects what is drawn.
     */
    public static final void LoadErrorContent(Exception error, Function0 onRetry, Composer composer, int changed) {
        composer.startRestartGroup(-30175250);
        int dirty;
        // Only onRetry gets a field (mask 0x30, with 32 meaning changed). The error parameter is
        // not compared.
        if ((changed & 0x30) == 0) {
            dirty = (composer.changedInstance(onRetry) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        // Skips only when onRetry is marked unchanged (16) and bit 0 is clear, and the composer is
        // skipping.
        if ((dirty & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            P70 base = P70.c;
            // base is reused as the column's modifier below, so only the box receives the two
            // extra modifier calls.
            Modifier boxModifier = androidx.compose.foundation.layout.b.k(androidx.compose.foundation.layout.d.d(base, 1.0F),
                    16);
            t30 boxPolicy = Rg.e(OC.j, false);
            int compoundKey = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = Closeables.is(composer, boxModifier);
            Function0 nodeFactory = ComposeUiNodeSetters.c;
            // A node is created on the first composition and reused afterward. The setters that
            // follow must run in this order for both nodes.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNodeSetters.f;
            LittleEndianReader.idx(composer, setMeasurePolicy, boxPolicy);
            Function2 setLocalMap = ComposeUiNodeSetters.e;
            LittleEndianReader.idx(composer, setLocalMap, localMap);
            Function2 setCompoundKey = ComposeUiNodeSetters.g;
            // The compound key is written when inserting or when the remembered key no longer
            // matches.
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compoundKey)) {
                Strings2.v(compoundKey, composer, compoundKey, setCompoundKey);
            }
            Function2 setModifier = ComposeUiNodeSetters.d;
            LittleEndianReader.idx(composer, setModifier, boxMaterialized);
            Mc horizontalAlignment = OC.s;
            // The 54 flag value goes to no.b together with an arrangement of 8 and alignment OC.s.
            MeasurePolicy columnPolicy = no.b(R9.h(8), horizontalAlignment, composer, 54);
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = Closeables.is(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LittleEndianReader.idx(composer, setMeasurePolicy, columnPolicy);
            LittleEndianReader.idx(composer, setLocalMap, columnLocalMap);
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), columnKey)) {
                Strings2.v(columnKey, composer, columnKey, setCompoundKey);
            }
            LittleEndianReader.idx(composer, setModifier, columnMaterialized);
            // The string resource is resolved through the composer, so it follows configuration
            // changes on recomposition.
            String errorText = StringResources.get(R.string.error_loading_messages, composer);
            fJ0 textStyle = ((CN0) composer.consume(EN0.b)).m;
            TextComposable.text(errorText, null, ((jF) composer.consume(oJ0.p)).g, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, textStyle, composer, 0, 0, 65530);
            // Shifts onRetry's field, bits 4 to 6, into the callee's first slot; 32 becomes 4.
            lN0.n(onRetry, null, false, null, null, null, null, null, null, Zp.d, composer,
                    dirty >> 3 & 0xe | 0x30000000, 510);
            // The first endNode closes the column and the second closes the box, mirroring the two
            // startReusableNode calls.
            composer.endNode();
            composer.endNode();
        }
        Vq0 scope = composer.endRestartGroup();
        if (scope != null) {
            scope.e = new ur(error, onRetry, changed, 7);
        }
    }

    /**
     * Same structure as MessageList, but the list data come from pagedMessages. It also shows a
     * fixed-size indicator box when the paging state's b is u00 and nothing is loaded yet.
     */
    public static final void PagedMessageList(SX pagedMessages, String currentUserNickname, String myPeerID,
            Modifier modifier, boolean isSelectionMode, Function1 onDeleteMessages, Function1 onSelectMessage, Function1 onClearSelection,
            Function1 onReplyMessage, dM onDmUser, Composer composer, int changed) {
        composer.startRestartGroup(-846833029);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 8 of changed selects the comparison. When it is clear, changed compares by
            // equality; when it is set, changedInstance compares by instance.
            dirty = (((changed & 8) == 0 ? composer.changed(pagedMessages) : composer.changedInstance(pagedMessages)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(currentUserNickname) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(myPeerID) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(isSelectionMode) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onDeleteMessages) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onSelectMessage) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onClearSelection) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onReplyMessage) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onDmUser) ? 536870912 : 268435456;
        }
        if ((dirty & 0x12492493) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MX listState = PX.b(composer);
            composer.startReplaceGroup(1849434622);
            Object remembered = composer.rememberedValue();
            E5 empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = DX.min(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableState scrolledOnce = (MutableState) remembered;
            composer.endReplaceGroup();
            // The count is handed to DT0.j with the R60 block, so growth or shrinkage of the paged
            // count, not message identity, ties to that effect.
            Integer itemCount = pagedMessages.c();
            composer.startReplaceGroup(-1746271574);
            int pagedBits = dirty & 0xe;
            // pagedBits == 4 means the caller already marked pagedMessages as changed. Otherwise
            // an instance check runs only when bit 8 is set.
            boolean scrollInvalid = (pagedBits == 4 || (dirty & 8) != 0 && composer.changedInstance(pagedMessages))
                    | composer.changed(listState);
            Object scrollEffect = composer.rememberedValue();
            if (scrollInvalid || scrollEffect == empty) {
                scrollEffect = new R60(pagedMessages, listState, scrolledOnce, null);
                composer.updateRememberedValue(scrollEffect);
            }
            Function2 scrollBlock = (Function2) scrollEffect;
            composer.endReplaceGroup();
            DT0.j(composer, scrollBlock, itemCount);
            composer.startReplaceGroup(1849434622);
            Object derived = composer.rememberedValue();
            if (derived == empty) {
                derived = DX.var(new ctx(listState, 3));
                composer.updateRememberedValue(derived);
            }
            ID0 atEndState = (ID0) derived;
            composer.endReplaceGroup();
            Boolean atEnd = (Boolean) atEndState.getValue();
            composer.startReplaceGroup(-1633490746);
            boolean callbackChanged = (0x70000 & dirty) == 131072;
            Object atEndEffect = composer.rememberedValue();
            if (callbackChanged || atEndEffect == empty) {
                atEndEffect = new S60(onDeleteMessages, atEndState, null);
                composer.updateRememberedValue(atEndEffect);
            }
            Function2 atEndBlock = (Function2) atEndEffect;
            composer.endReplaceGroup();
            DT0.j(composer, atEndBlock, atEnd);
            Boolean selectionKey = isSelectionMode;
            composer.startReplaceGroup(-1633490746);
            boolean selectionInvalid = (pagedBits == 4 || (dirty & 8) != 0 && composer.changedInstance(pagedMessages))
                    | composer.changed(listState);
            Object selectionEffect = composer.rememberedValue();
            if (selectionInvalid || selectionEffect == empty) {
                selectionEffect = new T60(pagedMessages, listState, null);
                composer.updateRememberedValue(selectionEffect);
            }
            Function2 selectionBlock = (Function2) selectionEffect;
            composer.endReplaceGroup();
            DT0.j(composer, selectionBlock, selectionKey);
            // Only the items already held in pagedMessages.d().f are scanned for images; pages not
            // yet loaded contribute no URLs.
            ArrayList loaded = pagedMessages.d().f;
            int size = loaded.size();
            NoghtehaMessage firstMessage = (NoghtehaMessage) CollectionsKt.firstOrNull(loaded);
            String firstId = firstMessage != null ? firstMessage.getId() : null;
            NoghtehaMessage lastMessage = (NoghtehaMessage) CollectionsKt.lastOrNull(loaded);
            String lastId = lastMessage != null ? lastMessage.getId() : null;
            composer.startReplaceGroup(-1746271574);
            // The URL cache depends on size and on the first and last ids, so a change in the
            // middle that keeps all three leaves the old URLs. For example, replacing message 5 of
            // 10 in place does not rebuild them.
            boolean loadedChanged = composer.changed(size) | composer.changed(firstId) | composer.changed(lastId);
            Object urls = composer.rememberedValue();
            if (loadedChanged || urls == empty) {
                ArrayList imageMessages = new ArrayList<>();
                for (Object item : loaded) {
                    if (((NoghtehaMessage) item).getType() == NoghtehaMessageType.Image) {
                        imageMessages.add(item);
                    }
                }
                ArrayList imageUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageMessages, 10));
                for (NoghtehaMessage imageMessage : (ArrayList<NoghtehaMessage>) imageMessages) {
                    imageUrls.add(wE0.L(imageMessage.getContent()).toString());
                }
                urls = lN0.data(imageUrls);
                composer.updateRememberedValue(urls);
            }
            kR imageUrlList = (kR) urls;
            // Distinct from MessageList's holder by the 2 passed to both Yd and ee.
            Object local = hF0.h(composer, false, 1849434622);
            if (local == empty) {
                Yd yd = new Yd(2);
                ee holder = new ee(yd, 2);
                composer.updateRememberedValue(holder);
                local = holder;
            }
            ThreadLocal threadLocal = (ThreadLocal) local;
            composer.endReplaceGroup();
            float horizontalPadding = 12;
            float verticalPadding = 16;
            ai0 contentPadding = new ai0(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            P9 arrangement = R9.h(2);
            composer.startReplaceGroup(-1224400529);
            boolean contentInvalid = (pagedBits == 4 || (dirty & 8) != 0 && composer.changedInstance(pagedMessages))
                    | composer.changed(imageUrlList) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256
                    | (0x380000 & dirty) == 1048576 | (0x1c00000 & dirty) == 8388608
                    | (0xe000000 & dirty) == 67108864 | (0x70000000 & dirty) == 536870912 | composer.changedInstance(threadLocal);
            Object content = composer.rememberedValue();
            if (contentInvalid || content == empty) {
                // The trailing 1 differs from MessageList's 0, and pagedMessages replaces the
                // plain list as the first argument.
                M60 itemsContent = new M60(pagedMessages, imageUrlList, currentUserNickname, myPeerID,
                        onSelectMessage, onClearSelection, onReplyMessage, onDmUser, threadLocal, 1);
                composer.updateRememberedValue(itemsContent);
                content = itemsContent;
            }
            Function1 listContent = (Function1) content;
            composer.endReplaceGroup();
            gT.l(modifier, listState, contentPadding, true, arrangement, null, null, false, null, listContent,
                    composer, dirty >> 9 & 0xe | 0x6d80, 480);
            // Loading indicator while the first page is still being fetched
            if (pagedMessages.e().b instanceof u00 && pagedMessages.c() == 0) {
                // The indicator box takes the caller's modifier and is emitted after the list in
                // the same group. It appears and disappears as the condition flips, without
                // touching the list's remembered slots.
                t30 boxPolicy = Rg.e(OC.j, false);
                int compoundKey = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = Closeables.is(composer, modifier);
                Function0 nodeFactory = ComposeUiNodeSetters.c;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                LittleEndianReader.idx(composer, ComposeUiNodeSetters.f, boxPolicy);
                LittleEndianReader.idx(composer, ComposeUiNodeSetters.e, localMap);
                Function2 setCompoundKey = ComposeUiNodeSetters.g;
                if (composer.getInserting() || !hT.m(composer.rememberedValue(), compoundKey)) {
                    Strings2.v(compoundKey, composer, compoundKey, setCompoundKey);
                }
                LittleEndianReader.idx(composer, ComposeUiNodeSetters.d, boxMaterialized);
                tp0.b(androidx.compose.foundation.layout.d.k(P70.c, 32), oJ0.d, 3, 0L, 0, composer, 438, 24);
                composer.endNode();
            }
        }
        Vq0 scope = composer.endRestartGroup();
        if (scope != null) {
            scope.e = new X40(pagedMessages, currentUserNickname, myPeerID, modifier, isSelectionMode,
                    onDeleteMessages, onSelectMessage, onClearSelection, onReplyMessage, onDmUser, changed, 1);
        }
    }

    /**
     * Builds two remembered providers from the controller, derives a collapsed flag, the handle's
     * text offset and a line height from layout, then calls Er.g with a pointer-input modifier
     * built from the position provider.
     */
    public static final void TextSelectionHandle(boolean isStartHandle, et0 type, rI0 controller, Composer composer,
            int changed) {
        composer.startRestartGroup(-1344558920);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(isStartHandle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(type) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(controller) ? 256 : 128;
        }
        // 146 is the unchanged value for all three fields with bit 0 clear. The body runs whenever
        // that does not hold or the composer is not skipping.
        if (((dirty & 0x93) != 146 || !composer.getSkipping())) {
            int startBits = dirty & 0xe;
            // startBits == 4 means isStartHandle changed. kI0 is rebuilt for a new handle side or
            // a controller that compares unequal.
            boolean positionInvalid = startBits == 4 | composer.changed(controller);
            Object remembered = composer.rememberedValue();
            E5 empty = Composer.Companion.getEmpty();
            if (positionInvalid || remembered == empty) {
                remembered = new kI0(controller, isStartHandle);
                composer.updateRememberedValue(remembered);
            }
            EH0 positionProvider = (EH0) remembered;
            // Unlike the position provider, this test uses changedInstance, so an equal but
            // different controller instance also rebuilds sI0.
            boolean offsetInvalid = startBits == 4 | composer.changedInstance(controller);
            Object rememberedOffset = composer.rememberedValue();
            if (offsetInvalid || rememberedOffset == empty) {
                rememberedOffset = new sI0(controller, isStartHandle);
                composer.updateRememberedValue(rememberedOffset);
            }
            rf0 offsetProvider = (rf0) rememberedOffset;
            boolean collapsed = ZI0.g(controller.l().c);
            long packedOffset;
            // controller.l().c packs two ints: the start handle reads the high 32 bits and the end
            // handle the low 32. For a value of (3 << 32) | 7, the start offset is 3 and the end
            // offset is 7.
            if (isStartHandle) {
                packedOffset = controller.l().c >> 32;
            } else {
                packedOffset = controller.l().c & 0xffffffffL;
            }
            int offset = (int) packedOffset;
            GY layoutState = controller.e;
            TI0 layoutResultHolder;
            float lineHeight;
            // lineHeight stays 0 when there is no layout state or result, when the offset is
            // negative, when the string at layoutResult.b.b.d is empty, or when the offset lies
            // past the end returned for its line.
            if (layoutState != null && (layoutResultHolder = layoutState.e()) != null) {
                SI0 layoutResult = layoutResultHolder.b;
                if (offset >= 0 && layoutResult.b.b.d.length() != 0) {
                    K80 multiParagraph = layoutResult.c;
                    int line = Math.min(multiParagraph.e(offset),
                            Math.min(multiParagraph.c - 1, multiParagraph.g - 1));
                    if (offset <= multiParagraph.d(line, false)) {
                        multiParagraph.n(line);
                        ArrayList paragraphs = multiParagraph.i;
                        dk0 paragraphInfo = (dk0) paragraphs.get(kZ.u(line, paragraphs));
                        Z5 paragraph = paragraphInfo.b;
                        int localLine = line - paragraphInfo.e;
                        QI0 paragraphLayout = paragraph.e;
                        lineHeight = paragraphLayout.f(localLine) - paragraphLayout.h(localLine);
                    } else {
                        lineHeight = 0.0F;
                    }
                } else {
                    lineHeight = 0.0F;
                }
            } else {
                lineHeight = 0.0F;
            }
            P70 base = P70.c;
            // cb is rebuilt only when the position provider instance changes, so the pointer
            // handler follows that provider.
            boolean handlerInvalid = composer.changedInstance(positionProvider);
            Object handler = composer.rememberedValue();
            if (handlerInvalid || handler == empty) {
                handler = new cb(5, positionProvider);
                composer.updateRememberedValue(handler);
            }
            // Shifting left by 3 moves isStartHandle's field into Er.g's second slot and type's
            // field into its third. A changed isStartHandle (4) becomes 32. The mask drops every
            // other bit.
            Er.g(offsetProvider, isStartHandle, type, collapsed, 0L, lineHeight,
                    IF0.b(base, positionProvider, (PointerInputEventHandler) handler), composer, dirty << 3 & 0x3f0);
        } else {
            composer.skipToGroupEnd();
        }
        Vq0 scope = composer.endRestartGroup();
        if (scope != null) {
            scope.e = new H6(isStartHandle, type, controller, changed);
        }
    }

    /**
     * Stores val1's raw bits in the high half and val2's in the low half. The mask stops a
     * negative val2 pattern, such as the one for -1.0F, from sign-extending over val1's bits.
     * Callers unpack with >> 32 and & 0xffffffffL, as isHandleVisible does.
     */
    public static final long packFloats(float val1, float val2) {
        long bits = Float.floatToRawIntBits(val1);
        return Float.floatToRawIntBits(val2) & 0xffffffffL | bits << 32;
    }

    /**
     * Unboxes the state's value, so a null value throws NullPointerException.
     */
    public static final boolean readBooleanState(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Inserts value into an int max-heap stored as a flat list. The new value is appended at the
     * tail and sifted up. It is dropped without insertion when it equals the current root or the
     * current tail. Other duplicates are still inserted.
     */
    public static final void offerInt(U80 heap, int value) {
        // Skip values already at the root or at the tail
        if (heap.c != 0 && (heap.d(0) == value || heap.d(heap.c - 1) == value)) {
            return;
        }
        int index = heap.c;
        heap.b(value);
        int parent;
        for (; index > 0; index = parent) {
            // For a child at index i, the parent is ((i + 1) >>> 1) - 1; index 5 gives parent 2
            // and index 6 also gives 2.
            parent = (index + 1 >>> 1) - 1;
            int parentValue = heap.d(parent);
            // Uses <=, so an equal parent stops the climb and the new value settles below it.
            if (value <= parentValue) {
                break;
            }
            // Parents smaller than value are moved down one level. value itself is written only
            // once, after the loop, at the slot where the climb stopped.
            heap.f(index, parentValue);
        }
        // When the loop exits with index 0, value has become the new root.
        heap.f(index, value);
    }

    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Walks a ZIP extra-field block of extraSize bytes. Each record is a 2-byte header id and a
     * 2-byte size followed by that many bytes of data. block sees each id and size, and the loop
     * ends exactly when the byte count reaches zero, so extraSize 0 does nothing.
     */
    public static final void readExtraFields(jq0 source, int extraSize, Function2 block) throws IOException {
        long fieldSize;
        long remainingAfterHeader;
        for (long remaining = extraSize; remaining != 0L; remaining = remainingAfterHeader - fieldSize) {
            if (remaining < 4L) {
                throw new IOException("bad zip: truncated header in extra field");
            }
            // Both header values are masked with 0xffff so they are read as unsigned; a size of
            // 0xffff stays 65535 rather than -1.
            int headerId = source.x() & 0xffff;
            fieldSize = source.x() & 0xffffL;
            remainingAfterHeader = remaining - 4;
            // remainingAfterHeader is the budget left after the 4 header bytes. A declared size
            // larger than that budget is rejected before any data is requested.
            if (remainingAfterHeader < fieldSize) {
                throw new IOException("bad zip: truncated value in extra field");
            }
            source.to(fieldSize);
            Ah buffer = source.d;
            long sizeBefore = buffer.d;
            block.invoke(headerId, fieldSize);
            // unread is fieldSize minus the drop in buffer.d while block ran. With fieldSize 12
            // and a drop of 8, unread is 4 and those bytes are passed to buffer.idx. A drop of 14
            // gives -2, which is rejected.
            long unread = buffer.d + fieldSize - sizeBefore;
            if (unread < 0L) {
                throw new IOException(eo.i(headerId, "unsupported zip: too many bytes processed for "));
            }
            if (unread > 0L) {
                buffer.idx(unread);
            }
        }
    }

    /**
     * Reads and checks a ZIP local file header. With a null centralEntry it just moves past the
     * header's name and extra bytes and returns null. Otherwise it returns a copy of centralEntry
     * with the extended timestamps found in the local extra field added.
     */
    public static final zT0 readLocalHeader(jq0 source, zT0 centralEntry) {
        try {
            int signature = source.n();
            // Local file header signature
            if (signature != 67324752) {
                String message = "bad zip: expected " + toHexString(67324752) + " but was " + toHexString(signature);
                throw new IOException(message);
            }
            // The 2 bytes skipped hold the version needed to extract.
            source.of(2L);
            short flagBits = source.x();
            int flags = flagBits & 0xffff;
            // Bit 0 of the general-purpose flags marks an encrypted entry in the ZIP format; such
            // entries are refused.
            if ((flagBits & 1) != 0) {
                String message = "unsupported zip: general purpose bit flag=" + toHexString(flags);
                throw new IOException(message);
            }
            // The 18 bytes skipped cover method, time, date, CRC and both sizes, all of which are
            // taken from centralEntry instead.
            source.of(18L);
            long fileNameLength = source.x() & 0xffffL;
            int extraSize = source.x() & 0xffff;
            source.of(fileNameLength);
            if (centralEntry == null) {
                source.of(extraSize);
                return null;
            }
            Nr0 lastModifiedAt = new Nr0();
            Nr0 lastAccessedAt = new Nr0();
            Nr0 createdAt = new Nr0();
            // BT0 receives the three Nr0 holders and fills them while readExtraFields walks the
            // extra block. Their c values are read only after the walk ends.
            readExtraFields(source, extraSize, new BT0(source, lastModifiedAt, lastAccessedAt, createdAt));
            Integer extendedModifiedAt = (Integer) lastModifiedAt.c;
            Integer extendedAccessedAt = (Integer) lastAccessedAt.c;
            Integer extendedCreatedAt = (Integer) createdAt.c;
            Long ntfsAccessedAt = centralEntry.m;
            Long ntfsCreatedAt = centralEntry.n;
            Ek0 path = centralEntry.b;
            boolean isDirectory = centralEntry.c;
            String comment = centralEntry.d;
            long crc = centralEntry.e;
            long compressedSize = centralEntry.f;
            long size = centralEntry.g;
            int compressionMethod = centralEntry.h;
            long offset = centralEntry.i;
            int date = centralEntry.j;
            int time = centralEntry.k;
            Long ntfsModifiedAt = centralEntry.l;
            // Everything except the three extended timestamps comes from the central directory
            // entry; the local header contributes only those three.
            return new zT0(path, isDirectory, comment, crc, compressedSize, size, compressionMethod, offset, date,
                    time, ntfsModifiedAt, ntfsAccessedAt, ntfsCreatedAt, extendedModifiedAt, extendedAccessedAt,
                    extendedCreatedAt);
        } catch (Throwable undeclared) {
            // Rethrows whatever was caught, including checked IOException, without declaring it on
            // this method.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * For each anchor, reads the first slot of its group; a group with no slots counts as Composer.Empty.
     * Only a slot holding a Vq0 gets owner stored in c, and an empty list does nothing.
     */
    public static void assignScopeOwner(dC0 slots, List anchors, Sq owner) {
        if (!anchors.isEmpty()) {
            int size = anchors.size();
            for (int index = 0; index < size; index++) {
                int group = slots.d((v3) anchors.get(index));
                int address = slots.r(group);
                int slotStart = slots.obj(slots.c, address);
                Object slot;
                // The group's slots end where group + 1's slots begin, so an equal start means the
                // group has none.
                if (slotStart < slots.g(slots.c, slots.r(group + 1))) {
                    int slotIndex = slots.h(slotStart);
                    slot = slots.d[slotIndex];
                } else {
                    slot = Composer.Companion.getEmpty();
                }
                Vq0 scope;
                if (slot instanceof Vq0) {
                    scope = (Vq0) slot;
                } else {
                    scope = null;
                }
                if (scope != null) {
                    scope.c = owner;
                }
            }
        }
    }

    /**
     * Returns 900 when KR0.b matches sizeClass with 2, 480 when it matches with 1, and 0
     * otherwise. The 2 test runs first, so it wins if both match.
     */
    public static float breakpointWidth(int sizeClass) {
        return KR0.b(sizeClass, 2) ? 900 : KR0.b(sizeClass, 1) ? 480 : 0;
    }

    /**
     * Maps each entry's path to its zT0 and links every path into its parent's r list. Parent
     * directory entries are created when the archive lacks them, and a "/" root entry is present
     * from the start.
     */
    public static final LinkedHashMap buildIndex(ArrayList entries) {
        String directorySeparator = Ek0.d_2;
        Ek0 root = RU.s("/", false);
        // The root is created as a directory with no size or offset and starts the map, so each
        // walk up a chain of parents ends at it.
        zT0 rootEntry = new zT0(root, true, null, 0L, 0L, 0L, 0, 0L, 0, 0, null, null, null, 65532);
        LinkedHashMap map = MapsKt.linkedMapOf(new Qj0(root, rootEntry));
        // Entries are visited in the order set by be0(17), not in central directory order.
        for (zT0 entry : (List<zT0>) CollectionsKt.sortedWith(entries, new be0(17))) {
            // put returns null only for a path not yet indexed. A duplicate path replaces the
            // earlier entry in the map but is not linked to its parent again.
            if ((zT0) map.put(entry.b, entry) == null) {
                // Create any missing parent directories and link each child to its parent
                while (true) {
                    // For a lone entry "/a/b/c.txt", this synthesizes directory entries "/a/b" and
                    // "/a", links c.txt under "/a/b" and "/a/b" under "/a", and stops once "/a" is
                    // linked under the existing root.
                    Ek0 path = entry.b;
                    Ek0 parentPath = path.d();
                    if (parentPath == null) {
                        break;
                    }
                    zT0 parentEntry = (zT0) map.get(parentPath);
                    if (parentEntry != null) {
                        parentEntry.r.add(path);
                        break;
                    }
                    entry = new zT0(parentPath, true, null, 0L, 0L, 0L, 0, 0L, 0, 0, null, null, null, 65532);
                    map.put(parentPath, entry);
                    entry.r.add(path);
                }
            }
        }
        return map;
    }

    /**
     * Rejects zero and negative values with IllegalArgumentException; 1 and above pass.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            String message = eo.i(parallelism, "Expected positive parallelism level, but got ");
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Throws when either value is not positive. When size equals step, only size appears in the
     * message; for example, size 0 with step 0 names just size, and size 0 with step 2 names both.
     */
    public static final void checkWindowSizeStep(int size, int step) {
        if (size <= 0 || step <= 0) {
            String message = size != step ? PD.h("Both size ", size, " and step ", step, " must be greater than zero.")
                    : PD.g(size, "size ", " must be greater than zero.");
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Kind 1 yields qw; any other kind, including 0 and negatives, yields wu0.
     */
    public static DT0 createForKind(int kind) {
        if (kind != 0) {
            if (kind != 1) {
                return new wu0();
            }
            return new qw();
        }
        return new wu0();
    }

    /**
     * Formats value as an unsigned 64-bit number. Non-negative values go straight to
     * Long.toString. Negative ones are split into a quotient and a single last digit so that both
     * fit in a signed long.
     */
    public static final String ulongToString(int radix, long value) {
        if (value >= 0L) {
            Jx.v(radix);
            String text = Long.toString(value, radix);
            return text;
        }
        // Split the unsigned value so each half fits in a signed long
        long divisor = radix;
        // Shifting right by 1 first makes the dividend non-negative, and shifting back gives an
        // estimate that is at most one too small. For value -1 in radix 10, the quotient becomes
        // 1844674407370955160 and the remainder 15. That is corrected to 1844674407370955161 and
        // 5, giving "18446744073709551615".
        long quotient = (value >>> 1) / divisor << 1;
        long remainder = value - quotient * divisor;
        if (remainder >= divisor) {
            remainder -= divisor;
            quotient += 1L;
        }
        Jx.v(radix);
        String high = Long.toString(quotient, radix);
        Jx.v(radix);
        String low = Long.toString(remainder, radix);
        return high.concat(low);
    }

    /**
     * Returns the root of an int max-heap and removes it. If the next root equals the same value,
     * that copy is removed too, repeating until the root differs or the heap empties. Each removal
     * moves the tail element into the root and sifts it down.
     */
    public static final int removeMaxInt(U80 heap) {
        int initialSize = heap.c;
        int max = heap.d(0);
        while (heap.c != 0 && heap.d(0) == max) {
            int count = heap.c;
            if (count == 0) {
                throwNoSuchElement("IntList is empty.");
                throw null;
            }
            int[] content = heap.b;
            count--;
            heap.f(0, content[count]);
            heap.e(heap.c - 1);
            int newSize = heap.c;
            // Only indices below size / 2 have at least a left child; with size 3, only index 0 is
            // examined.
            int half = newSize >>> 1;
            int index = 0;
            while (index < half) {
                int current = heap.d(index);
                int right = (index + 1) * 2;
                int left = right - 1;
                int leftValue = heap.d(left);
                // Picks the larger child, preferring the left on a tie, and swaps only when that
                // child exceeds the current value. For example, [3,7,8] swaps 3 with 8 and stops
                // at index 2, giving [8,7,3].
                if (right < newSize) {
                    int rightValue = heap.d(right);
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            heap.f(index, rightValue);
                            heap.f(right, current);
                            index = right;
                            continue;
                        }
                        break;
                    }
                }
                if (leftValue <= current) {
                    break;
                }
                heap.f(index, leftValue);
                heap.f(left, current);
                index = left;
            }
        }
        return max;
    }

    /**
     * Runs only when holder.c.c exists and its b flag is set. It adds uP0.f for every ancestor
     * that is a View, up to the first parent that is not.
     */
    public static void updateAncestorElevation(View view, h30 holder) {
        UC config = holder.c.c;
        if (config != null && config.b) {
            ViewParent parent = view.getParent();
            float total = 0.0F;
            for (; parent instanceof View; parent = parent.getParent()) {
                View ancestor = (View) parent;
                Field field = CP0.b;
                total += uP0.f(ancestor);
            }
            g30 state = holder.c;
            // holder.n() is called only when the sum differs from the stored m, so an unchanged
            // total triggers nothing.
            if (state.m != total) {
                state.m = total;
                holder.n();
            }
        }
    }

    /**
     * Chooses by outline subtype. Xg0 uses a rectangle call, a Yg0 without a cached path uses a
     * rounded-rectangle call, and a Wg0 or a Yg0 with a cached path uses a path call. Any other
     * subtype throws Xo(0). Each call receives color, 1.0F, the JH.b fill and 3.
     */
    public static void drawOutline(LB scope, kZ outline, long color) {
        JH fill = JH.b;
        if (outline instanceof Xg0) {
            jr0 rect = ((Xg0) outline).g;
            // The top-left point is packed as rect.b in the high half and rect.c in the low half,
            // the same layout packFloats uses.
            scope.key(color, (long) Float.floatToRawIntBits(rect.b) << 32 | Float.floatToRawIntBits(rect.c) & 0xffffffffL,
                    rectSize(rect), 1.0F, fill, null, 3);
        } else {
            e6 path;
            if (outline instanceof Yg0) {
                Yg0 rounded = (Yg0) outline;
                path = rounded.h;
                if (path == null) {
                    tu0 roundRect = rounded.g;
                    // Only the high half of roundRect.i is read, and that radius is packed into
                    // both halves, so the two radius components passed are equal.
                    float radius = Float.intBitsToFloat((int) (roundRect.i >> 32));
                    long topLeft = (long) Float.floatToRawIntBits(roundRect.b) << 32
                            | Float.floatToRawIntBits(roundRect.c) & 0xffffffffL;
                    float width = roundRect.c();
                    float height = roundRect.b();
                    scope.in(color, topLeft,
                            (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(radius) << 32
                            | Float.floatToRawIntBits(radius) & 0xffffffffL, fill, 1.0F, null, 3);
                    // Returns so the path call below runs only for a Yg0 with a cached path or for
                    // a Wg0.
                    return;
                }
            } else {
                if (!(outline instanceof Wg0)) {
                    throw new Xo(0);
                }
                path = ((Wg0) outline).g;
            }
            scope.lst(path, color, 1.0F, fill, null, 3);
        }
    }

    /**
     * Maps a TLS/SSL protocol name as Java reports it to a TJ0 constant. The switch matches on
     * hashCode, and equals confirms each candidate because different strings can share a hash. An
     * unknown name throws IllegalArgumentException.
     */
    public static TJ0 tlsVersionForJavaName(String javaName) {
        int hashCode = javaName.hashCode();
        TJ0 version;
        if (hashCode != 79201641) {
            if (hashCode != 79923350) {
                switch (hashCode) {
                    case -503070503:
                        if (javaName.equals("TLSv1.1")) {
                            version = TJ0.TLS_1_1;
                            return version;
                        }
                        break;
                    case -503070502:
                        if (javaName.equals("TLSv1.2")) {
                            version = TJ0.TLS_1_2;
                            return version;
                        }
                        break;
                    case -503070501:
                        if (javaName.equals("TLSv1.3")) {
                            version = TJ0.TLS_1_3;
                            return version;
                        }
                        break;
                    default:
                        break;
                }
            } else if (javaName.equals("TLSv1")) {
                version = TJ0.TLS_1_0;
                return version;
            }
        } else if (javaName.equals("SSLv3")) {
            version = TJ0.SSL_3_0;
            return version;
        }
        throw new IllegalArgumentException("Unexpected TLS version: ".concat(javaName));
    }

    /**
     * Prefixes the base-16 digits with "0x". The ZIP readers use it in mismatch messages, such as
     * the one for an unexpected signature.
     */
    public static final String toHexString(int value) {
        Jx.v(16);
        String hex = Integer.toString(value, 16);
        return "0x".concat(hex);
    }

    /**
     * Reads one central directory record and leaves the source positioned at the next record.
     * Sizes and the offset are read as unsigned 32-bit values and may be replaced from the zip64
     * extra field. Times from extended-timestamp extras fill the three trailing fields.
     */
    public static final zT0 readCentralDirectoryEntry(jq0 source) throws IOException {
        int signature = source.n();
        // Central directory file header signature
        if (signature != 33639248) {
            throw new IOException("bad zip: expected " + toHexString(33639248) + " but was " + toHexString(signature));
        }
        // Skips the version-made-by and version-needed fields, 2 bytes each.
        source.of(4L);
        short flagBits = source.x();
        int flags = flagBits & 0xffff;
        // Bit 0 of the general-purpose flags marks encryption, which is refused just as in
        // readLocalHeader.
        if ((flagBits & 1) != 0) {
            throw new IOException("unsupported zip: general purpose bit flag=" + toHexString(flags));
        }
        int compressionMethod = source.x() & 0xffff;
        int time = source.x() & 0xffff;
        int date = source.x() & 0xffff;
        long crc = source.n() & 0xffffffffL;
        Mr0 compressedSize = new Mr0();
        compressedSize.c = source.n() & 0xffffffffL;
        Mr0 size = new Mr0();
        size.c = source.n() & 0xffffffffL;
        int nameSize = source.x() & 0xffff;
        int extraSize = source.x() & 0xffff;
        int commentSize = source.x() & 0xffff;
        // Skips the disk-start, internal-attribute and external-attribute fields (2 + 2 + 4
        // bytes).
        source.of(8L);
        Mr0 offset = new Mr0();
        offset.c = source.n() & 0xffffffffL;
        String name = source.run(nameSize);
        // A name containing a NUL character is rejected before it is turned into a path.
        if (wE0.cc(name, '\0')) {
            throw new IOException("bad zip: filename contains 0x00");
        }
        // Bytes the zip64 extra field must supply for values stored as 0xffffffff
        long zip64Size;
        if (size.c == 4294967295L) {
            zip64Size = 8;
        } else {
            zip64Size = 0L;
        }
        if (compressedSize.c == 4294967295L) {
            zip64Size += (long) 8;
        }
        // With the uncompressed size and the offset both saturated, 16 bytes are required; with
        // nothing saturated the value is 0 and no zip64 extra is demanded.
        long requiredZip64Size = offset.c == 4294967295L ? zip64Size + 8 : zip64Size;
        Nr0 modifiedAt = new Nr0();
        Nr0 accessedAt = new Nr0();
        Nr0 createdAt = new Nr0();
        Ir0 hasZip64Extra = new Ir0();
        // Mr0 and Nr0 holders let CT0 overwrite sizes, offset and times while the extras are
        // walked. Their c values are read only after readExtraFields returns.
        readExtraFields(source, extraSize, new CT0(hasZip64Extra, requiredZip64Size, size, source, compressedSize,
                offset, modifiedAt, accessedAt, createdAt));
        // A saturated field with no zip64 extra has no real value to take, so the entry is
        // refused.
        if (requiredZip64Size > 0L && !hasZip64Extra.c) {
            throw new IOException("bad zip: zip64 extra required but absent");
        }
        // The comment follows the extra block in the record, so it must be read after the extras
        // to keep the source aligned for the next entry.
        String comment = source.run(commentSize);
        String directorySeparator = Ek0.d_2;
        // Resolves the name against "/", and a trailing '/' in the raw name marks a directory.
        Ek0 path = RU.s("/", false).f(name);
        boolean isDirectory = StringsKt.endsWith(name, "/", false);
        return new zT0(path, isDirectory, comment, crc, compressedSize.c, size.c, compressionMethod, offset.c, date,
                time, (Long) modifiedAt.c, (Long) accessedAt.c, (Long) createdAt.c, 57344);
    }

    /**
     * Builds the value on the first call and stores it in locationOnIcon; later calls return the
     * stored instance. The path is one closed outer contour followed by a closed inner contour
     * that starts at 12, 11.5.
     */
    public static final dR getLocationOnIcon() {
        dR cached = AppHelpers.locationOnIcon;
        if (cached != null) {
            return cached;
        }
        cR builder = new cR("Filled.LocationOn", false);
        int defaultFillType = SO0.b;
        VC0 fill = new VC0(Wn.c);
        xL path = eo.f(12.0F, 2.0F);
        path.f(8.13F, 2.0F, 5.0F, 5.13F, 5.0F, 9.0F);
        path.g(0.0F, 5.25F, 7.0F, 13.0F, 7.0F, 13.0F);
        path.o(7.0F, -7.75F, 7.0F, -13.0F);
        path.g(0.0F, -3.87F, -3.13F, -7.0F, -7.0F, -7.0F);
        path.e();
        path.m(12.0F, 11.5F);
        path.g(-1.38F, 0.0F, -2.5F, -1.12F, -2.5F, -2.5F);
        path.o(1.12F, -2.5F, 2.5F, -2.5F);
        path.o(2.5F, 1.12F, 2.5F, 2.5F);
        path.o(-1.12F, 2.5F, -2.5F, 2.5F);
        path.e();
        cR.b(builder, path.b, fill);
        return AppHelpers.locationOnIcon = builder.c();
    }

    /**
     * Opens the file, locates the end-of-central-directory record by scanning backwards, and
     * switches to zip64 values when a locator precedes that record. It reads every central
     * directory entry, keeps those the predicate accepts, and indexes them with buildIndex. Each
     * source is closed before moving on, and the file handle is closed on success and failure.
     */
    public static final AT0 openZip(Ek0 zipPath, xH fileSystem, Function1 predicate) {
        try {
            pU fileHandle = fileSystem.h(zipPath);
            AT0 zipFileSystem;
            try {
                // 22 bytes is the smallest end record (one with an empty comment), so a smaller
                // file cannot be a ZIP.
                long scanOffset = fileHandle.c() - 22;
                if (scanOffset < 0L) {
                    throw new IOException("not a zip: size=" + fileHandle.c());
                }
                // The backward search covers 65536 bytes before the last possible start, enough
                // for any comment whose length fits the 16-bit field read below, and never goes
                // past offset 0.
                long stopOffset = Math.max(scanOffset - 65536L, 0L);
                jq0 source;
                // Scan backwards for the end of central directory record
                while (true) {
                    // Each probe opens a fresh source at one offset and reads an int there. A
                    // mismatch closes it and moves back one byte.
                    source = tZ.g(fileHandle.d(scanOffset));
                    try {
                        if (source.n() == 101010256) {
                            break;
                        }
                    } catch (Throwable e) {
                        source.close();
                        throw e;
                    }
                    source.close();
                    scanOffset += -1L;
                    if (scanOffset < stopOffset) {
                        throw new IOException("not a zip: end of central directory signature not found");
                    }
                }
                int commentSize;
                zE record;
                try {
                    int diskNumber = source.x() & 0xffff;
                    int diskWithCentralDirectory = source.x() & 0xffff;
                    long entryCount = source.x() & 0xffff;
                    long totalEntryCount = source.x() & 0xffff;
                    // Entry counts for this disk and in total must match and both disk numbers
                    // must be 0; any archive spread over disks is refused.
                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                        throw new IOException("unsupported zip: spanned");
                    }
                    // Skips the 4-byte central directory size, which is not used.
                    source.of(4L);
                    long centralDirectoryOffset = source.n() & 0xffffffffL;
                    commentSize = source.x() & 0xffff;
                    record = new zE(commentSize, entryCount, centralDirectoryOffset);
                    // Reads past the comment so the end record is consumed completely before the
                    // source is closed.
                    source.run(commentSize);
                } catch (Throwable e) {
                    source.close();
                    throw e;
                }
                source.close();
                // The zip64 locator is 20 bytes long and, when present, sits just before the end
                // record. It is read only when that position lies after offset 0.
                long locatorOffset = scanOffset - 20;
                if (locatorOffset > 0L) {
                    jq0 locator = tZ.g(fileHandle.d(locatorOffset));
                    try {
                        // Zip64 end of central directory locator
                        if (locator.n() == 117853008) {
                            int locatorDisk = locator.n();
                            long zip64RecordOffset = locator.u();
                            // The locator's total-disk field must be 1 and its disk field 0;
                            // otherwise the archive is treated as spanned.
                            if (locator.n() != 1 || locatorDisk != 0) {
                                throw new IOException("unsupported zip: spanned");
                            }
                            jq0 zip64Source = tZ.g(fileHandle.d(zip64RecordOffset));
                            zE zip64Record;
                            try {
                                int zip64Signature = zip64Source.n();
                                if (zip64Signature != 101075792) {
                                    throw new IOException("bad zip: expected " + toHexString(101075792)
                                            + " but was " + toHexString(zip64Signature));
                                }
                                // Skips the 8-byte record size and the two 2-byte version fields.
                                zip64Source.of(12L);
                                int zip64Disk = zip64Source.n();
                                int zip64CentralDirectoryDisk = zip64Source.n();
                                long zip64EntryCount = zip64Source.u();
                                if (zip64EntryCount != zip64Source.u() || zip64Disk != 0
                                        || zip64CentralDirectoryDisk != 0) {
                                    throw new IOException("unsupported zip: spanned");
                                }
                                // Skips the 8-byte central directory size. The comment size from
                                // the earlier record is kept in the new zE.
                                zip64Source.of(8L);
                                long zip64CentralDirectoryOffset = zip64Source.u();
                                zip64Record = new zE(commentSize, zip64EntryCount, zip64CentralDirectoryOffset);
                            } catch (Throwable e) {
                                try {
                                    zip64Source.close();
                                } catch (Throwable closeError) {
                                    // A failure while closing is handed to Jx.p together with the
                                    // original error, and the original error is what gets
                                    // rethrown.
                                    Jx.p(e, closeError);
                                }
                                throw e;
                            }
                            zip64Source.close();
                            record = zip64Record;
                        }
                    } catch (Throwable e) {
                        try {
                            locator.close();
                        } catch (Throwable closeError) {
                            Jx.p(e, closeError);
                        }
                        throw e;
                    }
                    locator.close();
                }
                ArrayList entries = new ArrayList<>();
                jq0 centralDirectory = tZ.g(fileHandle.d(record.c));
                try {
                    long count = record.b;
                    for (long index = 0L; index < count; index += 1L) {
                        zT0 entry = readCentralDirectoryEntry(centralDirectory);
                        // record.c is compared as the central directory start. A local header
                        // offset at or beyond it is refused as corrupt.
                        if (entry.i >= record.c) {
                            throw new IOException("bad zip: local file header offset >= central directory offset");
                        }
                        // Every entry is still parsed to keep the source aligned; only the
                        // predicate decides which ones are indexed.
                        if ((Boolean) predicate.invoke(entry)) {
                            entries.add(entry);
                        }
                    }
                } catch (Throwable e) {
                    try {
                        centralDirectory.close();
                    } catch (Throwable closeError) {
                        Jx.p(e, closeError);
                    }
                    throw e;
                }
                centralDirectory.close();
                LinkedHashMap entriesByPath = buildIndex(entries);
                zipFileSystem = new AT0(zipPath, fileSystem, entriesByPath);
            } catch (Throwable e) {
                if (fileHandle != null) {
                    try {
                        fileHandle.close();
                    } catch (Throwable closeError) {
                        Jx.p(e, closeError);
                    }
                }
                throw e;
            }
            // Once the index is built, a failure while closing the handle is ignored.
            try {
                fileHandle.close();
            } catch (Throwable ignored) {
            }
            return zipFileSystem;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the value of the lb0 annotation on navigatorClass, memoized in nb0.c. A missing
     * annotation or an empty value throws IllegalArgumentException naming the class.
     */
    public static String getNavigatorName(Class navigatorClass) {
        LinkedHashMap cache = nb0.c;
        String name = (String) cache.get(navigatorClass);
        if (name == null) {
            lb0 annotation = (lb0) navigatorClass.getAnnotation(lb0.class);
            if (annotation != null) {
                name = annotation.value();
            } else {
                name = null;
            }
            if (name == null || name.length() <= 0) {
                String message = "No @Navigator.Name annotation found for ".concat(navigatorClass.getSimpleName());
                throw new IllegalArgumentException(message.toString());
            }
            // Only successful lookups are stored, so a failing class is looked up again on each
            // call.
            cache.put(navigatorClass, name);
        }
        return name;
    }

    /**
     * Walks node's descendants depth-first with an explicit stack and calls visitor for each
     * descendant that has a positive area, a scroll action and a scroll range whose value is above
     * 0. Such a node's subtree is searched by a recursive call at depth + 1; nodes that are not
     * scrollable are looked through without raising the depth.
     */
    public static final void visitScrollableNodes(Ly0 node, int depth, Rw0 visitor) {
        // The array of 16 is only the stack's starting storage.
        H90 stack = new H90(new Ly0[16]);
        List children = node.h(false, false, false);
        while (true) {
            // Pushes the pending children. Popping from the end means the last child pushed is
            // visited first.
            stack.f(stack.f, children);
            while (true) {
                int size = stack.f;
                if (size == 0) {
                    return;
                }
                size--;
                Ly0 child = (Ly0) stack.m(size);
                // A node for which Er.tmp holds, or whose properties contain Qy0.j, is dropped
                // together with its whole subtree.
                if (!Er.tmp(child)) {
                    Ty0 invisibleKey = Qy0.j;
                    Hy0 config = child.e;
                    u90 properties = config.c;
                    if (properties.d(invisibleKey)) {
                        continue;
                    }
                    nc0 coordinator = child.d();
                    if (coordinator == null) {
                        throw eo.e("Expected semantics node to have a coordinator.");
                    }
                    jr0 bounds = Q4.p(coordinator);
                    int left;
                    int top;
                    int right;
                    int bottom;
                    LS rect = new LS(left = Math.round(bounds.b), top = Math.round(bounds.c),
                            right = Math.round(bounds.d), bottom = Math.round(bounds.e));
                    // Bounds are rounded to ints first. A node with zero or negative width or
                    // height is dropped with its subtree, so a 10.4-wide node whose edges round to
                    // the same value is skipped.
                    if (left < right && top < bottom) {
                        Ty0 scrollByKey = Gy0.f;
                        Function2 scrollBy = (Function2) config.c.h(scrollByKey);
                        Pw0 scrollRange = (Pw0) properties.h(Qy0.u);
                        if (scrollBy != null && scrollRange != null
                                && ((Number) ((Function0) scrollRange.c).invoke()).floatValue() > 0.0F) {
                            int childDepth = depth + 1;
                            visitor.invoke(new Sw0(child, childDepth, rect, coordinator));
                            // Recursion gives the nested scan its own stack; continue then pops
                            // the next pending node without pushing this node's children here.
                            visitScrollableNodes(child, childDepth, visitor);
                            continue;
                        }
                        // A visible node that is not scrollable contributes its children, which
                        // the outer loop pushes before popping again.
                        children = child.h(false, false, false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Width is rect.d - rect.b and height is rect.e - rect.c, packed with width in the high half.
     * Left 10, right 30, top 5 and bottom 20 give width 20 and height 15.
     */
    public static final long rectSize(jr0 rect) {
        float left = rect.b;
        float width = rect.d - left;
        float height = rect.e - rect.c;
        return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
    }

    /**
     * Built once and kept in replyIcon. Unlike the other two builders, this one is created with
     * true as its second argument. The path nodes are added directly to a list instead of through
     * xL.
     */
    public static final dR getReplyIcon() {
        dR cached = AppHelpers.replyIcon;
        if (cached != null) {
            return cached;
        }
        cR builder = new cR("AutoMirrored.Filled.Reply", true);
        int defaultFillType = SO0.b;
        VC0 fill = new VC0(Wn.c);
        ArrayList nodes = new ArrayList<>(32);
        nodes.add(new Mk0(10.0F, 9.0F));
        nodes.add(new Vk0(5.0F));
        nodes.add(new Rk0(-7.0F, 7.0F));
        nodes.add(new Rk0(7.0F, 7.0F));
        nodes.add(new Uk0(-4.1F));
        nodes.add(new Pk0(5.0F, 0.0F, 8.5F, 1.6F, 11.0F, 5.1F));
        nodes.add(new Pk0(-1.0F, -5.0F, -4.0F, -10.0F, -11.0F, -11.0F));
        nodes.add(Ik0.c);
        cR.b(builder, nodes, fill);
        return AppHelpers.replyIcon = builder.c();
    }

    /**
     * Built once and kept in starIcon from a single closed path of absolute and relative line
     * segments starting at 12, 17.27.
     */
    public static final dR getStarIcon() {
        dR cached = AppHelpers.starIcon;
        if (cached != null) {
            return cached;
        }
        cR builder = new cR("Filled.Star", false);
        int defaultFillType = SO0.b;
        VC0 fill = new VC0(Wn.c);
        xL path = new xL(2);
        path.m(12.0F, 17.27F);
        path.k(18.18F, 21.0F);
        path.l(-1.64F, -7.03F);
        path.k(22.0F, 9.24F);
        path.l(-7.19F, -0.61F);
        path.k(12.0F, 2.0F);
        path.k(9.19F, 8.63F);
        path.k(2.0F, 9.24F);
        path.l(5.46F, 4.73F);
        path.k(5.82F, 21.0F);
        path.e();
        cR.b(builder, path.b, fill);
        return AppHelpers.starIcon = builder.c();
    }

    public static final void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    /**
     * Converts the 64 bits as an unsigned value. The upper 53 bits fit a double exactly and are
     * scaled by 2048, then the low 11 bits are added. For -1 this gives 2^64 - 1, which rounds to
     * 1.8446744073709552E19.
     */
    public static final double ulongToDouble(long value) {
        return (double) (value >>> 11) * 2048 + (value & 0x7ffL);
    }

    /**
     * True only when layout state and coordinates both exist and the handle position from
     * controller.k lies within the bounds, edges included. x is unpacked from the high half and y
     * from the low half.
     */
    public static final boolean isHandleVisible(rI0 controller, boolean isStartHandle) {
        GY layoutState = controller.e;
        boolean visible = false;
        if (layoutState != null) {
            VV coordinates = layoutState.d();
            if (coordinates != null) {
                jr0 bounds = rY.src(coordinates);
                long position = controller.k(isStartHandle);
                float x = Float.intBitsToFloat((int) (position >> 32));
                if (bounds.b <= x && x <= bounds.d) {
                    float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
                    if (bounds.c <= y && y <= bounds.e) {
                        visible = true;
                    }
                }
            }
        }
        return visible;
    }

    /**
     * The new ez0 is passed as both of the first two arguments to QS0.v, and the result is stored
     * in the same instance's f before it is returned.
     */
    public static ez0 sequenceIterator(Function2 block) {
        ez0 iterator = new ez0();
        iterator.f = QS0.v(iterator, iterator, block);
        return iterator;
    }

    /**
     * Keeps map entries whose aa0 value has both c and d false. It then returns, in the map's
     * iteration order, the kept keys the predicate accepts. The LinkedHashMap preserves that
     * order.
     */
    public static final ArrayList filterActiveKeys(Map map, Function1 predicate) {
        LinkedHashMap active = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            aa0 value = (aa0) entry.getValue();
            Boolean flag;
            if (value != null) {
                flag = value.c;
            } else {
                flag = null;
            }
            hT.p(flag);
            if (!flag && !value.d) {
                active.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable keys = (Iterable) active.keySet();
        ArrayList result = new ArrayList<>();
        for (Object key : keys) {
            if ((Boolean) predicate.invoke((String) key)) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Creates the node's jf0 observer on first use and stores it in node.k, so later calls reuse
     * one observer. It then passes that observer, V10.o and block to the snapshot observer found
     * through IU.msg.
     */
    public static final void observeReads(Modifier.Node node, Function0 block) {
        jf0 observer = node.k;
        if (observer == null) {
            observer = new jf0((if0) node);
            node.k = observer;
        }
        ((x4) IU.msg(node)).getSnapshotObserver().b(observer, V10.o, block);
    }

    /**
     * Because of unchecked generic erasure the cast to T is not checked at runtime, so any
     * Throwable escapes even though none is declared. It never returns; callers write throw
     * sneakyThrow(e) so the compiler treats the call as a throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
