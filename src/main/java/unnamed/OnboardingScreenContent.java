/*
 * Is called by navigation with the animation scope, the back-stack entry, the composer and the
 * change flags. Picks the action's stage from kind, remembers an OnboardingStepAction built from
 * the view model and controller, and passes it as the button callback to one of two screens.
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
 * Body of two routes, by kind: 1 is permission_explanation (argument: the OnboardingFlowDependencies;
 * its button requests the missing permissions, OnboardingStepAction stage 3), 0 is error (argument:
 * the error message; its button runs the start-up check again, stage 2).
 */
public final class OnboardingScreenContent implements Function4 {
    public final Modifier modifier;
    public final Object argument;
    public final MainViewModel viewModel;
    public final OnboardingController controller;
    public final int kind;

    public OnboardingScreenContent(Modifier modifier, Object argument, MainViewModel viewModel, OnboardingController controller, int kind) {
        this.modifier = modifier;
        this.argument = argument;
        this.viewModel = viewModel;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue();
        Intrinsics.checkNotNullParameter((AnimatedContentScope) scope, "$this$composable");
        Intrinsics.checkNotNullParameter((NavBackStackEntry) entry, "it");
        // Kind 1 maps to stage 3; any other kind, such as 0, maps to stage 2.
        int stage = this.kind == 1 ? 3 : 2;
        composer.startReplaceGroup(-1633490746);
        // The non-short-circuit | makes both changed calls run on every composition, so each key
        // keeps its slot in the composer.
        boolean keysChanged = composer.changed(this.viewModel) | composer.changed(this.controller);
        Object remembered = composer.rememberedValue();
        // A new action is built on the first composition, when the slot is Empty, or when either
        // key has changed; otherwise the remembered one is reused.
        if (keysChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new OnboardingStepAction(this.viewModel, this.controller, stage);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceGroup();
        ValueSupplier action = (ValueSupplier) remembered;
        if (this.kind == 1) {
            // The argument's type follows kind, so pairing kind 1 with a
            // non-OnboardingFlowDependencies argument throws ClassCastException here.
            OnboardingFlowDependencies dependencies = (OnboardingFlowDependencies) this.argument;
            OnboardingScreens.PermissionExplanationScreen(this.modifier, dependencies.permissionManager, action, composer, 0);
        } else {
            // Every kind other than 1 treats the argument as the error message string.
            OnboardingScreens.ErrorScreen(this.modifier, (String) this.argument, action, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
