/*
 * Draws a symbol-entry screen as a Compose content lambda whose branch is chosen by mode. Mode 1
 * applies the app theme and nests a mode-0 instance. Mode 0 lays out a scaffold on the theme
 * background and hands the same shared states to a ComposeLambdaBlock. Mode 2 comes from the first
 * constructor and draws one input row: a hash prefix, a text field, an icon button and a confirm
 * button. The row normalizes textState and checks it against LogLevel's length lookup and
 * AddressFormatter's allowed characters, and it enables the confirm button only when both checks
 * pass. Each action is a lambda kept in the composer and rebuilt only when its keys change.
 */
package unnamed;

import android.content.Context;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.torrara.noghteha.MainActivity;
import com.torrara.noghteha.R;

import java.util.Locale;
import java.util.Set;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.Modifier;

public final class SymbolInputContent implements Function2 {
    /**
     * Typed Object because the two constructors store different types here, and invoke casts each
     * one back by mode. For example, owner holds a CoroutineScope in mode 2 but a NavigationHolder
     * in modes 0 and 1.
     */
    public final Object owner;
    public final Object activity;
    public final Object callbacks;
    public final Object context;
    public final Object prefs;
    public final Object formState;
    public final Object validityState;
    /**
     * These four are MutableState in both constructors, so invoke reads them without casting.
     */
    public final MutableState onChange;
    public final MutableState textState;
    public final MutableState validState;
    public final MutableState clearState;
    /**
     * Chooses the branch in invoke: 0 and 1 are matched explicitly, and any other value falls to
     * the input-row branch.
     */
    public final int mode;

    /**
     * Always builds the input-row variant, because mode is fixed at 2. The sheet, connection and
     * validation objects are kept only as Object and are cast back in the default branch.
     */
    public SymbolInputContent(CoroutineScope coroutineScope, SheetState sheetState, ConnectionScope connectionScope, MutableState onChange, Context context, PreferenceStore preferenceStore, BottomSheetState bottomSheetState, ValueSupplier onValidated, MutableState textState, MutableState validState, MutableState clearState) {
        this.mode = 2;
        this.owner = coroutineScope;
        this.activity = sheetState;
        this.callbacks = connectionScope;
        this.onChange = onChange;
        this.context = context;
        this.prefs = preferenceStore;
        this.formState = bottomSheetState;
        this.validityState = onValidated;
        this.textState = textState;
        this.validState = validState;
        this.clearState = clearState;
    }

    /**
     * Builds the scaffold (0) or themed (1) variant. The states map so that case 1 can pass them
     * back in the same order to a new mode-0 instance, and each one lands in the same field again:
     * mutableState5 goes to prefs, 6 to formState and 7 to validityState.
     */
    public SymbolInputContent(NavigationHolder navigationHolder, MainActivity mainActivity, OnboardingFlowDependencies onboardingFlowDependencies, OnboardingController onboardingController, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, int i) {
        this.mode = i;
        this.owner = navigationHolder;
        this.activity = mainActivity;
        this.callbacks = onboardingFlowDependencies;
        this.onChange = mutableState;
        this.context = onboardingController;
        this.prefs = mutableState5;
        this.formState = mutableState6;
        this.validityState = mutableState7;
        this.textState = mutableState2;
        this.validState = mutableState3;
        this.clearState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch returns Unit, because this Function2 is used only for its composition side
        // effects.
        Unit unit = Unit.INSTANCE;
        Object validityState = this.validityState;
        Object formState = this.formState;
        Object prefs = this.prefs;
        Object context = this.context;
        Object callbacks = this.callbacks;
        Object activity = this.activity;
        Object owner = this.owner;
        // Every case repeats the Compose skip test. Low bits equal to 2 mean no argument changed,
        // and if the composer is also skipping, the whole group is skipped instead of redrawn.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Modifier fillModifier = androidx.compose.foundation.layout.d.d;
                    // Reads the background colour from the AppTheme composition local, so the
                    // scaffold follows the current theme.
                    long contentColor = ((AppTheme) composer.consume(AppColorsFactory.theme)).background;
                    ContentOptions contentOptions = new ContentOptions();
                    NavigationHolder navigationHolder = (NavigationHolder) owner;
                    OnboardingFlowDependencies dependencies = (OnboardingFlowDependencies) callbacks;
                    OnboardingController controller = (OnboardingController) context;
                    MutableState formStateHolder = (MutableState) formState;
                    MutableState validityStateHolder = (MutableState) validityState;
                    MainActivity mainActivity = (MainActivity) activity;
                    MutableState onChange = this.onChange;
                    MutableState textState = this.textState;
                    MutableState validState = this.validState;
                    MutableState clearState = this.clearState;
                    MutableState prefsHolder = (MutableState) prefs;
                    // The scaffold's content is a ComposeLambdaBlock built with its own mode 2,
                    // and it receives the shared states in the same order that this class stores
                    // them.
                    AppScaffold.scaffold(fillModifier, null, null, null, null, 0, contentColor, 0L, contentOptions,
                            DbUtil.tag(427778467, new ComposeLambdaBlock(navigationHolder, mainActivity, dependencies, controller, onChange, textState, validState, clearState, prefsHolder, formStateHolder, validityStateHolder, 2), composer),
                            composer, 805306374, 190);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    NavigationHolder navigationHolder2 = (NavigationHolder) owner;
                    OnboardingFlowDependencies dependencies2 = (OnboardingFlowDependencies) callbacks;
                    OnboardingController controller2 = (OnboardingController) context;
                    MutableState formStateHolder2 = (MutableState) formState;
                    MutableState validityStateHolder2 = (MutableState) validityState;
                    MainActivity mainActivity2 = (MainActivity) activity;
                    MutableState onChange2 = this.onChange;
                    MutableState textState2 = this.textState;
                    MutableState validState2 = this.validState;
                    MutableState clearState2 = this.clearState;
                    MutableState prefsHolder2 = (MutableState) prefs;
                    // Themes the subtree and renders a fresh SymbolInputContent in mode 0 inside
                    // it, so the scaffold is always drawn under ThemeColors.
                    ThemeColors.wrap(null, null, DbUtil.tag(-1229160556, new SymbolInputContent(navigationHolder2, mainActivity2, dependencies2, controller2, onChange2, textState2, validState2, clearState2, prefsHolder2, formStateHolder2, validityStateHolder2, 0), composer2), composer2, 384);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    Modifier baseModifier = Modifier.Companion;
                    // Takes Modifier.Companion, applies the full-fraction (1.0f) size modifier and
                    // then the 16 and 6 spacing to form the row's outer modifier.
                    Modifier bottomToolbar = androidx.compose.foundation.layout.b.l(androidx.compose.foundation.layout.d.d(baseModifier, 1.0f), 16, 6);
                    // The measure policy comes from an 8-unit spacer arrangement and a centred
                    // alignment, and the composer remembers it.
                    MeasurePolicy layoutState = BoxMeasurePolicy.rememberDefault(Arrangement.createWeightedSpacer(8), Alignment.CENTER_BIAS, composer3, 54);
                    // The key hash and local map are captured before the node is emitted so that
                    // they can be written into it below.
                    int currentState = composer3.getCompoundKeyHash();
                    CompositionLocalMap valueChangeHandler = composer3.getCurrentCompositionLocalMap();
                    Modifier modifier = Closeables.is(composer3, bottomToolbar);
                    ComposeUiNode.Companion.getClass();
                    Function0 chipState = ComposeUiNodeSetters.constructor;
                    // Opens a reusable layout node, which must be closed by endNode at the end of
                    // this branch. A new node is created while inserting, and the existing one is
                    // reused on recomposition.
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(chipState);
                    } else {
                        composer3.useNode();
                    }
                    // Pushes the measure policy, locals, key hash and modifier into the node. The
                    // key hash is rewritten only on insertion or when the remembered hash differs.
                    Updater.idx(composer3, ComposeUiNodeSetters.setMeasurePolicy, layoutState);
                    Updater.idx(composer3, ComposeUiNodeSetters.setLocalMap, valueChangeHandler);
                    Function2 onReset = ComposeUiNodeSetters.setKeyHash;
                    if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), currentState)) {
                        MessageFormat.applyHash(currentState, composer3, currentState, onReset);
                    }
                    Updater.idx(composer3, ComposeUiNodeSetters.setModifier, modifier);
                    // Shows the hash-symbol resource as a non-editable prefix at 60% of the theme
                    // foreground alpha.
                    String hashText = StringResources.in(R.string.hash_symbol, composer3);
                    long penaltyRate = DpValue.obj(15);
                    ButtonColorSpec fontFamily = ButtonColors.fontFamily;
                    Codec currentTheme = AppColorsFactory.theme;
                    TextComposable.text(hashText, null, Color2.withAlpha(0.6f, 14, ((AppTheme) composer3.consume(currentTheme)).foreground), penaltyRate, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 3072, 0, 130994);
                    MutableState textState3 = this.textState;
                    String text = (String) textState3.getValue();
                    long penaltyRate2 = DpValue.obj(15);
                    long penaltyRate3 = ((AppTheme) composer3.consume(currentTheme)).foreground;
                    // The field text uses the full foreground colour, with the same size and font
                    // family as the prefix.
                    TextColor textStyle = new TextColor(penaltyRate3, penaltyRate2, null, fontFamily, 0L, 0, 0L, 16777180);
                    // A weight of 1.0 passes this positive-weight check, and with fill set to true
                    // the text field takes the width left after the other children.
                    if (!(1.0f > 0.0d)) {
                        Preconditions.fail("invalid weight; must be greater than zero");
                    }
                    float endIndex = MathUtils.coerceAtMost(1.0f, Float.MAX_VALUE);
                    LayoutWeightElement weightModifier = new LayoutWeightElement(endIndex, true);
                    // The focus callback is rebuilt whenever the coroutine scope, sheet state or
                    // connection scope changes. It also captures validState.
                    composer3.startReplaceGroup(-1224400529);
                    CoroutineScope coroutineScope = (CoroutineScope) owner;
                    boolean pointsToProcess = composer3.changedInstance(coroutineScope);
                    SheetState cache = (SheetState) activity;
                    boolean successCount = pointsToProcess | composer3.changed(cache);
                    ConnectionScope connectionStates = (ConnectionScope) callbacks;
                    boolean current = successCount | composer3.changed(connectionStates);
                    Object saver = composer3.rememberedValue();
                    EmptyComposerMarker state = ComposerEmpty.INSTANCE;
                    if (current || saver == state) {
                        MutableState validState3 = this.validState;
                        saver = new UiActionLambda(coroutineScope, validState3, cache, connectionStates, 3);
                        composer3.updateRememberedValue(saver);
                    }
                    Function1 function1 = (Function1) saver;
                    composer3.endReplaceGroup();
                    // Attaches the remembered callback as a focus-change handler on top of the
                    // weight modifier.
                    Modifier focusableModifier = androidx.compose.ui.focus.b.c(weightModifier, function1);
                    composer3.startReplaceGroup(-1633490746);
                    Object tmp = composer3.rememberedValue();
                    MutableState networkList = this.clearState;
                    // The value-change handler has no keys, so it is created once per composition
                    // slot. It updates textState and clearState together.
                    if (tmp == state) {
                        tmp = new ValueChangeLambda(textState3, networkList, 2);
                        composer3.updateRememberedValue(tmp);
                    }
                    Function1 onValueChange = (Function1) tmp;
                    composer3.endReplaceGroup();
                    // The text field is single-line (true), and its extra slot is a ContentSlot
                    // that reads textState.
                    LayoutComposables.textField(text, onValueChange, focusableModifier, false, false, textStyle, null, null, true, 0, 0, null, null, null, null, DbUtil.tag(-682720816, new ContentSlot(textState3, 2), composer3), composer3, 100663344, 196608, 32472);
                    // Normalizes the raw text: it trims, lowercases with the ROOT locale and
                    // removes every '#'. For example, " #AbC " becomes "#AbC", then "#abc", then
                    // "abc".
                    String lowercase = AddressFormatter.trim((String) textState3.getValue()).toString().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowercase, "toLowerCase(...)");
                    String parsedValue = LongParser.replace(lowercase, "#", "");
                    composer3.startReplaceGroup(-1224400529);
                    // The tap action is keyed on the normalized value, onChange, the context and
                    // the preference store, so it always acts on the current text.
                    boolean isActive = composer3.changed(parsedValue);
                    MutableState connectionState = this.onChange;
                    boolean currentSecond = isActive | composer3.changed(connectionState);
                    Context localContext = (Context) context;
                    boolean contextPrefs = currentSecond | composer3.changedInstance(localContext);
                    PreferenceStore prefs2 = (PreferenceStore) prefs;
                    boolean contextPrefs2 = contextPrefs | composer3.changedInstance(prefs2);
                    Object idx = composer3.rememberedValue();
                    if (contextPrefs2 || idx == state) {
                        idx = new SymbolTapLambda(parsedValue, localContext, prefs2, connectionState);
                        composer3.updateRememberedValue(idx);
                    }
                    ValueSupplier onClick = (ValueSupplier) idx;
                    composer3.endReplaceGroup();
                    float iconSize = 48;
                    // A 48 by 48 icon button shows the lambda8 icon and runs the symbol tap
                    // action.
                    UtilsTransform.iconButton(onClick, androidx.compose.foundation.layout.d.n(baseModifier, iconSize, iconSize, 0.0f, 12), false, null, null, ComposableSingletons.lambda8, composer3, 196656, 28);
                    LevelLookup levelLookup = LogLevel.lookup;
                    levelLookup.getClass();
                    // Looks up a LogLevel from the normalized length. A null result means that
                    // length is not accepted.
                    LogLevel it = LevelLookup.forLength(parsedValue.length());
                    boolean state2 = false;
                    // The value is valid only if a level exists for its length and every character
                    // is in the allowed set. The loop breaks at the first disallowed character and
                    // leaves the result false. For an empty value the loop runs zero times, so the
                    // result depends only on forLength(0).
                    if (LevelLookup.forLength(parsedValue.length()) != null) {
                        Set current2 = AddressFormatter.allowedChars();
                        int index = 0;
                        while (true) {
                            if (index < parsedValue.length()) {
                                int errorInfo = parsedValue.charAt(index);
                                if (!current2.contains(Character.valueOf((char) errorInfo))) {
                                    break;
                                } else {
                                    index++;
                                }
                            } else {
                                state2 = it != null;
                                break;
                            }
                        }
                    }
                    boolean successState = state2;
                    composer3.startReplaceGroup(-1224400529);
                    // The level is keyed by its ordinal, with -1 standing in for null, together
                    // with the validity flag and the normalized value.
                    boolean isOverLimit = composer3.changed(successState) | composer3.changed(it == null ? -1 : it.ordinal()) | composer3.changed(parsedValue);
                    BottomSheetState sheetState = (BottomSheetState) formState;
                    boolean items = isOverLimit | composer3.changedInstance(sheetState);
                    ValueSupplier isValidPrefix = (ValueSupplier) validityState;
                    boolean length = items | composer3.changed(isValidPrefix) | composer3.changedInstance(localContext);
                    Object prefs3 = composer3.rememberedValue();
                    if (length || prefs3 == state) {
                        // The confirm action captures the validity, level, value, sheet state,
                        // validation supplier, context and clearState, and it is rebuilt when any
                        // keyed input changes.
                        prefs3 = new ValidationLambda(successState, it, parsedValue, sheetState, isValidPrefix, localContext, networkList);
                        composer3.updateRememberedValue(prefs3);
                    }
                    ValueSupplier onActionCallback = (ValueSupplier) prefs3;
                    composer3.endReplaceGroup();
                    PaddingValues buttonPadding = FieldDefaults.contentPadding;
                    Codec shape = AppColorsFactory.theme;
                    // The confirm button is enabled only when successState is true, and its
                    // colours use the accent at 12% alpha with the foreground for content.
                    MiscUtils.BluetoothButton(onActionCallback, null, successState, null, FieldDefaults.colors(Color2.withAlpha(0.12f, 14, ((AppTheme) composer3.consume(shape)).accent), ((AppTheme) composer3.consume(shape)).foreground, 0L, 0L, composer3, 12), null, null, null, null, ComposableSingletons.lambda9, composer3, 805306368, 490);
                    // Closes the node opened by startReusableNode. Leaving this out would break
                    // the composer's group structure.
                    composer3.endNode();
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
        }
        // Unit is returned even when a branch was skipped.
        return unit;
    }
}
