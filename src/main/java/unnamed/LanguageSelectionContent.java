package unnamed;

import androidx.compose.foundation.layout.FillElement;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Renders three nested layouts: a full-size root, a width-capped centered column, and an options
 * column.
 */
public final class LanguageSelectionContent implements Function2 {
    public final float maxWidth;
    public final float spacing;
    public final HapticsController navigator;
    public final B90 languageState;
    public final B90 enabledState;

    public LanguageSelectionContent(float maxWidth, float spacing, HapticsController navigator, B90 languageState, B90 enabledState) {
        this.maxWidth = maxWidth;
        this.spacing = spacing;
        this.navigator = navigator;
        this.languageState = languageState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object varargs0, Object varargs1) {
        Composer composer = (Composer) varargs0;
        // If the low two bits equal 2 and composer.init() allows it, the whole body is skipped and
        // the prior output is kept.
        if ((((Number) varargs1).intValue() & 3) == 2 && composer.init()) {
            composer.idx();
        } else {
            P70 Companion = P70.c;
            FillElement fillMaxSize = androidx.compose.foundation.layout.d.d;
            t30 measurePolicy = Rg.e(OC.j, false);
            int compoundKeyHash = composer.ret;
            Ol0 compositionLocalMap = composer.n();
            S70 modifier = gT.is(composer, fillMaxSize);
            Wq factory = yq.c;
            composer.log();
            // When composer.res is set a new node comes from factory; otherwise the existing node
            // is reused.
            if (composer.res) {
                composer.m(factory);
            } else {
                composer.map();
            }
            H4 setMeasurePolicy = yq.f;
            sZ.idx(composer, setMeasurePolicy, measurePolicy);
            H4 setLocalMap = yq.e;
            sZ.idx(composer, setLocalMap, compositionLocalMap);
            H4 setKeyHash = yq.g;
            // The key hash is written only on insert or when the stored value differs, which
            // avoids redundant updates.
            if (composer.res || !hT.m(composer.tmp(), compoundKeyHash)) {
                eo.v(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
            }
            H4 setModifier = yq.d;
            sZ.idx(composer, setModifier, modifier);
            // Width is capped at maxWidth and spacing pads the column. The same factory and
            // setters serve all three nodes.
            S70 columnModifier = androidx.compose.foundation.layout.b.l(sZ.msg(androidx.compose.foundation.layout.d.c(androidx.compose.foundation.layout.d.p(Companion,
                    this.maxWidth), 1.0F), sZ.err(composer)), spacing, 24);
            Mc centerAlignment = OC.s;
            po columnPolicy = no.b(R9.f, centerAlignment, composer, 54);
            int compoundKeyHash2 = composer.ret;
            Ol0 compositionLocalMap2 = composer.n();
            S70 modifier2 = gT.is(composer, columnModifier);
            composer.log();
            if (composer.res) {
                composer.m(factory);
            } else {
                composer.map();
            }
            sZ.idx(composer, setMeasurePolicy, columnPolicy);
            sZ.idx(composer, setLocalMap, compositionLocalMap2);
            if (composer.res || !hT.m(composer.tmp(), compoundKeyHash2)) {
                eo.v(compoundKeyHash2, composer, compoundKeyHash2, setKeyHash);
            }
            sZ.idx(composer, setModifier, modifier2);
            mY.i(composer, qo.c(0.15F));
            fJ0 titleStyle = fJ0.b(OC.o(composer).c, 0L, 0L, GK.l, null, iY.obj(-1), null, 0L, null, null, 16777083);
            PI0.c("noghteha", null, OC.m(composer).b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                    6, 0, 65530);
            mY.i(composer, androidx.compose.foundation.layout.d.e(Companion, 8));
            fJ0 subtitleStyle = OC.o(composer).k;
            PI0.c("Secure Mesh Messaging", null, Wn.c(0.7F, 14, OC.m(composer).r), 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, subtitleStyle, composer, 6, 0, 65530);
            fJ0 subtitleStyle2 = OC.o(composer).k;
            PI0.c("\u067e\u06cc\u0627\u0645\u200c\u0631\u0633\u0627\u0646 \u0627\u0645\u0646 \u0645\u0634", null,
                    Wn.c(0.7F, 14, OC.m(composer).r), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle2, composer,
                    6, 0, 65530);
            mY.i(composer, qo.c(0.15F));
            fJ0 promptStyle = OC.o(composer).h;
            GK promptWeight = GK.k;
            PI0.c("Choose your language", null, OC.m(composer).r, 0L, null, promptWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, promptStyle, composer, 196614, 0, 65498);
            mY.i(composer, androidx.compose.foundation.layout.d.e(Companion, 4));
            fJ0 promptStyle2 = OC.o(composer).h;
            PI0.c("\u0632\u0628\u0627\u0646 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                    null, OC.m(composer).r, 0L, null, promptWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, promptStyle2, composer, 196614, 0,
                    65498);
            // sectionGap separates the header, the options and the button.
            float sectionGap = 32;
            mY.i(composer, androidx.compose.foundation.layout.d.e(Companion, sectionGap));
            S70 optionsModifier = Iy0.b(androidx.compose.foundation.layout.d.d(Companion, 1.0F), false, sw0.at);
            float itemGap = 16;
            // itemGap spaces the options and also feeds the button shape.
            po optionsPolicy = no.b(R9.h(itemGap), OC.r, composer, 6);
            int compoundKeyHash3 = composer.ret;
            Ol0 compositionLocalMap3 = composer.n();
            S70 modifier3 = gT.is(composer, optionsModifier);
            composer.log();
            if (composer.res) {
                composer.m(factory);
            } else {
                composer.map();
            }
            sZ.idx(composer, setMeasurePolicy, optionsPolicy);
            sZ.idx(composer, setLocalMap, compositionLocalMap3);
            if (composer.res || !hT.m(composer.tmp(), compoundKeyHash3)) {
                eo.v(compoundKeyHash3, composer, compoundKeyHash3, setKeyHash);
            }
            sZ.idx(composer, setModifier, modifier3);
            B90 languageState = this.languageState;
            // Selection is re-read from languageState on every pass, so only one option shows as
            // selected.
            boolean englishSelected = (AppLanguage) languageState.getValue() == AppLanguage.ENGLISH;
            // The action is remembered in its own group and rebuilt only when hapticsController
            // changed or the slot is empty. Keeping one lambda stable avoids needless
            // recomposition of the option.
            composer.key(-1633490746);
            HapticsController hapticsController = this.navigator;
            boolean changed = composer.j(hapticsController);
            Object englishClick = composer.tmp();
            E5 empty = Cq.b;
            if (changed || englishClick == empty) {
                // The last argument, 0 here and 1 below, tells the shared action class which
                // option was picked.
                englishClick = new SelectLanguageAction(hapticsController, languageState, 0);
                composer.str(englishClick);
            }
            YL onEnglishClick = (YL) englishClick;
            composer.q(false);
            LanguageWidgets.languageOption(54, composer, onEnglishClick, "English", "Continue in English", englishSelected);
            boolean persianSelected = (AppLanguage) languageState.getValue() == AppLanguage.PERSIAN;
            composer.key(-1633490746);
            boolean changed2 = composer.j(hapticsController);
            Object persianClick = composer.tmp();
            if (changed2 || persianClick == empty) {
                persianClick = new SelectLanguageAction(hapticsController, languageState, 1);
                composer.str(persianClick);
            }
            YL onPersianClick = (YL) persianClick;
            composer.q(false);
            LanguageWidgets.languageOption(54, composer, onPersianClick, "\u0641\u0627\u0631\u0633\u06cc",
                    "\u0627\u062f\u0627\u0645\u0647 \u0628\u0647 \u0641\u0627\u0631\u0633\u06cc", persianSelected);
            // This closes the options column; the two closes at the end close the centered column
            // and the root. Each open must be matched by one close in the same order.
            composer.q(true);
            mY.i(composer, androidx.compose.foundation.layout.d.e(Companion, sectionGap));
            AppLanguage selected = (AppLanguage) languageState.getValue();
            ID0 enabled = this.enabledState;
            // The button is enabled only when a language is set and enabledState holds false.
            boolean buttonEnabled = selected != null && !(Boolean) enabled.getValue();
            S70 buttonModifier = androidx.compose.foundation.layout.d.e(androidx.compose.foundation.layout.d.d(Companion, 1.0F), 56);
            uu0 shape = vu0.b(itemGap);
            ai0 defaults = Wh.b_2;
            Vh colors = Wh.b(OC.m(composer).b, 0L, 0L, 0L, composer, 14);
            composer.key(-1746271574);
            boolean changed3 = composer.j(hapticsController);
            Object continueClick = composer.tmp();
            if (changed3 || continueClick == empty) {
                // ClickAction reads both states at click time rather than capturing their current
                // values.
                continueClick = new ClickAction(hapticsController, languageState, enabled, 8);
                composer.str(continueClick);
            }
            YL onContinue = (YL) continueClick;
            composer.q(false);
            lN0.i(onContinue, buttonModifier, buttonEnabled, shape, colors, null, null, null, null, Er.tag(557205890, new ContentSlot(languageState, 1), composer), composer, 805306416, 480);
            mY.i(composer, qo.c(0.2F));
            fJ0 hintStyle = OC.o(composer).m;
            PI0.c("You can change this later in Settings", null, Wn.c(0.5F, 14, OC.m(composer).r), 0L, null, null, null, 0L,
                    null, new qH0(3), 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65018);
            fJ0 hintStyle2 = OC.o(composer).m;
            PI0.c("\u0628\u0639\u062f\u0627\u064b \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u062f\u0631 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f",
                    null, Wn.c(0.5F, 14, OC.m(composer).r), 0L, null, null, null, 0L, null, new qH0(3), 0L, 0, false, 0, 0,
                    null, hintStyle2, composer, 6, 0, 65018);
            composer.q(true);
            composer.q(true);
        }
        // Both branches return the same unit value.
        return Unit.INSTANCE;
    }
}
