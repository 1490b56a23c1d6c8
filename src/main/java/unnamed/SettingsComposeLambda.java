/*
 * Runs one of three Compose bodies from a single Function3, picked by the mode that each
 * constructor fixes: mode 0 draws a lazy-list item for the chat view, mode 1 the contents of a
 * bottom sheet for choosing where to forward a message, and mode 2 a notification settings
 * section. The nine fields are shared slots whose meaning depends on the mode, so invoke casts
 * them back to the types its own constructor stored. Each branch first checks whether Compose may
 * skip it. It then caches callbacks through rememberedValue and updateRememberedValue, keyed on
 * the inputs they capture.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.app.Activity;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.Context;


import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.ui.ChatViewModel;

import java.util.List;
import java.util.Map;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Compose calls invoke with the receiver scope, the Composer and an Integer of change flags, and
 * every branch returns Unit.
 */
public final class SettingsComposeLambda implements Function3 {
    /**
     * Each constructor sets this to 0, 1 or 2. invoke sends every value other than 0 and 1 to the
     * settings branch, so a new mode needs its own case before default.
     */
    public final int mode;
    /**
     * Holds the view model in mode 0, the message in mode 1 and the Activity in mode 2.
     */
    public final Object target;
    public final Object state;
    public final Object map;
    public final Object context;
    /**
     * In mode 0 this must hold a LocationChannel, in mode 1 a Boolean flag that the bottom sheet
     * reads and hands to a setter, and in mode 2 a Boolean whose false value shows the
     * blocked-notifications row.
     */
    public final MutableState enabled;
    public final Object settings;
    public final Object callbacks;
    public final Object toggles;
    /**
     * Mode 0 stores a Function1 here, mode 1 a MutableState holding the chosen ForwardTarget or
     * null, and mode 2 the hide-content MutableState.
     */
    public final Object onClick;

    /**
     * Mode 0 constructor. The parameter called context is a Map, and callbacks and toggles are
     * Strings; ChatContent.k receives all of them unchanged.
     */
    public SettingsComposeLambda(ChatViewModel viewModel, List list, Map map, Map context, String callbacks, ColorScheme settings, String toggles, Function1 onClick, MutableState enabled) {
        this.mode = 0;
        this.target = viewModel;
        this.state = list;
        this.map = map;
        this.context = context;
        this.callbacks = callbacks;
        this.settings = settings;
        this.toggles = toggles;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    /**
     * Mode 1 constructor. settings and state keep the two colour schemes, map keeps the Set and
     * context the List for the destination list, callbacks the extra Map, toggles the Function2
     * run from the confirm button, and onClick the selection state.
     */
    public SettingsComposeLambda(NoghtehaMessage message, ColorScheme settings, ColorScheme colors, java.util.Set set, List list, Map extras, Function2 toggles, MutableState enabled, MutableState onClick) {
        this.mode = 1;
        this.target = message;
        this.settings = settings;
        this.state = colors;
        this.map = set;
        this.context = list;
        this.callbacks = extras;
        this.toggles = toggles;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    /**
     * Mode 2 renders the notification settings section. Every MutableState here must yield a
     * Boolean.
     */
    public SettingsComposeLambda(Activity activity, PermissionManager permissions, ActivityResultLauncher settingsMap, Context context, MutableState enabled, MutableState callbacks, MutableState toggles, MutableState settings, MutableState onClick) {
        // Slot mapping for this mode: callbacks is the master switch, toggles the sound switch,
        // settings the vibration switch and onClick the hide-content switch. state and map carry
        // the permission manager and the launcher used by the blocked row.
        this.mode = 2;
        this.target = activity;
        this.state = permissions;
        this.map = settingsMap;
        this.context = context;
        this.enabled = enabled;
        this.callbacks = callbacks;
        this.toggles = toggles;
        this.settings = settings;
        this.onClick = onClick;
    }

    /**
     * Casts obj to the branch's receiver scope, obj2 to the Composer and obj3 to the change flags.
     * A wrong pairing of mode and arguments fails with ClassCastException at these casts.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit;
        switch (this.mode) {
            case 0 -> {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int i = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // Skips only when bit 0 of the flags is clear, bit 4 is set and the composer
                // allows skipping. For flags 16, 16 & 17 is 16, so the group may be skipped. For
                // 17 or 0 the result is 17 or 0, and the body runs.
                if ((i & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else if (((LocationChannel) this.enabled.getValue()) instanceof LocationChannelOption) {
                    // Each branch uses its own group key, so switching between the two views
                    // replaces the slots instead of reusing the other branch's remembered values.
                    composer.startReplaceGroup(457997145);
                    Object b = ComposerConstants.EMPTY;
                    composer.startReplaceGroup(1849434622);
                    // On first composition the slot returns ComposerConstants.EMPTY, so a
                    // SupplierLambda(8) is built once and stored, and later passes hand the same
                    // instance to Closeables.i.
                    Object krl = composer.rememberedValue();
                    if (krl == b) {
                        krl = new SupplierLambda(8);
                        composer.updateRememberedValue(krl);
                    }
                    composer.endReplaceGroup();
                    Closeables.i((ChatViewModel) this.target, (ValueSupplier) krl, null, composer, 48);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(458270131);
                    // Passes every mode-0 slot through: the List, the two Maps, the two Strings,
                    // the colour scheme, the view model and the Function1, plus a padded Modifier
                    // and the composer.
                    ChatContent.k(androidx.compose.foundation.layout.b.n(Modifier.Companion, 0.0f, 0.0f, 0.0f, 16, 7), (List) this.state, (Map) this.map, (Map) this.context, (String) this.callbacks, (ColorScheme) this.settings, (String) this.toggles, (ChatViewModel) this.target, (Function1) this.onClick, composer, 100663302);
                    composer.endReplaceGroup();
                }
                // Both the skipped path and the drawn path return Unit.
                unit = Unit.INSTANCE;
                return unit;
            }
            case 1 -> {
                ColumnScope ModalBottomSheet = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int i2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(ModalBottomSheet, "$this$ModalBottomSheet");
                // Same skip test as mode 0, applied to the flags for the ModalBottomSheet
                // receiver.
                if ((i2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    Modifier modifierD = androidx.compose.foundation.layout.d.d(modifierCompanion, 1.0f);
                    float f = 20;
                    Modifier modifierN = androidx.compose.foundation.layout.b.n(androidx.compose.foundation.layout.b.m(modifierD, f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 32, 7);
                    // The following steps emit a column layout node by hand. They pick the measure
                    // policy, read the compound key hash and the composition locals, then start a
                    // reusable node that is created on insert and reused otherwise.
                    androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicyB = ColumnLayout.b(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), OC.r, composer2, 0);
                    int i3 = composer2.getCompoundKeyHash();
                    CompositionLocalMap relayMapN = composer2.getCurrentCompositionLocalMap();
                    Modifier modifierIs = Closeables.is(composer2, modifierN);
                    kotlin.jvm.functions.Function0 codecConfig = ComposeUiNodeSetters.c;
                    // Must be matched by endNode after the confirm button; everything emitted
                    // between the two becomes a child of this column.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(codecConfig);
                    } else {
                        composer2.useNode();
                    }
                    // Node properties are written in a fixed order: measure policy, composition
                    // locals, the compound key hash when needed, then the modifier.
                    BitMask.set(composer2, ComposeUiNodeSetters.f, columnMeasurePolicyB);
                    BitMask.set(composer2, ComposeUiNodeSetters.e, relayMapN);
                    Function2 composeOp = ComposeUiNodeSetters.g;
                    // The hash is rewritten only when inserting or when the remembered value
                    // differs. For example, if Integer 42 is already remembered during
                    // recomposition and the hash is 42, Strings2.v is not called.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(i3))) {
                        Strings2.v(i3, composer2, i3, composeOp);
                    }
                    BitMask.set(composer2, ComposeUiNodeSetters.d, modifierIs);
                    String stringIn = StringResources.in(com.torrara.noghteha.R.string.forward_message_title, composer2);
                    TextStyle textStyle = OC.o(composer2).getTitleLarge();
                    FontWeight fontWeights = FontWeights.l;
                    float f2 = 16;
                    TextComposable.c(stringIn, androidx.compose.foundation.layout.b.n(modifierCompanion, 0.0f, 0.0f, 0.0f, f2, 7), 0L, 0L, null, fontWeights, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 196656, 0, 65500);
                    // The same Boolean state feeds ByteArrays.l here, ByteArrays.b below and the
                    // confirm button's callback, so all three work on one flag.
                    MutableState dispatcher = this.enabled;
                    boolean zBooleanValue = ((Boolean) dispatcher.getValue()).booleanValue();
                    ColorScheme appTheme = (ColorScheme) this.settings;
                    NoghtehaMessage noghtehaMessage = (NoghtehaMessage) this.target;
                    ColorScheme colorPair = (ColorScheme) this.state;
                    // ByteArrays.l receives the message, the current flag value and both colour
                    // schemes.
                    ByteArrays.l(noghtehaMessage, zBooleanValue, appTheme, colorPair, composer2, 0);
                    SpacerComposable.i(composer2, androidx.compose.foundation.layout.d.e(modifierCompanion, f2));
                    boolean zBooleanValue2 = ((Boolean) dispatcher.getValue()).booleanValue();
                    composer2.startReplaceGroup(5004770);
                    Object krl2 = composer2.rememberedValue();
                    Object b2 = ComposerConstants.EMPTY;
                    // StateFlagSetter is remembered without keys, so it is built on the first pass
                    // only and keeps the first state object it captured.
                    if (krl2 == b2) {
                        krl2 = new StateFlagSetter(dispatcher, 9);
                        composer2.updateRememberedValue(krl2);
                    }
                    composer2.endReplaceGroup();
                    // The toggle gets the flag value, the cached setter, the message sender and
                    // both colour schemes.
                    ByteArrays.b(zBooleanValue2, (Function1) krl2, noghtehaMessage.getSender(), appTheme, colorPair, composer2, 48);
                    SpacerComposable.i(composer2, androidx.compose.foundation.layout.d.e(modifierCompanion, f));
                    String stringIn2 = StringResources.in(com.torrara.noghteha.R.string.forward_select_destination, composer2);
                    TextStyle textStyle2 = OC.o(composer2).getBodyLarge();
                    FontWeight fontWeights2 = FontWeights.k;
                    // This text is coloured with the first scheme's onSurface, copied with alpha
                    // 0.7.
                    TextComposable.c(stringIn2, androidx.compose.foundation.layout.b.n(modifierCompanion, 0.0f, 0.0f, 0.0f, 12, 7), ColorKt.copyWithAlpha(0.7f, 14, SchemeColors.onSurface(appTheme)), 0L, null, fontWeights2, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer2, 196656, 0, 65496);
                    Modifier modifierG = androidx.compose.foundation.layout.d.g(androidx.compose.foundation.layout.d.d(modifierCompanion, 1.0f), 0.0f, 300, 1);
                    androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical arrangementSpacingCreateWeightedSpacer = SpacingArrangements.createWeightedSpacer(8);
                    composer2.startReplaceGroup(-1224400529);
                    // The bitwise OR, rather than the short-circuit OR, makes every changed call
                    // run on each pass. The five slots are therefore checked in the same order
                    // whatever the earlier results.
                    boolean zH = composer2.changed(appTheme) | composer2.changed(colorPair) | composer2.changed(this.map) | composer2.changed(this.context) | composer2.changed(this.callbacks);
                    Object krl3 = composer2.rememberedValue();
                    if (zH || krl3 == b2) {
                        // The list content is rebuilt whenever either scheme, the Set, the List or
                        // the Map changes. The selection state in onClick is captured here but is
                        // not part of the key.
                        krl3 = new ForwardTargetListContent((java.util.Set) this.map, (List) this.context, appTheme, colorPair, (MutableState) this.onClick, (Map) this.callbacks);
                        composer2.updateRememberedValue(krl3);
                    }
                    composer2.endReplaceGroup();
                    LazyLists.lazyColumn(modifierG, null, null, false, arrangementSpacingCreateWeightedSpacer, null, null, false, null, (Function1) krl3, composer2, 24582, 494);
                    SpacerComposable.i(composer2, androidx.compose.foundation.layout.d.e(modifierCompanion, f));
                    // The confirm button is enabled only while a ForwardTarget is selected; a null
                    // value leaves it disabled.
                    boolean z = ((ForwardTarget) ((MutableState) this.onClick).getValue()) != null;
                    Modifier modifierE = androidx.compose.foundation.layout.d.e(androidx.compose.foundation.layout.d.d(modifierCompanion, 1.0f), 52);
                    androidx.compose.ui.graphics.Shape roundedCornersB = ShapeDefaults.rounded(12.0f);
                    androidx.compose.foundation.layout.PaddingValues paddingValues = Wh.b_2;
                    // Wh.b builds the button colours from the second scheme's primary, white, and
                    // the first scheme's onSurface at alpha 0.1 and 0.3.
                    androidx.compose.material3.ButtonColors colorGroupB = Wh.b(SchemeColors.primary(colorPair), TextColors.WHITE, ColorKt.copyWithAlpha(0.1f, 14, SchemeColors.onSurface(appTheme)), ColorKt.copyWithAlpha(0.3f, 14, SchemeColors.onSurface(appTheme)), composer2, 0);
                    composer2.startReplaceGroup(-1746271574);
                    Function2 function2 = (Function2) this.toggles;
                    // The callback is rebuilt only when the Function2 changes. The selection state
                    // and the flag state are taken from the pass that created it.
                    boolean zH2 = composer2.changed(function2);
                    Object krl4 = composer2.rememberedValue();
                    if (zH2 || krl4 == b2) {
                        krl4 = new ChatActionContinuation((MutableState) this.onClick, function2, dispatcher, 6);
                        composer2.updateRememberedValue(krl4);
                    }
                    composer2.endReplaceGroup();
                    // The cached ValueSupplier is passed as a method reference to its get, along
                    // with the modifier built above, the enabled flag z and a rounded shape of 12.
                    MiscUtils.BluetoothButton(((ValueSupplier) krl4)::get, modifierE, z, roundedCornersB, colorGroupB, null, null, null, null, ForwardTargetListContent.BUTTON_LABEL, composer2, 805306416, 480);
                    // Closes the column node opened by startReusableNode; every composable since
                    // then is placed inside it.
                    composer2.endNode();
                }
                unit = Unit.INSTANCE;
                return unit;
            }
            default -> {
                ColumnScope SettingsSection = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int i4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(SettingsSection, "$this$SettingsSection");
                // Same skip test, applied to the flags for the SettingsSection receiver.
                if ((i4 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The banner sits inside its own group, so the remembered slots of the rows
                    // after it stay aligned whether or not the banner is emitted.
                    composer3.startReplaceGroup(-1339352982);
                    // The blocked row and its divider appear only while the enabled state holds
                    // false.
                    if (!((Boolean) this.enabled.getValue()).booleanValue()) {
                        String stringIn3 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_blocked_title, composer3);
                        String stringIn4 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_blocked_desc, composer3);
                        composer3.startReplaceGroup(-1224400529);
                        // All four captured objects are compared by instance. If any of them
                        // differs, a new ActionRunner2 replaces the cached one for the row's
                        // action.
                        boolean zJ = composer3.changedInstance((Activity) this.target) | composer3.changedInstance((PermissionManager) this.state) | composer3.changedInstance((ActivityResultLauncher) this.map) | composer3.changedInstance((Context) this.context);
                        Object krl5 = composer3.rememberedValue();
                        Object b3 = ComposerConstants.EMPTY;
                        if (zJ || krl5 == b3) {
                            krl5 = new ActionRunner2((Activity) this.target, (PermissionManager) this.state, (ActivityResultLauncher) this.map, (Context) this.context);
                            composer3.updateRememberedValue(krl5);
                        }
                        composer3.endReplaceGroup();
                        WindowUtils.SubtitleRow(stringIn3, stringIn4, (ValueSupplier) krl5, composer3, 0);
                        // Dividers take the outline colour of the ColorScheme read from the
                        // AppColorsFactory.b composition local, copied with alpha 0.2.
                        Closeables.divider(androidx.compose.foundation.layout.b.m(Modifier.Companion, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.outline((ColorScheme) composer3.consume(AppColorsFactory.b))), composer3, 6);
                    }
                    composer3.endReplaceGroup();
                    Object b4 = ComposerConstants.EMPTY;
                    // The master switch value is read once per row. It is the checked value of the
                    // first row and the fifth argument of the sound, vibration and hide-content
                    // rows.
                    MutableState notificationsEnabled = (MutableState) this.callbacks;
                    String stringIn7 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_enabled, composer3);
                    String stringIn8 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_enabled_desc, composer3);
                    boolean zBooleanValue3 = ((Boolean) notificationsEnabled.getValue()).booleanValue();
                    composer3.startReplaceGroup(5004770);
                    boolean zJ2 = composer3.changedInstance((Context) this.context);
                    Object krl7 = composer3.rememberedValue();
                    if (zJ2 || krl7 == b4) {
                        // Each NotificationToggleCallback takes the same Context and differs only
                        // by its number: 4 to 7 for the master, sound, vibration and hide-content
                        // rows. Each number must stay with its row.
                        krl7 = new NotificationToggleCallback((Context) this.context, 4);
                        composer3.updateRememberedValue(krl7);
                    }
                    composer3.endReplaceGroup();
                    // The master row passes false as the fifth argument and 16 as the last flag,
                    // where the other rows pass the master value and 0.
                    WindowUtils.ToggleRow(stringIn7, stringIn8, zBooleanValue3, (Function1) krl7, false, composer3, 0, 16);
                    Modifier modifierM = androidx.compose.foundation.layout.b.m(Modifier.Companion, 0.0f, 8, 1);
                    // The composition local is held once and consumed again for each remaining
                    // divider, so each divider reads the current scheme.
                    ProvidableCompositionLocal codec2 = AppColorsFactory.b;
                    Closeables.divider(modifierM, 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.outline((ColorScheme) composer3.consume(codec2))), composer3, 6);
                    String stringIn9 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_sound, composer3);
                    String stringIn10 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_sound_desc, composer3);
                    boolean zBooleanValue4 = ((Boolean) ((MutableState) this.toggles).getValue()).booleanValue();
                    boolean zBooleanValue5 = ((Boolean) notificationsEnabled.getValue()).booleanValue();
                    composer3.startReplaceGroup(5004770);
                    boolean zJ3 = composer3.changedInstance((Context) this.context);
                    Object krl8 = composer3.rememberedValue();
                    if (zJ3 || krl8 == b4) {
                        krl8 = new NotificationToggleCallback((Context) this.context, 5);
                        composer3.updateRememberedValue(krl8);
                    }
                    composer3.endReplaceGroup();
                    // Sound row: its checked value comes from the toggles state, and its fifth
                    // argument is the master value.
                    WindowUtils.ToggleRow(stringIn9, stringIn10, zBooleanValue4, (Function1) krl8, zBooleanValue5, composer3, 0, 0);
                    Closeables.divider(androidx.compose.foundation.layout.b.m(Modifier.Companion, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.outline((ColorScheme) composer3.consume(codec2))), composer3, 6);
                    String stringIn11 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_vibration, composer3);
                    String stringIn12 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_vibration_desc, composer3);
                    boolean zBooleanValue6 = ((Boolean) ((MutableState) this.settings).getValue()).booleanValue();
                    boolean zBooleanValue7 = ((Boolean) notificationsEnabled.getValue()).booleanValue();
                    composer3.startReplaceGroup(5004770);
                    boolean zJ4 = composer3.changedInstance((Context) this.context);
                    Object krl9 = composer3.rememberedValue();
                    if (zJ4 || krl9 == b4) {
                        krl9 = new NotificationToggleCallback((Context) this.context, 6);
                        composer3.updateRememberedValue(krl9);
                    }
                    composer3.endReplaceGroup();
                    // Vibration row: its checked value comes from the settings state, and its
                    // fifth argument is the master value.
                    WindowUtils.ToggleRow(stringIn11, stringIn12, zBooleanValue6, (Function1) krl9, zBooleanValue7, composer3, 0, 0);
                    Closeables.divider(androidx.compose.foundation.layout.b.m(Modifier.Companion, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.outline((ColorScheme) composer3.consume(codec2))), composer3, 6);
                    String stringIn13 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_hide_content, composer3);
                    String stringIn14 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_hide_content_desc, composer3);
                    boolean zBooleanValue8 = ((Boolean) ((MutableState) this.onClick).getValue()).booleanValue();
                    boolean zBooleanValue9 = ((Boolean) notificationsEnabled.getValue()).booleanValue();
                    composer3.startReplaceGroup(5004770);
                    boolean zJ5 = composer3.changedInstance((Context) this.context);
                    Object krl10 = composer3.rememberedValue();
                    if (zJ5 || krl10 == b4) {
                        krl10 = new NotificationToggleCallback((Context) this.context, 7);
                        composer3.updateRememberedValue(krl10);
                    }
                    composer3.endReplaceGroup();
                    // Hide-content row: its checked value comes from the onClick state, and its
                    // fifth argument is the master value.
                    WindowUtils.ToggleRow(stringIn13, stringIn14, zBooleanValue8, (Function1) krl10, zBooleanValue9, composer3, 0, 0);
                    Closeables.divider(androidx.compose.foundation.layout.b.m(Modifier.Companion, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.outline((ColorScheme) composer3.consume(codec2))), composer3, 6);
                    String stringIn5 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_system, composer3);
                    String stringIn6 = StringResources.in(com.torrara.noghteha.R.string.settings_notifications_system_desc, composer3);
                    composer3.startReplaceGroup(5004770);
                    boolean zJ6 = composer3.changedInstance((Context) this.context);
                    Object krl6 = composer3.rememberedValue();
                    if (zJ6 || krl6 == b4) {
                        // The system-settings row uses SettingsActionHandler with number 5, keyed
                        // only on the Context.
                        krl6 = new SettingsActionHandler((Context) this.context, 5);
                        composer3.updateRememberedValue(krl6);
                    }
                    composer3.endReplaceGroup();
                    WindowUtils.SubtitleRow(stringIn5, stringIn6, (ValueSupplier) krl6, composer3, 0);
                    Closeables.divider(androidx.compose.foundation.layout.b.m(Modifier.Companion, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.outline((ColorScheme) composer3.consume(codec2))), composer3, 6);
                    // The section ends with a hint built from the info title and info description
                    // strings.
                    WindowUtils.HintText(StringResources.in(com.torrara.noghteha.R.string.settings_notifications_info_title, composer3), StringResources.in(com.torrara.noghteha.R.string.settings_notifications_info_desc, composer3), composer3, 0);
                }
                // Returns Unit whether the section was skipped or drawn.
                unit = Unit.INSTANCE;
                return unit;
            }
        }
    }
}
