/*
 * Draws a scrollable language-choice screen inside a Box. It shows a title, two subtitle lines,
 * two prompt lines, two selectable options wired to SelectLanguageAction, a full-width continue
 * button and two hint lines. invoke runs as a Compose content lambda. Each nested layout node is
 * opened with startReusableNode, given its measure policy, locals, key hash and modifier in that
 * order, and closed with endNode in reverse order. The three click handlers are remembered per
 * call site and rebuilt only when the HapticFeedback instance changes.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Holds layout inputs captured from the enclosing screen. Both MutableState fields are read during
 * composition, so a change to either one recomposes this content.
 */
public final class LanguageSelectionContent implements Function2 {
    public final float maxWidth;
    public final float spacing;
    /**
     * Serves as the remember key for all three click handlers and is passed into each action.
     */
    public final HapticFeedback navigator;
    public final MutableState languageState;
    /**
     * When its value is true, the continue button is disabled; it is also handed to ClickAction.
     */
    public final MutableState enabledState;

    public LanguageSelectionContent(float maxWidth, float spacing, HapticFeedback navigator, MutableState languageState, MutableState enabledState) {
        this.maxWidth = maxWidth;
        this.spacing = spacing;
        this.navigator = navigator;
        this.languageState = languageState;
        this.enabledState = enabledState;
    }

    /**
     * Called with the Composer and the changed-bits int. It emits either the whole tree or
     * nothing, and always returns Unit.
     */
    @Override
    public final Object invoke(Object varargs0, Object varargs1) {
        Composer composer = (Composer) varargs0;
        // Low two bits equal to 2 mean no input changed. For example, changed=2 gives 2&3=2, and
        // if the composer is also skipping, the body is skipped and the previously emitted nodes
        // stay.
        if ((((Number) varargs1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion Companion = Modifier.Companion;
            Modifier fillMaxSize = androidx.compose.foundation.layout.d.d;
            // The outer Box places its child at top center and does not pass its minimum
            // constraints on (second argument false).
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopCenter(), false);
            // Captured before the node starts so the key hash and composition locals can be
            // applied to the node below.
            int compoundKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = Closeables.is(composer, fillMaxSize);
            Function0 factory = ComposeUiNodeSetters.c;
            composer.startReusableNode();
            // On first composition a new layout node is created from the factory; on recomposition
            // the existing node at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNodeSetters.f;
            LittleEndianReader.idx(composer, setMeasurePolicy, measurePolicy);
            Function2 setLocalMap = ComposeUiNodeSetters.e;
            LittleEndianReader.idx(composer, setLocalMap, compositionLocalMap);
            Function2 setKeyHash = ComposeUiNodeSetters.g;
            // The key hash is written only on insert or when hT.m rejects the remembered value
            // against the current hash, so recompositions normally skip this update.
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compoundKeyHash)) {
                Strings2.v(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNodeSetters.d;
            LittleEndianReader.idx(composer, setModifier, modifier);
            // Built inside out: the maxWidth limit is applied first, then vertical scrolling with
            // a remembered ScrollState starting at 0, enabled, with default fling and no reversal,
            // then spacing.
            Modifier columnModifier = androidx.compose.foundation.layout.b.l(ScrollKt.verticalScroll(androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.p(Companion,
                    this.maxWidth), 1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), spacing, 24);
            Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
            // Children stack from the top and are centered horizontally.
            MeasurePolicy columnPolicy = no.b(Arrangement.INSTANCE.getTop(), centerAlignment, composer, 54);
            int compoundKeyHash2 = composer.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier modifier2 = Closeables.is(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            LittleEndianReader.idx(composer, setMeasurePolicy, columnPolicy);
            LittleEndianReader.idx(composer, setLocalMap, compositionLocalMap2);
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compoundKeyHash2)) {
                Strings2.v(compoundKeyHash2, composer, compoundKeyHash2, setKeyHash);
            }
            LittleEndianReader.idx(composer, setModifier, modifier2);
            // A spacer taking a 0.15 fraction of the available height pushes the title block down;
            // the same pattern with 0.2 sits above the hint lines.
            SpacerComposable.i(composer, SizeKt.fillMaxHeight(Modifier.Companion, 0.15F));
            // The title uses the theme's displayMedium style made bold, drawn in the primary
            // color.
            TextStyle titleStyle = LanguageWidgets.withWeight(LanguageWidgets.typography(composer, 0).getDisplayMedium(), FontWeight.Companion.getBold());
            TextComposable.c("noghteha", null, LanguageWidgets.primary(composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                    6, 0, 65530);
            SpacerComposable.i(composer, androidx.compose.foundation.layout.d.e(Companion, 8));
            TextStyle subtitleStyle = LanguageWidgets.typography(composer, 0).getBodyLarge();
            // Subtitle lines use bodyLarge with the onSurface color and 0.7 passed as alpha, so
            // they read fainter than the title.
            TextComposable.c("Secure Mesh Messaging", null, ColorKt.copyWithAlpha(0.7F, 14, LanguageWidgets.onSurface(composer, 0)), 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, subtitleStyle, composer, 6, 0, 65530);
            TextStyle subtitleStyle2 = LanguageWidgets.typography(composer, 0).getBodyLarge();
            TextComposable.c("\u067e\u06cc\u0627\u0645\u200c\u0631\u0633\u0627\u0646 \u0627\u0645\u0646 \u0645\u0634", null,
                    ColorKt.copyWithAlpha(0.7F, 14, LanguageWidgets.onSurface(composer, 0)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle2, composer,
                    6, 0, 65530);
            SpacerComposable.i(composer, SizeKt.fillMaxHeight(Modifier.Companion, 0.15F));
            TextStyle promptStyle = LanguageWidgets.typography(composer, 0).getTitleLarge();
            FontWeight promptWeight = FontWeight.Companion.getSemiBold();
            // Both prompt lines share one SemiBold weight, passed as the fontWeight argument over
            // the titleLarge style.
            TextComposable.c("Choose your language", null, LanguageWidgets.onSurface(composer, 0), 0L, null, promptWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, promptStyle, composer, 196614, 0, 65498);
            SpacerComposable.i(composer, androidx.compose.foundation.layout.d.e(Companion, 4));
            TextStyle promptStyle2 = LanguageWidgets.typography(composer, 0).getTitleLarge();
            TextComposable.c("\u0632\u0628\u0627\u0646 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                    null, LanguageWidgets.onSurface(composer, 0), 0L, null, promptWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, promptStyle2, composer, 196614, 0,
                    65498);
            // sectionGap is used both before and after the options; itemGap also sets the button's
            // corner shape.
            float sectionGap = 32;
            SpacerComposable.i(composer, androidx.compose.foundation.layout.d.e(Companion, sectionGap));
            // selectableGroup marks the options container as a single selection group for
            // accessibility, so the two options are announced as one set.
            Modifier optionsModifier = SelectableGroupKt.selectableGroup(androidx.compose.foundation.layout.d.d(Companion, 1.0F));
            float itemGap = 16;
            MeasurePolicy optionsPolicy = no.b(R9.h(itemGap), OC.r, composer, 6);
            int compoundKeyHash3 = composer.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMap3 = composer.getCurrentCompositionLocalMap();
            Modifier modifier3 = Closeables.is(composer, optionsModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            LittleEndianReader.idx(composer, setMeasurePolicy, optionsPolicy);
            LittleEndianReader.idx(composer, setLocalMap, compositionLocalMap3);
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), compoundKeyHash3)) {
                Strings2.v(compoundKeyHash3, composer, compoundKeyHash3, setKeyHash);
            }
            LittleEndianReader.idx(composer, setModifier, modifier3);
            MutableState languageState = this.languageState;
            // A null languageState value leaves both options unselected; only an exact ENGLISH or
            // PERSIAN match selects one.
            boolean englishSelected = (AppLanguage) languageState.getValue() == AppLanguage.ENGLISH;
            // This replace group keeps the remembered handler in its own slot. Both option groups
            // use the same key and are told apart by their position.
            composer.startReplaceGroup(-1633490746);
            HapticFeedback hapticsController = this.navigator;
            boolean changed = composer.changedInstance(hapticsController);
            Object englishClick = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Rebuilt only when the haptics instance changed or the slot is still empty.
            // languageState is not a key, so the same handler survives language changes.
            if (changed || englishClick == empty) {
                // Selector 0 belongs to the English option; the Persian handler below uses 1.
                englishClick = new SelectLanguageAction(hapticsController, languageState, 0);
                composer.updateRememberedValue(englishClick);
            }
            Function0 onEnglishClick = (Function0) englishClick;
            composer.endReplaceGroup();
            // Draws the English option with its label, description line, remembered click handler
            // and selected flag.
            LanguageWidgets.languageOption(54, composer, onEnglishClick, "English", "Continue in English", englishSelected);
            boolean persianSelected = (AppLanguage) languageState.getValue() == AppLanguage.PERSIAN;
            composer.startReplaceGroup(-1633490746);
            boolean changed2 = composer.changedInstance(hapticsController);
            Object persianClick = composer.rememberedValue();
            if (changed2 || persianClick == empty) {
                persianClick = new SelectLanguageAction(hapticsController, languageState, 1);
                composer.updateRememberedValue(persianClick);
            }
            Function0 onPersianClick = (Function0) persianClick;
            composer.endReplaceGroup();
            LanguageWidgets.languageOption(54, composer, onPersianClick, "\u0641\u0627\u0631\u0633\u06cc",
                    "\u0627\u062f\u0627\u0645\u0647 \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc", persianSelected);
            // Closes the options group node before the trailing content is added to the column.
            composer.endNode();
            SpacerComposable.i(composer, androidx.compose.foundation.layout.d.e(Companion, sectionGap));
            AppLanguage selected = (AppLanguage) languageState.getValue();
            MutableState enabled = this.enabledState;
            // Enabled only when a language is chosen and enabledState holds false. For example,
            // PERSIAN with false enables the button, while a null language or true disables it.
            boolean buttonEnabled = selected != null && !(Boolean) enabled.getValue();
            Modifier buttonModifier = androidx.compose.foundation.layout.d.e(androidx.compose.foundation.layout.d.d(Companion, 1.0F), 56);
            Shape shape = ShapeDefaults.rounded(itemGap);
            ButtonColors colors = LanguageWidgets.buttonColors(LanguageWidgets.primary(composer, 0), 0L, 0L, 0L, composer, 0, 14);
            // Uses a different replace-group key from the option handlers, with the same rule of
            // rebuilding on a new haptics instance.
            composer.startReplaceGroup(-1746271574);
            boolean changed3 = composer.changedInstance(hapticsController);
            Object continueClick = composer.rememberedValue();
            if (changed3 || continueClick == empty) {
                // The continue handler receives languageState and enabledState together, with 8 as
                // its last argument.
                continueClick = new ClickAction(hapticsController, languageState, enabled, 8);
                composer.updateRememberedValue(continueClick);
            }
            Function0 onContinue = (Function0) continueClick;
            composer.endReplaceGroup();
            // The button content comes from a remembered composable lambda with a fixed key;
            // ContentSlot is given languageState and selector 1.
            LanguageButton.button(onContinue, buttonModifier, buttonEnabled, shape, colors, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(557205890, true, new ContentSlot(languageState, 1), composer, 54), composer, 805306416, 480);
            SpacerComposable.i(composer, SizeKt.fillMaxHeight(Modifier.Companion, 0.2F));
            TextStyle hintStyle = LanguageWidgets.typography(composer, 0).getBodySmall();
            // Hint lines are centered and dimmed further, with 0.5 passed as alpha.
            TextComposable.c("You can change this later in Settings", null, ColorKt.copyWithAlpha(0.5F, 14, LanguageWidgets.onSurface(composer, 0)), 0L, null, null, null, 0L,
                    null, LanguageWidgets.center(), 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65018);
            TextStyle hintStyle2 = LanguageWidgets.typography(composer, 0).getBodySmall();
            TextComposable.c("\u0628\u0639\u062f\u0627\u064b \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u062f\u0631 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f",
                    null, ColorKt.copyWithAlpha(0.5F, 14, LanguageWidgets.onSurface(composer, 0)), 0L, null, null, null, 0L, null, LanguageWidgets.center(), 0L, 0, false, 0, 0,
                    null, hintStyle2, composer, 6, 0, 65018);
            // Closes the column node, then the outer Box node. Each endNode must pair with a
            // startReusableNode in reverse order to keep the composer's node nesting intact.
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
