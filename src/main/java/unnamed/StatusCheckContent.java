/*
 * Composes one onboarding route body. It remembers two click actions keyed on the view model and
 * the controller, then hands the status and both actions to the screen chosen by kind. Kind
 * decides the action variants and how status is cast, so status must have the type that kind
 * names. Any kind other than 0 is treated as the battery route; for example, kind 1 builds
 * NavigatorAction 2 and BatteryOptimizationScreen.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import com.torrara.noghteha.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Body of the location_check (kind 0, status is a LocationStatus) and battery_optimization (kind 1,
 * a BatteryOptimizationStatus) routes. The main button is OnboardingStepAction stage 0 (turn on
 * location services) or 1 (ask for the battery exemption); the second one checks again (location)
 * or skips the step (battery). isLoading shows while a request runs.
 */
public final class StatusCheckContent implements Function4 {
    public final Modifier modifier;
    public final Object status;
    public final MainViewModel viewModel;
    public final OnboardingController controller;
    public final boolean isLoading;
    public final int kind;

    public StatusCheckContent(Modifier modifier, Object status, MainViewModel viewModel, OnboardingController controller, boolean isLoading, int kind) {
        this.modifier = modifier;
        this.status = status;
        this.viewModel = viewModel;
        this.controller = controller;
        this.isLoading = isLoading;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue();
        // Both arguments are null-checked, though only the composer is used below.
        Intrinsics.checkNotNullParameter((AnimatedContentScope) scope, "$this$composable");
        Intrinsics.checkNotNullParameter((NavBackStackEntry) entry, "it");
        composer.startReplaceGroup(-1633490746);
        // The non-short-circuit | makes both changed() calls run on every composition. With || the
        // second call would be skipped whenever the first key changed, so the recorded slots would
        // not line up between compositions.
        boolean keysChanged = composer.changed(this.viewModel) | composer.changed(this.controller);
        Object remembered = composer.rememberedValue();
        // The action is rebuilt on first composition, when the slot holds the empty sentinel, or
        // whenever either key changes. Otherwise the remembered instance is reused.
        if (keysChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new OnboardingStepAction(this.viewModel, this.controller, this.kind);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceGroup();
        ValueSupplier mainAction = (ValueSupplier) remembered;
        composer.startReplaceGroup(5004770);
        boolean controllerChanged = composer.changed(this.controller);
        Object remembered2 = composer.rememberedValue();
        // The controller is the only key here, because the secondary action does not use the view
        // model.
        if (controllerChanged || remembered2 == Composer.Companion.getEmpty()) {
            // NavigatorAction kind 0 checks again, kind 2 skips the battery step.
            remembered2 = new NavigatorAction(this.controller, this.kind == 0 ? 0 : 2);
            composer.updateRememberedValue(remembered2);
        }
        composer.endReplaceGroup();
        ValueSupplier secondAction = (ValueSupplier) remembered2;
        if (this.kind == 0) {
            OnboardingScreens.LocationCheckScreen(this.modifier, (LocationStatus) this.status, mainAction, secondAction, this.isLoading, composer, 0);
        } else {
            OnboardingScreens.BatteryOptimizationScreen(this.modifier, (BatteryOptimizationStatus) this.status, mainAction, secondAction, this.isLoading, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
