/*
 * Three-argument composable lambda whose kind picks one of seven bodies: a badge, a join-button
 * label, an account list with a surface below it, a lazy note row, a nickname row, a language row,
 * and an about section that any unmatched kind falls to. The payload and state fields carry each
 * body's inputs and are cast to whatever that kind expects, so pairing a kind with the wrong
 * arguments fails with ClassCastException during composition. Every body returns Unit. Most of
 * them first test the changed mask and skip when the composer reports nothing new.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import android.content.Context;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.semantics.Role;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.NoWhenBranchMatchedException;

import com.torrara.noghteha.R;

import java.util.List;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

public final class SettingsLambda implements Function3 {
    // Selects which composable body this instance runs.
    public final int kind;
    /**
     * First input of the chosen body: a color scheme for kinds 0 and 1, an account list for 2, a
     * note string for 3, a nickname string for 4, the dialog state for 5, and a Context for the
     * default.
     */
    public final Object payload;
    /**
     * Second input: a MutableState for kinds 0, 1, 4, 5 and the default, a String for kind 2, and
     * a NotesViewModel for kind 3.
     */
    public final Object state;

    public SettingsLambda(int kind, Object payload, Object state) {
        this.kind = kind;
        this.payload = payload;
        this.state = state;
    }

    /**
     * Kind 5 shortcut. The first argument lands in state and the second in payload, the reverse of
     * the general constructor's order.
     */
    public SettingsLambda(MutableState languageState, MutableState dialogState) {
        this.kind = 5;
        this.state = languageState;
        this.payload = dialogState;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        String subtitle;
        switch (this.kind) {
            case 0: {
                BoxScope badgedBoxScope = (BoxScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(badgedBoxScope, "$this$BadgedBox");
                // This mask test is the usual skip check. When it matches and the composer allows
                // skipping, the body is not re-run and the earlier badge is kept.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The badge takes the error color of the payload's scheme. Its content is a
                    // remembered composable lambda built over the state.
                    BadgeComposables.Badge(null, SchemeColors.error((ColorScheme) this.payload), 0L, ComposableLambdaKt.rememberComposableLambda(-1188160240, true, new ContentSlot((MutableState) this.state, 0), composer, 54), composer, 3072);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RowScope buttonScope = (RowScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String stringResource = StringResources.stringResource(R.string.join_channel, composer);
                    TextStyle textStyle = ((Typography) composer.consume(LocalColors.KEY)).getBodyMedium();
                    long color = SchemeColors.primary((ColorScheme) this.payload);
                    ColorScheme appTheme = (ColorScheme) this.payload;
                    // The label dims to onSurface at 0.38 alpha whenever the state text is blank
                    // after trimming. For example, a value of two spaces trims to length 0 and
                    // gives the dimmed color, while " a " keeps the primary color.
                    if (!(StringUtil.trim((String) ((MutableState) this.state).getValue()).toString().length() > 0)) {
                        color = ColorKt.copyWithAlpha(0.38f, 14, SchemeColors.onSurface(appTheme));
                    }
                    TextComposable.Text(stringResource, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) scope;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
                Modifier.Companion modifierCompanion = Modifier.Companion;
                Modifier paddedModifier = androidx.compose.foundation.layout.b.l(modifierCompanion, 16, 0);
                // The column node is emitted by hand: a reusable node is started, then created on
                // first insertion or reused otherwise, and given its measure policy, composition
                // locals, key hash and modifier. It stays open until the endNode after the
                // surface, so the rows, spacer and surface all become its children.
                MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(SpacingArrangements.Top, Alignments.START_BIAS_2, composer, 0);
                int keyHash = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materializedModifier = Closeables.materializeModifier(composer, paddedModifier);
                ComposeUiNode.Companion.getClass();
                Function0 constructor = ComposeUiNodeSetters.CONSTRUCTOR;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, columnPolicy);
                LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_COMPOSITION_LOCAL_MAP, localMap);
                Function2 setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                // The key hash is applied only when the node is new or the remembered hash
                // differs, so an unchanged hash costs no update.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                    Strings2.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                }
                LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MODIFIER, materializedModifier);
                // The replace group wraps the loop, so the number of rows can change between
                // compositions without disturbing the groups around it.
                composer.startReplaceGroup(-116395529);
                // Each account becomes its own row node, opened and closed within one pass: the
                // label, weighted to take the spare width, is followed by the value at half alpha.
                // The row spreads its children with space between them.
                for (Account account : (List<Account>) this.payload) {
                    Modifier rowModifier = androidx.compose.foundation.layout.b.m(androidx.compose.foundation.layout.d.d(modifierCompanion, 1.0f), 0.0f, 4, 1);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(SpacingArrangements.SpaceBetween, Alignments.START_BIAS, composer, 6);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterializedModifier = Closeables.materializeModifier(composer, rowModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 rowConstructor = ComposeUiNodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(rowConstructor);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_COMPOSITION_LOCAL_MAP, rowLocalMap);
                    Function2 rowSetKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        Strings2.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, rowSetKeyHash);
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MODIFIER, rowMaterializedModifier);
                    TextStyle labelStyle = ((Typography) composer.consume(LocalColors.KEY)).getBodySmall();
                    long labelColor = SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.INSTANCE));
                    FontWeight fontWeights = FontWeights.NORMAL;
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // A weight of 1 is capped at Float.MAX_VALUE, and the true flag makes the
                    // label fill its share of the row.
                    Modifier weight = new LayoutWeightElement(RangeUtils.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                    String label = account.label;
                    TextComposable.Text(label, weight, labelColor, 0L, null, fontWeights, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 196608, 0, 65496);
                    TextStyle valueStyle = ((Typography) composer.consume(LocalColors.KEY)).getBodySmall();
                    long valueColor = ColorKt.copyWithAlpha(0.5f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.INSTANCE)));
                    TextComposable.Text(account.value, null, valueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, composer, 0, 0, 65530);
                    composer.endNode();
                }
                composer.endReplaceGroup();
                SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.e(modifierCompanion, 12));
                // The surface spans the width on a rounded shape in the surface-variant color and
                // shows the state string through a remembered LabelContent lambda.
                LicenseSurfaces.surface(androidx.compose.foundation.layout.b.n(androidx.compose.foundation.layout.d.d(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, 16, 7), ShapeDefaults.rounded(8), SchemeColors.surfaceVariant((ColorScheme) composer.consume(AppColorsFactory.INSTANCE)), 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1416232429, true, new LabelContent((String) this.state, 1), composer, 54), composer, 12582918, 120);
                // Closes the column opened before the loop; without it the node tree would be left
                // unbalanced.
                composer.endNode();
                return Unit.INSTANCE;
            }
            case 3: {
                LazyItemScope lazyItemScope = (LazyItemScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The click handler is rebuilt only when the view model instance changes, or
                    // on first composition while the slot still holds the empty marker. Otherwise
                    // the remembered handler is reused, so the row receives a stable callback
                    // across recompositions.
                    composer.startReplaceGroup(5004770);
                    NotesViewModel notesViewModel = (NotesViewModel) this.state;
                    boolean viewModelChanged = composer.changedInstance(notesViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    Object emptyComposerMarker = ComposerConstants.EMPTY;
                    if (viewModelChanged || rememberedValue == emptyComposerMarker) {
                        rememberedValue = new ClickHandlerFactory(notesViewModel, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ValueSupplier onClick = (ValueSupplier) rememberedValue;
                    composer.endReplaceGroup();
                    // The payload string is the note shown, and the remembered handler is its
                    // click action.
                    LocationNotesUi.noteRow((String) this.payload, onClick, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ColumnScope settingsScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(settingsScope, "$this$SettingsSection");
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = StringResources.stringResource(R.string.settings_nickname, composer);
                    composer.startReplaceGroup(791328739);
                    // A non-empty nickname in the payload becomes the subtitle; an empty one falls
                    // back to the description string.
                    if (((String) this.payload).length() > 0) {
                        subtitle = (String) this.payload;
                    } else {
                        subtitle = StringResources.stringResource(R.string.settings_nickname_desc, composer);
                    }
                    // The returned slot value is compared with the empty marker, so the action
                    // over the state is built once and reused afterwards.
                    Object rememberedValue = HashCombiner.rememberStateHolder(composer, false, 5004770);
                    if (rememberedValue == ComposerConstants.EMPTY) {
                        rememberedValue = new StateUpdateAction((MutableState) this.state, 7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ValueSupplier onClick = (ValueSupplier) rememberedValue;
                    composer.endReplaceGroup();
                    WindowUtils.settingsItem(title, subtitle, onClick, composer, 384);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ColumnScope settingsScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(settingsScope, "$this$SettingsSection");
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = StringResources.stringResource(R.string.settings_app_language, composer);
                    // The row re-reads the language state on each composition, so a change to it
                    // recomposes the subtitle.
                    AppLanguage appLanguage = (AppLanguage) ((MutableState) this.state).getValue();
                    composer.startReplaceGroup(-997968842);
                    // Each language maps to a subtitle: the system option uses a string resource
                    // and the other two use fixed native labels. Any other value throws
                    // NoWhenBranchMatchedException.
                    if (appLanguage == AppLanguage.SYSTEM) {
                        subtitle = StringResources.stringResource(R.string.settings_language_system, composer);
                    } else if (appLanguage == AppLanguage.ENGLISH) {
                        subtitle = "English";
                    } else if (appLanguage == AppLanguage.PERSIAN) {
                        subtitle = "فارسی";
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    Object rememberedValue = HashCombiner.rememberStateHolder(composer, false, 5004770);
                    if (rememberedValue == ComposerConstants.EMPTY) {
                        // The action wraps the dialog state held in payload, not the language
                        // state read above.
                        rememberedValue = new StateUpdateAction((MutableState) this.payload, 8);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ValueSupplier onClick = (ValueSupplier) rememberedValue;
                    composer.endReplaceGroup();
                    WindowUtils.settingsItem(title, subtitle, onClick, composer, 384);
                }
                return Unit.INSTANCE;
            }
            default: {
                ColumnScope settingsScope = (ColumnScope) scope;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(settingsScope, "$this$SettingsSection");
                // If the caller gave no stability info for the scope, it is derived here: 4 when
                // the scope changed, 2 when not. For example, changed=16 becomes 18, and 18 & 19
                // == 18, so the body skips when the composer allows it. A changed scope gives 20,
                // which never matches.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(settingsScope) ? 4 : 2;
                }
                if ((changed & 19) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    WindowUtils.settingsHeader(StringResources.stringResource(R.string.app_name, composer), StringResources.stringResource(R.string.about_tagline, composer), composer, 0);
                    SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.e(Modifier.Companion, 8));
                    TextComposable.Text(StringResources.formattedStringResource(R.string.about_version, new Object[]{"1.0.71", 71}, composer), null, ColorKt.copyWithAlpha(0.7f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.INSTANCE))), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(LocalColors.KEY)).getBodyMedium(), composer, 0, 0, 65530);
                    SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.e(Modifier.Companion, 8));
                    TextStyle linkStyle = ((Typography) composer.consume(LocalColors.KEY)).getBodyMedium();
                    long linkColor = SchemeColors.primary((ColorScheme) composer.consume(AppColorsFactory.INSTANCE));
                    Modifier clip = ClipModifiers.clip(Modifier.Companion, ShapeDefaults.rounded(4));
                    Role interactionHandler = Roles.button();
                    composer.startReplaceGroup(-1633490746);
                    Context context = (Context) this.payload;
                    // The link handler is rebuilt when the scope changed, meaning bits 1 to 3
                    // equal 4, or when a different Context arrives. Otherwise it comes from the
                    // slot.
                    boolean invalid = ((changed & 14) == 4) | composer.changedInstance(context);
                    Object rememberedValue = composer.rememberedValue();
                    if (invalid || rememberedValue == ComposerConstants.EMPTY) {
                        rememberedValue = new SettingsActionHandler(settingsScope, context);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ValueSupplier onLinkClick = (ValueSupplier) rememberedValue;
                    composer.endReplaceGroup();
                    TextComposable.Text("homepage.example", androidx.compose.foundation.layout.b.m(androidx.compose.foundation.layout.d.q(androidx.compose.foundation.layout.d.g(androidx.compose.foundation.b.f(clip, false, null, interactionHandler, onLinkClick, 3), 48, 0.0f, 2), Alignments.CENTER_BIAS, 2), 4, 0.0f, 2), linkColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, linkStyle, composer, 6, 0, 65528);
                    SpacerComposable.spacer(composer, androidx.compose.foundation.layout.d.e(Modifier.Companion, 8));
                    TextComposable.Text(StringResources.stringResource(R.string.about_footer, composer), null, ColorKt.copyWithAlpha(0.6f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(AppColorsFactory.INSTANCE))), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(LocalColors.KEY)).getBodySmall(), composer, 0, 0, 65530);
                    Closeables.horizontalDivider(androidx.compose.foundation.layout.b.m(Modifier.Companion, 0.0f, 12, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.outline((ColorScheme) composer.consume(AppColorsFactory.INSTANCE))), composer, 6);
                    String licensesTitle = StringResources.stringResource(R.string.about_licenses_title, composer);
                    String basedOn = StringResources.stringResource(R.string.about_based_on, composer);
                    composer.startReplaceGroup(5004770);
                    // The licenses action over the state is created on first composition and taken
                    // from the slot after that.
                    Object licensesClick = composer.rememberedValue();
                    if (licensesClick == ComposerConstants.EMPTY) {
                        licensesClick = new StateUpdateAction((MutableState) this.state, 15);
                        composer.updateRememberedValue(licensesClick);
                    }
                    ValueSupplier onLicensesClick = (ValueSupplier) licensesClick;
                    composer.endReplaceGroup();
                    WindowUtils.settingsItem(licensesTitle, basedOn, onLicensesClick, composer, 384);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
