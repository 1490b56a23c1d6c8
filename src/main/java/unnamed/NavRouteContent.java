/*
 * Compose body for a navigation route. It remembers four callbacks: a ViewActions built from
 * navState, viewModel and navigator, a ViewModelAction, and two NavigatorActions that differ only
 * in variant, 0 and 1. Each is rebuilt only when one of its inputs has changed or nothing has been
 * remembered yet. The first callback runs as an effect tied to the bluetooth status manager. The
 * other three go to MiscUtils.renderScreen together with the analytics modifier, the bluetooth
 * status and the enabled flag. The scope and back-stack entry are only null-checked.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import com.torrara.noghteha.MainViewModel;
import androidx.compose.ui.Modifier;

public final class NavRouteContent implements Function4 {
    public final OnboardingFlowDependencies navState;
    public final MainViewModel viewModel;
    public final OnboardingController navigator;
    public final Modifier analytics;
    public final BluetoothStatus callbacks;
    public final boolean isEnabled;

    public NavRouteContent(OnboardingFlowDependencies onboardingFlowDependencies, MainViewModel mainViewModel, OnboardingController builderOptions, Modifier modifier2, BluetoothStatus bluetoothStatus, boolean enabled) {
        this.navState = onboardingFlowDependencies;
        this.viewModel = mainViewModel;
        this.navigator = builderOptions;
        this.analytics = modifier2;
        this.callbacks = bluetoothStatus;
        this.isEnabled = enabled;
    }

    @Override
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object flagsObject) {
        AnimatedContentScope noOpListener = (AnimatedContentScope) scopeObject;
        NavBackStackEntry backStackEntry2 = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) flagsObject).intValue();
        NullChecks.checkParam(noOpListener, "$this$composable");
        NullChecks.checkParam(backStackEntry2, "it");
        OnboardingFlowDependencies onboardingFlowDependencies = this.navState;
        // Each remembered value sits in its own replace group. The start and end calls must pair
        // and stay in the same order on every recomposition, so that each rememberedValue reads
        // its own slot.
        composer.startReplaceGroup(-1746271574);
        boolean navStateChanged = composer.changed(onboardingFlowDependencies);
        MainViewModel mainViewModel = this.viewModel;
        // The non-short-circuit | makes changed run for every input, so each input's slot is
        // checked and updated on every recomposition, even when an earlier input has already
        // changed.
        boolean viewModelChanged = navStateChanged | composer.changed(mainViewModel);
        OnboardingController builderOptions = this.navigator;
        boolean anyChanged = viewModelChanged | composer.changed(builderOptions);
        Object remembered = composer.rememberedValue();
        Object emptyComposerMarker = ComposerConstants.EMPTY;
        // The EMPTY marker means this slot has never been written, so on the first composition the
        // callback is always built.
        if (anyChanged || remembered == emptyComposerMarker) {
            remembered = new ViewActions(onboardingFlowDependencies, mainViewModel, builderOptions, 9);
            composer.updateRememberedValue(remembered);
        }
        Function1 callback = (Function1) remembered;
        composer.endReplaceGroup();
        // The effect is keyed on navState.bluetoothStatusManager, so the remembered callback runs
        // again only when that key changes.
        ByteArrays.runEffect(onboardingFlowDependencies.bluetoothStatusManager, callback, composer);
        composer.startReplaceGroup(-1633490746);
        // This action depends only on viewModel and navState. A new navigator alone does not
        // rebuild it.
        boolean actionChanged = composer.changed(mainViewModel) | composer.changed(onboardingFlowDependencies);
        Object remembered2 = composer.rememberedValue();
        if (actionChanged || remembered2 == emptyComposerMarker) {
            remembered2 = new ViewModelAction(7, mainViewModel, onboardingFlowDependencies);
            composer.updateRememberedValue(remembered2);
        }
        ValueSupplier viewModelSupplier = (ValueSupplier) remembered2;
        composer.endReplaceGroup();
        // This group key is used again just below. The two groups are told apart by their position
        // in the sequence, so they must not be reordered.
        composer.startReplaceGroup(5004770);
        boolean navigatorChanged = composer.changed(builderOptions);
        Object remembered3 = composer.rememberedValue();
        if (navigatorChanged || remembered3 == emptyComposerMarker) {
            remembered3 = new NavigatorAction(builderOptions, 0);
            composer.updateRememberedValue(remembered3);
        }
        ValueSupplier firstNavigatorSupplier = (ValueSupplier) remembered3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(5004770);
        boolean navigatorChanged2 = composer.changed(builderOptions);
        Object remembered4 = composer.rememberedValue();
        if (navigatorChanged2 || remembered4 == emptyComposerMarker) {
            remembered4 = new NavigatorAction(builderOptions, 1);
            composer.updateRememberedValue(remembered4);
        }
        ValueSupplier secondNavigatorSupplier = (ValueSupplier) remembered4;
        composer.endReplaceGroup();
        // The three suppliers passed here are the remembered instances, so renderScreen receives
        // the same objects until one of their inputs changes.
        MiscUtils.renderScreen(this.analytics, this.callbacks, viewModelSupplier, firstNavigatorSupplier, secondNavigatorSupplier, this.isEnabled, composer, 6);
        return Unit.INSTANCE;
    }
}
