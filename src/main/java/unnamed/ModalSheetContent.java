package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Content of a modal bottom sheet: a full-width box holding the scrolling body, plus a 56-high bar
 * pinned at the bottom center.
 */
public final class ModalSheetContent implements dM {
    public final ConnectionScope connectionScope;
    public final Dispatcher dispatcher;
    public final Dispatcher sheetState;
    public final long sheetId;
    public final ValueSupplier provider;
    public final boolean enabled;
    public final Context context;
    public final ChatViewModel chatViewModel;
    public final Dispatcher onDismiss;
    public final long sheetKey;
    public final BottomSheetState bottomSheetState;
    public final ValueSupplier contentProvider;
    public final Dispatcher isExpanded;
    public final Dispatcher isVisible;
    public final Dispatcher offset;
    public final GeohashBookmarks bookmarks;
    public final Dispatcher selected;
    public final Dispatcher pending;
    public final Handleable handleable;
    public final SheetConfig config;
    public final SheetStyle style;
    public final Dispatcher retained;
    public final Dispatcher valueSet;
    public final Dispatcher runner;
    public final ComposeState initialOffset;

    public ModalSheetContent(ConnectionScope connectionScope, Dispatcher dispatcher, Dispatcher sheetState, long sheetId, ValueSupplier provider, boolean enabled, Context context, ChatViewModel chatViewModel, Dispatcher onDismiss, long sheetKey,
                             BottomSheetState bottomSheetState, ValueSupplier contentProvider, Dispatcher isExpanded, Dispatcher isVisible, Dispatcher offset, GeohashBookmarks bookmarks, Dispatcher selected, Dispatcher pending,
                             Handleable handleable, SheetConfig config, SheetStyle style, Dispatcher retained, Dispatcher valueSet, Dispatcher runner, ComposeState initialOffset) {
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
        // When the flags report no change and composer.init() allows skipping, the whole body is
        // skipped. Otherwise both boxes are emitted.
        if ((intValue & 17) == 16 && composer.init()) {
            composer.idx();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidth = androidx.compose.foundation.layout.d.d(companion, 1.0f);
            MeasurePolicyResult measurePolicy = BoxLayout.rememberBox(ImageUtils.TOP_START, false);
            int keyHash = composer.ret;
            RelayMap locals = composer.n();
            Modifier materialized = gT.is(composer, fillWidth);
            KeepAlivePolicy.INSTANCE.getClass();
            SetDensity setDensity = ComposeUiNodeSetters.CONSTRUCTOR;
            composer.log();
            // While composer.res is true, a new layout node is created from the constructor;
            // otherwise the existing node is reused.
            if (composer.res) {
                composer.m(setDensity);
            } else {
                composer.map();
            }
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, measurePolicy);
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, locals);
            H4 setKeyHash = ComposeUiNodeSetters.SET_KEY_HASH;
            // The key hash is written only on insertion or when it differs from the stored slot
            // value, which avoids redundant node updates.
            if (composer.res || !hT.m(composer.tmp(), keyHash)) {
                Strings2.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_MODIFIER, materialized);
            androidx.compose.foundation.layout.c boxScope = androidx.compose.foundation.layout.c.b;
            FillElement fillElement = androidx.compose.foundation.layout.d.d;
            ContentPadding contentPadding = androidx.compose.foundation.layout.b.d(48, 16, 5);
            // This group key must pair with the composer.q(false) below. Every read and write of
            // the remembered body happens between them.
            composer.key(-1224400529);
            Dispatcher dispatcher = this.dispatcher;
            // Each captured value is compared against the last composition. The results are ORed,
            // so any single change rebuilds the body.
            boolean changed = composer.h(dispatcher);
            Dispatcher sheetState = this.sheetState;
            changed |= composer.h(sheetState);
            long sheetId = this.sheetId;
            changed |= composer.g(sheetId);
            ValueSupplier provider = this.provider;
            changed |= composer.h(provider);
            boolean enabled = this.enabled;
            changed |= composer.i(enabled);
            Context context = this.context;
            changed |= composer.j(context);
            ChatViewModel chatViewModel = this.chatViewModel;
            changed |= composer.j(chatViewModel);
            Dispatcher onDismiss = this.onDismiss;
            changed |= composer.h(onDismiss);
            long sheetKey = this.sheetKey;
            changed |= composer.g(sheetKey);
            BottomSheetState bottomSheetState = this.bottomSheetState;
            changed |= composer.j(bottomSheetState);
            ValueSupplier contentProvider = this.contentProvider;
            changed |= composer.h(contentProvider);
            Dispatcher isExpanded = this.isExpanded;
            changed |= composer.h(isExpanded);
            Dispatcher isVisible = this.isVisible;
            changed |= composer.h(isVisible);
            Dispatcher offset = this.offset;
            changed |= composer.h(offset);
            GeohashBookmarks bookmarks = this.bookmarks;
            changed |= composer.j(bookmarks);
            Dispatcher selected = this.selected;
            changed |= composer.h(selected);
            Dispatcher pending = this.pending;
            changed |= composer.h(pending);
            Handleable handleable = this.handleable;
            changed |= composer.j(handleable);
            SheetConfig config = this.config;
            changed |= composer.h(config);
            ConnectionScope connectionScope = this.connectionScope;
            changed |= composer.h(connectionScope);
            SheetStyle style = this.style;
            changed |= composer.j(style);
            Object body = composer.tmp();
            // Cq.b marks an empty slot, so the body is built on the first composition too. runner,
            // retained and valueSet are not compared, so changing only those keeps the previously
            // stored body.
            if (changed || body == Cq.b) {
                Dispatcher runner = this.runner;
                Dispatcher retained = this.retained;
                Dispatcher valueSet = this.valueSet;
                body = new ModalSheetBody(dispatcher, sheetId, provider, enabled, sheetState, context, chatViewModel, sheetKey, bottomSheetState, contentProvider, onDismiss, isExpanded, bookmarks, isVisible, offset, selected, pending, handleable, config, connectionScope, style, retained, valueSet, runner);
                composer.str(body);
            }
            Function1 content = (Function1) body;
            composer.q(false);
            gT.l(fillElement, connectionScope, contentPadding, false, null, null, null, false, null, content, composer, 390, 504);
            // The bar is aligned to the bottom center of the outer box, fills its width and is 56
            // tall.
            Modifier barModifier = androidx.compose.foundation.layout.d.e(androidx.compose.foundation.layout.d.d(boxScope.b(companion, ImageUtils.BOTTOM_CENTER), 1.0f), 56);
            long barColor = ((AppTheme) composer.l(AppColorsFactory.LOCAL_THEME)).barColor;
            // The background reads initialOffset during composition, so the bar's color comes from
            // the theme's barColor combined with that current value.
            Modifier barBackground = androidx.compose.foundation.b.c(barModifier, Wn.c(((Number) this.initialOffset.getValue()).floatValue(), 14, barColor), MiscUtils.POOL);
            MeasurePolicyResult barMeasurePolicy = BoxLayout.rememberBox(ImageUtils.TOP_START, false);
            int barKeyHash = composer.ret;
            RelayMap barLocals = composer.n();
            Modifier barMaterialized = gT.is(composer, barBackground);
            composer.log();
            if (composer.res) {
                composer.m(setDensity);
            } else {
                composer.map();
            }
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, barMeasurePolicy);
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, barLocals);
            if (composer.res || !hT.m(composer.tmp(), barKeyHash)) {
                Strings2.applyKeyHash(barKeyHash, composer, barKeyHash, setKeyHash);
            }
            LittleEndianReader.idx(composer, ComposeUiNodeSetters.SET_MODIFIER, barMaterialized);
            // The toggle sits at the center end of the bar with horizontal padding.
            MiscUtils.BluetoothIconToggle(contentProvider, androidx.compose.foundation.layout.b.m(boxScope.b(companion, ImageUtils.CENTER_END), 16.0f, 0.0f, 2), false, null, null, null, null, null, null, ComposableSingletons2.lambda10, composer, 805306368, 508);
            // The first call closes the bar node and the second closes the outer box. They must
            // stay in this order to match the two node starts above.
            composer.q(true);
            composer.q(true);
        }
        return Unit.INSTANCE;
    }
}
