/*
 * Draws one of five Compose UI pieces, chosen by kind, when invoked with a Composer as the second
 * argument and an int of change flags as the third. The first argument is never read. Kind 0 draws
 * an appearance section: a heading, then a row of three radio buttons tied to the collected theme
 * mode, with click handlers built from a Context payload. Kind 1 draws a centered footer column
 * with an optional icon toggle. Kind 2 draws a card whose click handler comes from a view model.
 * Kind 3 draws a permission-needed message with a button tied to a sheet state. Any other kind
 * draws a styled grant-permissions label. Each body casts payload to the type it expects.
 */
package unnamed;

import androidx.compose.runtime.State;
import android.content.Context;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;

import com.torrara.noghteha.R;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Function3 whose behavior is fixed at construction, so one class can be handed to Compose as
 * five different content lambdas.
 */
public final class ComposableLambda4 implements Function3 {
    // Selects which of the merged composable bodies this instance runs.
    public final int kind;
    /**
     * The expected type depends on kind: Context for 0, a ValueSupplier that may be null for 1,
     * NotesViewModel for 2, BottomSheetState for 3, and ButtonColors otherwise. A mismatched
     * payload only fails, with ClassCastException, once invoke runs that branch.
     */
    public final Object payload;

    /**
     * Stores both values without checking them, so an unknown kind silently falls into the default
     * body.
     */
    public ComposableLambda4(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Sentinel that rememberedValue returns for a slot that has never been written. Each
        // remember block compares against it by identity, so its handler is built on first
        // composition even when nothing has changed.
        TlsPlatformUtil emptyMarker = ComposerCompanion.Empty;
        Modifier.Companion modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                {
                    // obj2 must be a Composer and obj3 a Number, or the casts throw before
                    // anything is drawn.
                    Composer composer = (Composer) obj2;
                    int intValue = ((Number) obj3).intValue();
                    // Skip recomposition when the parameters did not change.
                    if ((intValue & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String string = StringResources.getString(R.string.about_appearance, composer);
                        TextStyle textStyle = ((TypographyHolder) composer.consume(LocalColors.INSTANCE)).labelStyle;
                        long color = ColorKt.withAlpha(0.7f, 14, ((AppTheme) composer.consume(AppColorsFactory.INSTANCE)).textPrimary);
                        // Reused for the heading's extra padding argument and for the row's
                        // modifier, so the heading and the buttons line up at the same inset.
                        float horizontalPadding = 24;
                        Modifier paddedModifier = androidx.compose.foundation.layout.b.m(modifier, horizontalPadding, 0.0f, 2);
                        float spacing = 8;
                        TextComposable.Text(string, androidx.compose.foundation.layout.b.n(paddedModifier, 0.0f, horizontalPadding, 0.0f, spacing, 5), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                        // Collected once and read three times below. Each read is compared with a
                        // different constant: System, then Light, then Dark. For a Light mode,
                        // only the second button gets true.
                        State collectAsStateWithLifecycle = LazyItemSource.collectAsStateWithLifecycle(ThemeModeStore.themeMode, composer);
                        Modifier rowModifier = androidx.compose.foundation.layout.b.m(modifier, horizontalPadding, 0.0f, 2);
                        // Row layout with 8 between children and start alignment. It is built
                        // before the node starts so it can be set on the node right after
                        // creation.
                        MeasurePolicy rowMeasurePolicy = StateHolders.rowMeasurePolicy(SpacingArrangements.createWeightedSpacer(spacing), ImageUtils.START_BIAS, composer, 6);
                        // The key hash, the composition locals and the materialized modifier are
                        // captured before startReusableNode, then written onto the node in the
                        // block below.
                        int compoundKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialize = Closeables.materialize(composer, rowModifier);
                        Function0 codecConfig = ComposeUiNodeSetters.CONSTRUCTOR;
                        // Paired with the endNode at the end of this branch. Every button emitted
                        // between the two becomes a child of this row.
                        composer.startReusableNode();
                        // The first composition creates the node through the constructor function.
                        // Later compositions reuse the node already in place.
                        if (composer.getInserting()) {
                            composer.createNode(codecConfig);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, rowMeasurePolicy);
                        Updater.set(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, currentCompositionLocalMap);
                        Function2 composeOp = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        // The key hash is pushed only when inserting, or when the remembered value
                        // differs from the current hash. This skips a redundant update on ordinary
                        // recompositions.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                            BitMask.update(compoundKeyHash, composer, compoundKeyHash, composeOp);
                        }
                        Updater.set(composer, ComposeUiNodeSetters.SET_MODIFIER, materialize);
                        ThemeMode value = (ThemeMode) collectAsStateWithLifecycle.getValue();
                        boolean z2 = value == ThemeMode.System;
                        // The replaceable group wraps only the remember lookup. Its start and end
                        // must match, or the slot table gets out of step.
                        composer.startReplaceableGroup(5004770);
                        Context context = (Context) payload;
                        boolean changed5 = composer.changed(context);
                        Object rememberedValue5 = composer.rememberedValue();
                        // A new handler is built only when the context instance changed or the
                        // slot is empty. Otherwise the same object is reused, so the button sees a
                        // stable callback.
                        if (changed5 || rememberedValue5 == emptyMarker) {
                            // The second argument tells the three handlers apart: 0 for System, 1
                            // for Light and 2 for Dark, matching the order of the buttons.
                            rememberedValue5 = new ThemeOptionClick(context, 0);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        ValueSupplier onSystemClick = (ValueSupplier) rememberedValue5;
                        composer.endReplaceGroup();
                        // Each of the three buttons gets a different label style: large, medium
                        // and small.
                        SettingsRadioButton.Render(z2, onSystemClick, TextStyles.labelLarge, null, false, null, null, null, null, null, null, null, composer, 384, 0);
                        ThemeMode value2 = (ThemeMode) collectAsStateWithLifecycle.getValue();
                        boolean z3 = value2 == ThemeMode.Light;
                        composer.startReplaceableGroup(5004770);
                        boolean changed6 = composer.changed(context);
                        Object rememberedValue6 = composer.rememberedValue();
                        if (changed6 || rememberedValue6 == emptyMarker) {
                            rememberedValue6 = new ThemeOptionClick(context, 1);
                            composer.updateRememberedValue(rememberedValue6);
                        }
                        ValueSupplier onLightClick = (ValueSupplier) rememberedValue6;
                        composer.endReplaceGroup();
                        SettingsRadioButton.Render(z3, onLightClick, TextStyles.labelMedium, null, false, null, null, null, null, null, null, null, composer, 384, 0);
                        ThemeMode value3 = (ThemeMode) collectAsStateWithLifecycle.getValue();
                        boolean z4 = value3 == ThemeMode.Dark;
                        composer.startReplaceableGroup(5004770);
                        boolean changed7 = composer.changed(context);
                        Object rememberedValue7 = composer.rememberedValue();
                        if (changed7 || rememberedValue7 == emptyMarker) {
                            rememberedValue7 = new ThemeOptionClick(context, 2);
                            composer.updateRememberedValue(rememberedValue7);
                        }
                        ValueSupplier onDarkClick = (ValueSupplier) rememberedValue7;
                        composer.endReplaceGroup();
                        SettingsRadioButton.Render(z4, onDarkClick, TextStyles.labelSmall, null, false, null, null, null, null, null, null, null, composer, 384, 0);
                        // Closes the row node opened above. Leaving it out would nest the
                        // following content inside the row.
                        composer.endNode();
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) obj2;
                    int intValue2 = ((Number) obj3).intValue();
                    if ((intValue2 & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier fillElement2 = androidx.compose.foundation.layout.d.d(androidx.compose.foundation.layout.b.m(modifier, 24, 0.0f, 2), 1.0f);
                        HorizontalAlignment centerAlignment = ImageUtils.CENTER_BIAS_2;
                        // Column with 8 between children and centered horizontal alignment,
                        // applied to a modifier with 24 of horizontal padding.
                        MeasurePolicy column = ColumnLayout.Column(SpacingArrangements.createWeightedSpacer(8), centerAlignment, composer, 54);
                        int compoundKeyHash2 = composer.getCompoundKeyHash();
                        CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                        Modifier materialize2 = Closeables.materialize(composer, fillElement2);
                        Function0 codecConfig2 = ComposeUiNodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(codecConfig2);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, column);
                        Updater.set(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, currentCompositionLocalMap2);
                        Function2 composeOp2 = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash2))) {
                            BitMask.update(compoundKeyHash2, composer, compoundKeyHash2, composeOp2);
                        }
                        Updater.set(composer, ComposeUiNodeSetters.SET_MODIFIER, materialize2);
                        // Keeps the conditional toggle in its own group, so switching payload
                        // between null and non-null only changes this group.
                        composer.startReplaceableGroup(1442019478);
                        ValueSupplier valueSupplier = (ValueSupplier) payload;
                        // With a null payload no toggle is drawn, but the footer text and the
                        // spacer still are.
                        if (valueSupplier != null) {
                            PaddingValues paddingValues = IconDefaults.DEFAULT_PADDING;
                            // The tint is the theme's secondary text color at 0.6 alpha. The
                            // footer text below uses the same color at 0.7.
                            MiscUtils.BluetoothIconToggle(valueSupplier, null, false, null, IconDefaults.tint(ColorKt.withAlpha(0.6f, 14, ((AppTheme) composer.consume(AppColorsFactory.INSTANCE)).textSecondary), composer), null, null, null, null, TextStyles.bodySmall, composer, 805306368, 494);
                        }
                        composer.endReplaceGroup();
                        String string2 = StringResources.getString(R.string.about_footer, composer);
                        // Footer text size of 11, passed in the font-size slot together with the
                        // shared font family.
                        long of = DpValue.of(11);
                        FontFamily fontFamily = ButtonColors.fontFamily;
                        TextComposable.Text(string2, null, ColorKt.withAlpha(0.7f, 14, ((AppTheme) composer.consume(AppColorsFactory.INSTANCE)).textSecondary), of, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
                        // Bottom gap of 16 after the footer, inside the column node.
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.d.e(modifier, 16));
                        composer.endNode();
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) obj2;
                    int intValue3 = ((Number) obj3).intValue();
                    if ((intValue3 & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceableGroup(5004770);
                        NotesViewModel viewModel = (NotesViewModel) payload;
                        // The handler is rebuilt only when a different view model instance arrives
                        // or on first composition. Recompositions with the same instance reuse it.
                        boolean changed = composer.changed(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == emptyMarker) {
                            // Index 2 is passed along with the view model, and the resulting
                            // handler becomes the card's click action.
                            rememberedValue = new ClickHandlerFactory(viewModel, 2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ValueSupplier onClick = (ValueSupplier) rememberedValue;
                        composer.endReplaceGroup();
                        LocationNotesUi.CardSurface(onClick, composer, 0);
                    }
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) obj2;
                    int intValue4 = ((Number) obj3).intValue();
                    if ((intValue4 & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier fillElement = androidx.compose.foundation.layout.d.d(modifier, 1.0f);
                        float padding = 24;
                        // The whole column is padded by 24 on every side after being given the
                        // fill modifier.
                        Modifier paddedModifier = androidx.compose.foundation.layout.b.k(fillElement, padding);
                        HorizontalAlignment centerAlignment = ImageUtils.CENTER_BIAS_2;
                        // Top arrangement adds no spacing of its own. The gaps between the title,
                        // the message and the button come only from the explicit spacers of 16 and
                        // 24.
                        MeasurePolicy column2 = ColumnLayout.Column(SpacingArrangements.Top, centerAlignment, composer, 48);
                        int compoundKeyHash3 = composer.getCompoundKeyHash();
                        CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
                        Modifier materialize3 = Closeables.materialize(composer, paddedModifier);
                        Function0 codecConfig3 = ComposeUiNodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(codecConfig3);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, column2);
                        Updater.set(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, currentCompositionLocalMap3);
                        Function2 composeOp3 = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKeyHash3))) {
                            BitMask.update(compoundKeyHash3, composer, compoundKeyHash3, composeOp3);
                        }
                        Updater.set(composer, ComposeUiNodeSetters.SET_MODIFIER, materialize3);
                        String string3 = StringResources.getString(R.string.location_notes_unavailable_title, composer);
                        // Both keys are held in locals because each is consumed twice, once for
                        // each text.
                        CompositionLocalKey typographyKey = LocalColors.INSTANCE;
                        TextStyle textStyle2 = ((TypographyHolder) composer.consume(typographyKey)).titleStyle;
                        CompositionLocalKey appColorsFactory3 = AppColorsFactory.INSTANCE;
                        TextComposable.Text(string3, null, ((AppTheme) composer.consume(appColorsFactory3)).textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 0, 0, 65530);
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.d.e(modifier, 16));
                        String string4 = StringResources.getString(R.string.location_notes_permission_required, composer);
                        TextStyle textStyle3 = ((TypographyHolder) composer.consume(typographyKey)).bodyStyle;
                        // The permission message uses the theme's error color, while the title
                        // above uses secondary text.
                        TextComposable.Text(string4, null, ((AppTheme) composer.consume(appColorsFactory3)).textError, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, composer, 0, 0, 65530);
                        SpacerComposable.Spacer(composer, androidx.compose.foundation.layout.d.e(modifier, padding));
                        composer.startReplaceableGroup(5004770);
                        BottomSheetState sheetState = (BottomSheetState) payload;
                        boolean changed2 = composer.changed(sheetState);
                        Object rememberedValue2 = composer.rememberedValue();
                        // Same remember pattern as the other branches, keyed on the sheet state
                        // instance.
                        if (changed2 || rememberedValue2 == emptyMarker) {
                            // Index 1 is passed with the sheet state, and the resulting handler
                            // drives the button below.
                            rememberedValue2 = new BottomSheetClickFactory(sheetState, 1);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        ValueSupplier onClick = (ValueSupplier) rememberedValue2;
                        composer.endReplaceGroup();
                        MiscUtils.BluetoothButton(onClick, null, false, null, null, null, null, null, null, SheetDefaults.INSTANCE, composer, 805306368, 510);
                        composer.endNode();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) obj2;
                    int intValue5 = ((Number) obj3).intValue();
                    if ((intValue5 & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String string5 = StringResources.getString(R.string.grant_permissions, composer);
                        // Starts from the body style and overrides the weight with MEDIUM. The
                        // payload, cast to ButtonColors, is passed into the copy as well.
                        TextStyle buttonTextStyle = TextStyle.copy(((TypographyHolder) composer.consume(LocalColors.INSTANCE)).bodyStyle, 0L, 0L, FontWeights.MEDIUM, (ButtonColors) payload, 0L, null, 0L, null, null, 16777179);
                        TextComposable.Text(string5, androidx.compose.foundation.layout.b.m(modifier, 0.0f, 4, 1), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, buttonTextStyle, composer, 48, 0, 65532);
                    }
                    // Every branch returns Unit, whether it drew content or skipped to the group
                    // end.
                    return unit;
                }
        }
    }
}
