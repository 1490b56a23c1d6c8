/*
 * Runs as a navigation destination's body. It checks the two receiver arguments, then remembers
 * one OnboardingCallback built from the view model and the controller. That callback goes to
 * OnboardingScreens.LanguageSelectionScreen as its selection handler, together with the stored
 * modifier. The remembered slot is read and written inside a replace group so its place in the
 * composition stays stable across recompositions.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import com.torrara.noghteha.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Body of the language_selection route: the language screen, whose choice goes to
 * OnboardingCallback (kind 1: save the language, back to CHECKING, apply the locale).
 */
public final class LanguageScreenContent implements Function4 {
    public final MainViewModel viewModel;
    public final OnboardingController controller;
    public final Modifier modifier;

    public LanguageScreenContent(MainViewModel viewModel, OnboardingController controller, Modifier modifier) {
        this.viewModel = viewModel;
        this.controller = controller;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue();
        Intrinsics.checkNotNullParameter((AnimatedContentScope) scope, "$this$composable");
        Intrinsics.checkNotNullParameter((NavBackStackEntry) entry, "it");
        // The callback keeps its identity until the view model or the controller changes.
        composer.startReplaceGroup(-1633490746);
        // The non-short-circuit | makes both changed() calls run every time, so the composer
        // compares and stores each key in its own slot.
        boolean keysChanged = composer.changed(this.viewModel) | composer.changed(this.controller);
        Object remembered = composer.rememberedValue();
        // An empty slot means this is the first composition. A new callback is built then or when
        // either key differs; otherwise the earlier instance is handed on unchanged.
        if (keysChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new OnboardingCallback(this.viewModel, this.controller, 1);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceGroup();
        OnboardingScreens.LanguageSelectionScreen(this.modifier, (Function1) remembered, composer, 0);
        return Unit.INSTANCE;
    }
}
