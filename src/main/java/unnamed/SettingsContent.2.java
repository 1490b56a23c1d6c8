package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import android.content.Context;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.torrara.noghteha.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;

/**
 * One composable body shared by three settings items, chosen by mode: 0 is the proof-of-work
 * block, 1 the forward-to-mesh switch, anything else the message-persistence section. The three
 * Object fields are cast differently per mode, so constructor arguments must match the mode they
 * are used with.
 */
public final class SettingsContent implements dM {
    public final int mode;
    public final Object onAction;
    public final Object settings;
    public final Object state;

    /**
     * Fixes mode 1, where settings is read as the AppTheme, onAction as the ColorPair and state as
     * the MutableState holding the forward target.
     */
    public SettingsContent(AppTheme appTheme, ColorPair colorPair, MutableState dispatcher) {
        this.mode = 1;
        this.settings = appTheme;
        this.onAction = colorPair;
        this.state = dispatcher;
    }

    /**
     * Returns Unit in every mode. changedArg carries the composer change flags; each branch skips
     * its whole body when they show nothing changed and the composer allows skipping.
     */
    @Override
    public final Object d(Object receiver, Object composerArg, Object changedArg) {
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object settingsRef = this.settings;
        Object actionRef = this.onAction;
        TlsPlatformUtil tlsPlatformUtil = ComposerConstants.EMPTY;
        Object stateRef = this.state;
        switch (this.mode) {
            case 0:
                // Mode 0: stateRef must be a Context, settingsRef an AppTheme and actionRef a
                // ColorPair.
                LazyItemScope item = (LazyItemScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // Nothing changed and the composer may skip: jump to the group end
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = StringResources.text(R.string.about_pow, composer);
                    TextStyle textStyle = ((TypographyHolder) composer.consume(LocalColors.CURRENT)).bodyStyle;
                    Codec codec = AppColorsFactory.LOCAL_THEME;
                    long titleColor = Wn.c(0.7f, 14, ((AppTheme) composer.consume(codec)).headerColor);
                    Modifier titlePadding = androidx.compose.foundation.layout.b.n(androidx.compose.foundation.layout.b.m(modifierCompanion, 24, 0.0f, 2), 0.0f, 24, 0.0f, 8, 5);
                    TextComposable.text(title, titlePadding, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                    // Remembered effect: rebuilt only when the context differs from the stored one
                    // or the slot still holds the EMPTY marker kept in tlsPlatformUtil.
                    composer.startReplaceGroup(5004770);
                    Context context = (Context) stateRef;
                    boolean changed = composer.changedInstance(context);
                    Object tmp = composer.rememberedValue();
                    if (changed || tmp == tlsPlatformUtil) {
                        tmp = new ContextEffect(context, null);
                        composer.updateRememberedValue(tmp);
                    }
                    // Each composer.key(...) in this body is paired with a later q(false), and
                    // each node opened by composer.log() with a q(true); keep these pairs balanced
                    // when editing.
                    composer.endReplaceGroup();
                    Function2 effect = (Function2) tmp;
                    ByteArrays.launchEffect(composer, effect, unit);
                    MutableState powEnabled = LazyItemSource.collectAsStateWithLifecycle(PowSettings.enabled, composer);
                    State powDifficulty = LazyItemSource.collectAsStateWithLifecycle(PowSettings.difficulty, composer);
                    final SpacingArrangements createWeightedSpacer = StateHolders.createWeightedSpacer(8);
                    Modifier m = androidx.compose.foundation.layout.b.m(modifierCompanion, 24, 0.0f, 2);
                    HorizontalBias horizontalBias = ImageUtils.START_BIAS_2;
                    MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(createWeightedSpacer, horizontalBias, composer, 6);
                    int i5 = composer.getCompoundKeyHash();
                    CompositionLocalMap relayMap = composer.getCurrentCompositionLocalMap();
                    Modifier m2 = Closeables.materialize(composer, m);
                    ComposeUiNode.Companion.getClass();
                    Function0 w = ComposeUiNodeSetters.CONSTRUCTOR;
                    // Column node setup: when composer.res is set the node is built with the
                    // constructor, otherwise composer.map() runs; then measure policy, locals, key
                    // hash and modifier are written. The row and the inner column below repeat the
                    // same sequence.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(w);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, columnPolicy);
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, relayMap);
                    Function2 v = ComposeUiNodeSetters.SET_KEY_HASH;
                    // The key hash is written only on the composer.res path or when the stored
                    // value differs from the current one.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i5))) {
                        Strings2.updateKeyHash(i5, composer, i5, v);
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MODIFIER, m2);
                    final SpacingArrangements createWeightedSpacer2 = StateHolders.createWeightedSpacer(8);
                    Modifier modifier2 = modifierCompanion;
                    MeasurePolicy rowPolicy = RowLayout.measurePolicy(createWeightedSpacer2, ImageUtils.CENTER_BIAS, composer, 54);
                    int i6 = composer.getCompoundKeyHash();
                    CompositionLocalMap relayMap2 = composer.getCurrentCompositionLocalMap();
                    Modifier m3 = Closeables.materialize(composer, modifier2);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(w);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, relayMap2);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i6))) {
                        Strings2.updateKeyHash(i6, composer, i6, v);
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MODIFIER, m3);
                    // The first option is selected when proof of work is off and the second when
                    // it is on, so exactly one is checked.
                    boolean z = !((Boolean) powEnabled.getValue()).booleanValue();
                    // The click handler takes no inputs, so it is created once and then reused
                    // from the slot.
                    composer.startReplaceGroup(1849434622);
                    Object tmp2 = composer.rememberedValue();
                    if (tmp2 == tlsPlatformUtil) {
                        tmp2 = new ChoiceClick(0);
                        composer.updateRememberedValue(tmp2);
                    }
                    ValueSupplier valueSupplier = (ValueSupplier) tmp2;
                    composer.endReplaceGroup();
                    SettingsRadioButton.render(z, valueSupplier, TextStyles.bodyLarge, null, false, null, null, null, null, null, null, null, composer, 432, 0);
                    boolean booleanValue = ((Boolean) powEnabled.getValue()).booleanValue();
                    composer.startReplaceGroup(1849434622);
                    Object tmp3 = composer.rememberedValue();
                    if (tmp3 == tlsPlatformUtil) {
                        tmp3 = new ChoiceClick(1);
                        composer.updateRememberedValue(tmp3);
                    }
                    composer.endReplaceGroup();
                    SettingsRadioButton.render(booleanValue, (ValueSupplier) tmp3, FileIconUtils.rememberLambda(2350761, new PowOptionLabel((ColorPair) actionRef, powEnabled, 0), composer), null, false, null, null, null, null, null, null, null, composer, 432, 0);
                    // Closes the row node; the outer column stays open until the end of this
                    // branch.
                    composer.endNode();
                    String tip = StringResources.text(R.string.about_pow_tip, composer);
                    long p = DpValue.sp(10);
                    TextWeight textWeight = fK.f;
                    AppTheme appTheme = (AppTheme) settingsRef;
                    TextComposable.text(tip, null, Wn.c(0.6f, 14, appTheme.tipColor), p, null, null, textWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
                    // This group holds the difficulty controls, which are emitted only while proof
                    // of work is enabled.
                    composer.startReplaceGroup(641163474);
                    if (((Boolean) powEnabled.getValue()).booleanValue()) {
                        Modifier fullWidth = androidx.compose.foundation.layout.d.d(modifier2, 1.0f);
                        SpacingArrangements createWeightedSpacer3 = StateHolders.createWeightedSpacer(8);
                        MeasurePolicy columnPolicy2 = ColumnLayout.measurePolicy(createWeightedSpacer3, horizontalBias, composer, 6);
                        int i7 = composer.getCompoundKeyHash();
                        CompositionLocalMap relayMap3 = composer.getCurrentCompositionLocalMap();
                        Modifier m4 = Closeables.materialize(composer, fullWidth);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(w);
                        } else {
                            composer.useNode();
                        }
                        LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, columnPolicy2);
                        LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, relayMap3);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i7))) {
                            Strings2.updateKeyHash(i7, composer, i7, v);
                        }
                        LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MODIFIER, m4);
                        // Boxed for the format arguments of the difficulty label; intValue2 feeds
                        // the time estimate.
                        Integer difficulty = ((Number) powDifficulty.getValue()).intValue();
                        int intValue2 = ((Number) powDifficulty.getValue()).intValue();
                        composer.startReplaceGroup(-750071945);
                        Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.c)).getResources();
                        SecureRandom secureRandom = ProofOfWork.random;
                        // Rough time estimate in seconds for the chosen difficulty
                        long j2 = (intValue2 <= 0 ? 1L : 1L << intValue2) / 100000;
                        String str;
                        // Example: difficulty 20 gives 1048576 / 100000 = 10 s, and difficulty 16
                        // gives 0, shown as under a second, as is any difficulty of 0 or less.
                        // Difficulty 32 gives 42949 s, shown as 11 h 55 min with leftover seconds
                        // dropped. The days branch needs difficulty 34 or more.
                        if (j2 < 1) {
                            String string = resources.getString(R.string.pow_time_under_second);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            str = string;
                        } else if (j2 < 60) {
                            // j2 is below 60 here, so the int cast keeps its value; it both picks
                            // the plural form and fills in the number.
                            String quantityString = resources.getQuantityString(R.plurals.pow_time_seconds, (int) j2, Integer.valueOf((int) j2));
                            Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                            str = quantityString;
                        } else if (j2 < 3600) {
                            // Example: 125 s is shown as 2 minutes and 5 seconds.
                            String string2 = resources.getString(R.string.pow_time_minutes_seconds, Long.valueOf(j2 / 60), Long.valueOf(j2 % 60));
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            str = string2;
                        } else if (j2 < 86400) {
                            String string3 = resources.getString(R.string.pow_time_hours_minutes, Long.valueOf(j2 / 3600), Long.valueOf((j2 % 3600) / 60));
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            str = string3;
                        } else {
                            String string4 = resources.getString(R.string.pow_time_days_hours, Long.valueOf(j2 / 86400), Long.valueOf((j2 % 86400) / 3600));
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                            str = string4;
                        }
                        composer.endReplaceGroup();
                        TextComposable.text(StringResources.formatted(R.string.about_pow_difficulty, new Object[]{difficulty, str}, composer), null, 0L, DpValue.sp(11), null, null, textWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130998);
                        // The slider works in floats, so the int difficulty is widened.
                        float v3 = ((Number) powDifficulty.getValue()).intValue();
                        composer.startReplaceGroup(1849434622);
                        Object tmp4 = composer.rememberedValue();
                        if (tmp4 == tlsPlatformUtil) {
                            // The change callback takes no inputs, so it is created once and
                            // reused.
                            tmp4 = new DifficultyChange(0);
                            composer.updateRememberedValue(tmp4);
                        }
                        Function1 onChange = (Function1) tmp4;
                        composer.endReplaceGroup();
                        ComposeLayout layout = new ComposeLayout(0.0f, 32.0f);
                        SliderPalettes sliderPalettes = SliderPalettes.INSTANCE;
                        // Only the thumb and active track take the accent colour. Every other slot
                        // uses Wn.i unless that is the unspecified value.
                        long j3 = ((ColorPair) actionRef).accent;
                        long j4 = Wn.i;
                        SliderPalette e = SliderPalettes.fromTheme((AppTheme) composer.consume(codec));
                        // 16L is the unspecified colour; such entries fall back to the theme palette
                        long j5 = j3 != 16 ? j3 : e.thumb;
                        long j6 = j3 == 16 ? e.activeTrack : j3;
                        long j7 = j4 != 16 ? j4 : e.activeTick;
                        long j8 = j4 != 16 ? j4 : e.inactiveTrack;
                        long j9 = j4 != 16 ? j4 : e.inactiveTick;
                        long j10 = j4 != 16 ? j4 : e.disabledThumb;
                        long j11 = j4 != 16 ? j4 : e.disabledActiveTrack;
                        long j12 = j4 != 16 ? j4 : e.disabledActiveTick;
                        long j13 = j4 != 16 ? j4 : e.disabledInactiveTrack;
                        long j14 = j4 == 16 ? e.disabledInactiveTick : j4;
                        SliderView.slider(v3, onChange, null, false, layout, 33, null, new SliderPalette(j5, j6, j7, j8, j9, j10, j11, j12, j13, j14), null, composer, 196656);
                        Modifier d2 = androidx.compose.foundation.layout.d.d(modifier2, 1.0f);
                        long c3 = Wn.c(0.25f, 14, appTheme.panelColor);
                        // Bordered panel whose content is DifficultyDetails, given the theme and
                        // the difficulty state.
                        BorderBoxKt.drawBorder(d2, vu0.b(8), c3, 0L, 0.0f, 0.0f, null, FileIconUtils.rememberLambda(-885664313, new DifficultyDetails(0, appTheme, powDifficulty), composer), composer, 12582918, 120);
                        composer.endNode();
                    }
                    // Closes the optional-block group and then the outer column.
                    composer.endReplaceGroup();
                    composer.endNode();
                }
                return unit;
            case 1:
                // Mode 1: settingsRef is the AppTheme, actionRef the ColorPair and stateRef the
                // MutableState holding the forward target.
                LazyItemScope item2 = (LazyItemScope) receiver;
                Composer composer2 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item2, "$this$item");
                if ((intValue3 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ImageVector cachedIcon = AppUtils.cellTowerIcon;
                    // Build the icon once and cache it
                    if (cachedIcon == null) {
                        // Paths are added and drawn in order, and all use a solid brush in the
                        // same Wn.c colour.
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.CellTower", false);
                        int fillRule = FillRules.DEFAULT;
                        long black;
                        SolidBrush brush = new SolidBrush(black = Wn.c);
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new MoveToPathNode(7.3f, 14.7f));
                        arrayList.add(new RelativeCurvePathNode(1.2f, -1.2f));
                        arrayList.add(new CurveToPathNode(-1.0f, -1.0f, -1.5f, -2.3f, -1.5f, -3.5f));
                        arrayList.add(new CurveToPathNode(0.0f, -1.3f, 0.5f, -2.6f, 1.5f, -3.5f));
                        arrayList.add(new PathLineTo(7.3f, 5.3f));
                        arrayList.add(new CurveToPathNode(-1.3f, 1.3f, -2.0f, 3.0f, -2.0f, 4.7f));
                        arrayList.add(new ReflectiveCurvePathNode(6.0f, 13.4f, 7.3f, 14.7f));
                        arrayList.add(DefaultPaddingValues.DEFAULT);
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, brush);
                        SolidBrush brush2 = new SolidBrush(black);
                        ArrayList arrayList2 = new ArrayList(32);
                        arrayList2.add(new MoveToPathNode(19.1f, 2.9f));
                        arrayList2.add(new RelativeCurvePathNode(-1.2f, 1.2f));
                        arrayList2.add(new CurveToPathNode(1.6f, 1.6f, 2.4f, 3.8f, 2.4f, 5.9f));
                        arrayList2.add(new CurveToPathNode(0.0f, 2.1f, -0.8f, 4.3f, -2.4f, 5.9f));
                        arrayList2.add(new RelativeCurvePathNode(1.2f, 1.2f));
                        arrayList2.add(new CurveToPathNode(2.0f, -2.0f, 2.9f, -4.5f, 2.9f, -7.1f));
                        arrayList2.add(new AbsoluteCurvePathNode(22.0f, 7.4f, 21.0f, 4.9f, 19.1f, 2.9f));
                        arrayList2.add(DefaultPaddingValues.DEFAULT);
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList2, brush2);
                        SolidBrush brush3 = new SolidBrush(black);
                        ArrayList arrayList3 = new ArrayList(32);
                        arrayList3.add(new MoveToPathNode(6.1f, 4.1f));
                        arrayList3.add(new PathLineTo(4.9f, 2.9f));
                        arrayList3.add(new AbsoluteCurvePathNode(3.0f, 4.9f, 2.0f, 7.4f, 2.0f, 10.0f));
                        arrayList3.add(new CurveToPathNode(0.0f, 2.6f, 1.0f, 5.1f, 2.9f, 7.1f));
                        arrayList3.add(new RelativeCurvePathNode(1.2f, -1.2f));
                        arrayList3.add(new CurveToPathNode(-1.6f, -1.6f, -2.4f, -3.8f, -2.4f, -5.9f));
                        arrayList3.add(new AbsoluteCurvePathNode(3.7f, 7.9f, 4.5f, 5.7f, 6.1f, 4.1f));
                        arrayList3.add(DefaultPaddingValues.DEFAULT);
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList3, brush3);
                        SolidBrush brush4 = new SolidBrush(black);
                        ArrayList arrayList4 = new ArrayList(32);
                        arrayList4.add(new MoveToPathNode(16.7f, 14.7f));
                        arrayList4.add(new CurveToPathNode(1.3f, -1.3f, 2.0f, -3.0f, 2.0f, -4.7f));
                        arrayList4.add(new CurveToPathNode(-0.1f, -1.7f, -0.7f, -3.4f, -2.0f, -4.7f));
                        arrayList4.add(new RelativeCurvePathNode(-1.2f, 1.2f));
                        arrayList4.add(new CurveToPathNode(1.0f, 1.0f, 1.5f, 2.3f, 1.5f, 3.5f));
                        arrayList4.add(new CurveToPathNode(0.0f, 1.3f, -0.5f, 2.6f, -1.5f, 3.5f));
                        arrayList4.add(new PathLineTo(16.7f, 14.7f));
                        arrayList4.add(DefaultPaddingValues.DEFAULT);
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList4, brush4);
                        SolidBrush brush5 = new SolidBrush(black);
                        PathBuilder path = Strings2.startPath(14.5f, 10.0f);
                        path.g(0.0f, -1.38f, -1.12f, -2.5f, -2.5f, -2.5f);
                        path.n(9.5f, 8.62f, 9.5f, 10.0f);
                        path.g(0.0f, 0.76f, 0.34f, 1.42f, 0.87f, 1.88f);
                        path.k(7.0f, 22.0f);
                        path.j(2.0f);
                        path.l(0.67f, -2.0f);
                        path.j(4.67f);
                        path.k(15.0f, 22.0f);
                        path.j(2.0f);
                        path.l(-3.37f, -10.12f);
                        path.f(14.16f, 11.42f, 14.5f, 10.76f, 14.5f, 10.0f);
                        path.e();
                        path.m(10.33f, 18.0f);
                        path.k(12.0f, 13.0f);
                        path.l(1.67f, 5.0f);
                        path.i(10.33f);
                        path.e();
                        ImageVectorBuilder.addPath(imageVectorBuilder, path.b, brush5);
                        cachedIcon = AppUtils.cellTowerIcon = imageVectorBuilder.build();
                    }
                    String forwardTitle = StringResources.text(R.string.forward_to_mesh, composer2);
                    String forwardDesc = StringResources.text(R.string.forward_to_mesh_desc, composer2);
                    MutableState forwardState = (MutableState) stateRef;
                    // Selected only when the current target equals MeshTarget.INSTANCE.
                    boolean forwardSelected = Intrinsics.areEqual((ForwardTarget) forwardState.getValue(), MeshTarget.INSTANCE);
                    composer2.startReplaceGroup(5004770);
                    Object tmp5 = composer2.rememberedValue();
                    // Remembered with no inputs, so the action keeps the first forwardState it was
                    // created with, even if stateRef later changes.
                    if (tmp5 == tlsPlatformUtil) {
                        tmp5 = new StateUpdateAction(forwardState, 10);
                        composer2.updateRememberedValue(tmp5);
                    }
                    ValueSupplier onClick = (ValueSupplier) tmp5;
                    composer2.endReplaceGroup();
                    ByteArrays.switchItem(cachedIcon, forwardTitle, forwardDesc, forwardSelected, onClick, (AppTheme) settingsRef, (ColorPair) actionRef, 0L, composer2, 24576, 128);
                }
                return unit;
            default:
                // Default mode: stateRef is the persistence flag, and settingsRef and actionRef
                // are the dispatchers handed to the toggle and the clear action.
                SectionScope sectionScope = (SectionScope) receiver;
                Composer composer3 = (Composer) composerArg;
                int intValue4 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(sectionScope, "$this$SettingsSection");
                if ((intValue4 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    String persistenceTitle = StringResources.text(R.string.settings_message_persistence, composer3);
                    String persistenceDesc = StringResources.text(R.string.settings_message_persistence_desc, composer3);
                    State persistenceState = (MutableState) stateRef;
                    boolean booleanValue2 = ((Boolean) persistenceState.getValue()).booleanValue();
                    composer3.startReplaceGroup(-1633490746);
                    Object tmp6 = composer3.rememberedValue();
                    MutableState actions = (MutableState) actionRef;
                    if (tmp6 == tlsPlatformUtil) {
                        // Remembered once with no inputs, so it keeps the dispatchers seen on
                        // first composition.
                        tmp6 = new PersistenceToggle((MutableState) settingsRef, actions, 4);
                        composer3.updateRememberedValue(tmp6);
                    }
                    composer3.endReplaceGroup();
                    WindowUtils.ToggleRow(persistenceTitle, persistenceDesc, booleanValue2, (Function1) tmp6, false, composer3, 3072, 16);
                    Modifier m5 = androidx.compose.foundation.layout.b.m(Modifier.Companion, 0.0f, 8, 1);
                    Codec codec2 = AppColorsFactory.LOCAL_THEME;
                    Closeables.divider(m5, 0.0f, Wn.c(0.2f, 14, ((AppTheme) composer3.consume(codec2)).dividerColor), composer3, 6);
                    composer3.startReplaceGroup(1124937308);
                    // The clear-all-data card and its divider appear only while persistence is on.
                    // The group keyed just above brackets this optional content.
                    if (((Boolean) persistenceState.getValue()).booleanValue()) {
                        String clearTitle = StringResources.text(R.string.settings_clear_all_data, composer3);
                        String clearDesc = StringResources.text(R.string.settings_clear_all_data_desc, composer3);
                        composer3.startReplaceGroup(5004770);
                        Object tmp7 = composer3.rememberedValue();
                        if (tmp7 == tlsPlatformUtil) {
                            tmp7 = new ClearDataAction(actions, 10);
                            composer3.updateRememberedValue(tmp7);
                        }
                        composer3.endReplaceGroup();
                        WindowUtils.WarningCard(3456, composer3, (ValueSupplier) tmp7, clearTitle, clearDesc, true);
                        Closeables.divider(androidx.compose.foundation.layout.b.m(Modifier.Companion, 0.0f, 8, 1), 0.0f, Wn.c(0.2f, 14, ((AppTheme) composer3.consume(codec2)).dividerColor), composer3, 6);
                    }
                    composer3.endReplaceGroup();
                    // The privacy hint is shown regardless of the persistence setting.
                    WindowUtils.HintText(StringResources.text(R.string.settings_privacy_info_title, composer3), StringResources.text(R.string.settings_privacy_info_desc, composer3), composer3, 0);
                }
                return unit;
        }
    }

    /**
     * Parameters arrive as state, settings, onAction and then mode, and the mode decides how d
     * casts each Object.
     */
    public SettingsContent(Object state, Object settings, Object onAction, int mode) {
        this.mode = mode;
        this.state = state;
        this.settings = settings;
        this.onAction = onAction;
    }
}
