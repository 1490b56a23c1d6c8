/*
 * Composable body of a modal bottom sheet. Each run emits a full-width box node, fills it through
 * gT.l with a content lambda built from the captured chat, sheet and connection state, and nests a
 * themed bar node holding BluetoothIconToggle inside the same box. The content lambda, a
 * ModalSheetBody, is kept in the composer's remembered slot and rebuilt only when a compared input
 * changes. The bar's color comes from the theme's barColor and the float in initialOffset. Node
 * start, setter and end calls must stay balanced and in this order.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import android.content.Context;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.Modifier;

import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Holds every input by reference; d reads them on each composition rather than copying their
 * values.
 */
public final class ModalSheetContent implements dM {
    public final ConnectionScope connectionScope;
    public final MutableState dispatcher;
    public final MutableState sheetState;
    public final long sheetId;
    public final ValueSupplier provider;
    public final boolean enabled;
    public final Context context;
    public final ChatViewModel chatViewModel;
    public final MutableState onDismiss;
    public final long sheetKey;
    public final BottomSheetState bottomSheetState;
    public final ValueSupplier contentProvider;
    public final MutableState isExpanded;
    public final MutableState isVisible;
    public final MutableState offset;
    public final GeohashBookmarks bookmarks;
    public final MutableState selected;
    public final MutableState pending;
    public final Handleable handleable;
    public final SheetConfig config;
    public final SheetStyle style;
    public final MutableState retained;
    public final MutableState valueSet;
    public final MutableState runner;
    /**
     * Its value is read inside d, so the bar color follows the latest value, not the one present
     * at construction.
     */
    public final State initialOffset;

    /**
     * Only stores the arguments; nothing is composed until the composer invokes d.
     */
    public ModalSheetContent(ConnectionScope connectionScope, MutableState dispatcher, MutableState sheetState, long sheetId, ValueSupplier provider, boolean enabled, Context context, ChatViewModel chatViewModel, MutableState onDismiss, long sheetKey,
                             BottomSheetState bottomSheetState, ValueSupplier contentProvider, MutableState isExpanded, MutableState isVisible, MutableState offset, GeohashBookmarks bookmarks, MutableState selected, MutableState pending,
                             Handleable handleable, SheetConfig config, SheetStyle style, MutableState retained, MutableState valueSet, MutableState runner, State initialOffset) {
        this.connectionScope = connectionScope;
        this.dispatcher = dispatcher;
        this.sheetState = sheetState;
        this.sheetId = sheetId;
        this.provider = provider;
        this.enabled = enabled;
        this.context = context;
        this.chatViewModel = chatViewModel;
        this.onDismiss = onDismiss;
        this.sheetKey = sheetKey;
        this.bottomSheetState = bottomSheetState;
        this.contentProvider = contentProvider;
        this.isExpanded = isExpanded;
        this.isVisible = isVisible;
        this.offset = offset;
        this.bookmarks = bookmarks;
        this.selected = selected;
        this.pending = pending;
        this.handleable = handleable;
        this.config = config;
        this.style = style;
        this.retained = retained;
        this.valueSet = valueSet;
        this.runner = runner;
        this.initialOffset = initialOffset;
    }

    @Override
    public final Object d(Object scopeArg, Object composerArg, Object flagsArg) {
        ModalSheetScope sheetScope = (ModalSheetScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        hT.s(sheetScope, "$this$ModalBottomSheet");
        // Skipping happens only when bit 0 of the flags is clear, bit 4 is set and the composer
        // reports that it may skip; for example, flags 16 skips, while 17 or 0 emits the whole
        // tree again.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidth = androidx.compose.foundation.layout.d.d(companion, 1.0f);
            MeasurePolicy measurePolicy = BoxLayout.rememberBox(ImageUtils.TOP_START, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Closeables.is(composer, fillWidth);
            ComposeUiNode.Companion.getClass();
            Function0 setDensity = ComposeUiNodeSetters.CONSTRUCTOR;
            // On first insertion the node is built with the CONSTRUCTOR function held in
            // setDensity; later compositions reuse the existing node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(setDensity);
            } else {
                composer.useNode();
            }
            // Setters run in a fixed order: measure policy, locals, key hash, then the
            // materialized modifier.
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, measurePolicy);
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, locals);
            Function2 setKeyHash = ComposeUiNodeSetters.SET_KEY_HASH;
            // The key hash is written only on insertion or when the remembered value differs from
            // keyHash, so an unchanged node is not rewritten.
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), keyHash)) {
                Strings2.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_MODIFIER, materialized);
            androidx.compose.foundation.layout.c boxScope = androidx.compose.foundation.layout.c.b;
            Modifier fillElement = androidx.compose.foundation.layout.d.d;
            ContentPadding contentPadding = androidx.compose.foundation.layout.b.d(48, 16, 5);
            // This replace group encloses only the remembered content lambda and must close with
            // endReplaceGroup before gT.l is called, so the slot sits at the same position on
            // every pass.
            composer.startReplaceGroup(-1224400529);
            MutableState dispatcher = this.dispatcher;
            // Uses |= rather than ||, so every changed call runs on each pass; each call records
            // its value in the slot table, and skipping one would shift the slots read after it.
            // changedInstance compares by identity, changed by equality.
            boolean changed = composer.changed(dispatcher);
            MutableState sheetState = this.sheetState;
            changed |= composer.changed(sheetState);
            long sheetId = this.sheetId;
            changed |= composer.changed(sheetId);
            ValueSupplier provider = this.provider;
            changed |= composer.changed(provider);
            boolean enabled = this.enabled;
            changed |= composer.changed(enabled);
            Context context = this.context;
            changed |= composer.changedInstance(context);
            ChatViewModel chatViewModel = this.chatViewModel;
            changed |= composer.changedInstance(chatViewModel);
            MutableState onDismiss = this.onDismiss;
            changed |= composer.changed(onDismiss);
            long sheetKey = this.sheetKey;
            changed |= composer.changed(sheetKey);
            BottomSheetState bottomSheetState = this.bottomSheetState;
            changed |= composer.changedInstance(bottomSheetState);
            ValueSupplier contentProvider = this.contentProvider;
            changed |= composer.changed(contentProvider);
            MutableState isExpanded = this.isExpanded;
            changed |= composer.changed(isExpanded);
            MutableState isVisible = this.isVisible;
            changed |= composer.changed(isVisible);
            MutableState offset = this.offset;
            changed |= composer.changed(offset);
            GeohashBookmarks bookmarks = this.bookmarks;
            changed |= composer.changedInstance(bookmarks);
            MutableState selected = this.selected;
            changed |= composer.changed(selected);
            MutableState pending = this.pending;
            changed |= composer.changed(pending);
            Handleable handleable = this.handleable;
            changed |= composer.changedInstance(handleable);
            SheetConfig config = this.config;
            changed |= composer.changed(config);
            ConnectionScope connectionScope = this.connectionScope;
            changed |= composer.changed(connectionScope);
            SheetStyle style = this.style;
            changed |= composer.changedInstance(style);
            Object body = composer.rememberedValue();
            // Composer.Empty marks an empty slot, so the body is built on the first composition too. runner,
            // retained and valueSet are not compared, so changing only those keeps the previously
            // stored body.
            if (changed || body == Composer.Companion.getEmpty()) {
                MutableState runner = this.runner;
                MutableState retained = this.retained;
                MutableState valueSet = this.valueSet;
                // ModalSheetBody takes its inputs in its own order, which differs from this
                // class's field order, so new inputs must be placed to match its constructor.
                body = new ModalSheetBody(dispatcher, sheetId, provider, enabled, sheetState, context, chatViewModel, sheetKey, bottomSheetState, contentProvider, onDismiss, isExpanded, bookmarks, isVisible, offset, selected, pending, handleable, config, connectionScope, style, retained, valueSet, runner);
                composer.updateRememberedValue(body);
            }
            Function1 content = (Function1) body;
            composer.endReplaceGroup();
            // fillElement, connectionScope, contentPadding and the content lambda go to gT.l. It
            // runs inside the open outer node, so whatever it emits comes before the bar.
            gT.l(fillElement, connectionScope, contentPadding, false, null, null, null, false, null, content, composer, 390, 504);
            // The bar modifier is built from the box scope with ImageUtils.BOTTOM_CENTER, then
            // passed through the 1.0f and 56 helpers.
            Modifier barModifier = androidx.compose.foundation.layout.d.e(androidx.compose.foundation.layout.d.d(boxScope.b(companion, ImageUtils.BOTTOM_CENTER), 1.0f), 56);
            // Reading LOCAL_THEME through consume ties this composition to the provided AppTheme,
            // so barColor follows theme changes.
            long barColor = ((AppTheme) composer.consume(AppColorsFactory.LOCAL_THEME)).barColor;
            Modifier barBackground = androidx.compose.foundation.b.c(barModifier, Wn.c(((Number) this.initialOffset.getValue()).floatValue(), 14, barColor), MiscUtils.POOL);
            MeasurePolicy barMeasurePolicy = BoxLayout.rememberBox(ImageUtils.TOP_START, false);
            int barKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap barLocals = composer.getCurrentCompositionLocalMap();
            Modifier barMaterialized = Closeables.is(composer, barBackground);
            // The bar node starts while the outer node is still open, so it becomes a child of the
            // outer box; it reuses setDensity and setKeyHash from the outer node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(setDensity);
            } else {
                composer.useNode();
            }
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, barMeasurePolicy);
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, barLocals);
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), barKeyHash)) {
                Strings2.applyKeyHash(barKeyHash, composer, barKeyHash, setKeyHash);
            }
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_MODIFIER, barMaterialized);
            // The toggle is given contentProvider and a modifier built from ImageUtils.CENTER_END
            // and 16.0f.
            MiscUtils.BluetoothIconToggle(contentProvider, androidx.compose.foundation.layout.b.m(boxScope.b(companion, ImageUtils.CENTER_END), 16.0f, 0.0f, 2), false, null, null, null, null, null, null, ComposableSingletons2.lambda10, composer, 805306368, 508);
            // The first endNode closes the bar node and the second closes the outer box; each must
            // pair with one startReusableNode above.
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
