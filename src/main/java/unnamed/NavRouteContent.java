package unnamed;

import kotlin.jvm.functions.Function4;
import com.torrara.noghteha.MainViewModel;
import androidx.compose.ui.Modifier;

/**
 * Route content that captures its dependencies once and, on each composition, builds or reuses the
 * callbacks handed to the screen.
 */
public final class NavRouteContent implements Function4 {
    public final OnboardingFlowDependencies navState;
    public final MainViewModel viewModel;
    public final BuilderOptions navigator;
    public final Modifier analytics;
    public final BluetoothStatus callbacks;
    public final boolean isEnabled;

    public NavRouteContent(OnboardingFlowDependencies onboardingFlowDependencies, MainViewModel mainViewModel, BuilderOptions builderOptions, Modifier modifier2, BluetoothStatus bluetoothStatus, boolean enabled) {
        this.navState = onboardingFlowDependencies;
        this.viewModel = mainViewModel;
        this.navigator = builderOptions;
        this.analytics = modifier2;
        this.callbacks = bluetoothStatus;
        this.isEnabled = enabled;
    }

    @Override
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object flagsObject) {
        NoOpListener noOpListener = (NoOpListener) scopeObject;
        BackStackEntry2 backStackEntry2 = (BackStackEntry2) entryObject;
        ComposeContext composer = (ComposeContext) composerObject;
        ((Number) flagsObject).intValue();
        NullChecks.checkParam(noOpListener, "$this$composable");
        NullChecks.checkParam(backStackEntry2, "it");
        OnboardingFlowDependencies onboardingFlowDependencies = this.navState;
        // Each start/stored/store/end block keeps one object in the composer slot. It is rebuilt
        // only when one of its keys changed or the slot is still empty, so callbacks keep their
        // identity across recompositions.
        composer.startGroup(-1746271574);
        boolean navStateChanged = composer.hasChanged(onboardingFlowDependencies);
        MainViewModel mainViewModel = this.viewModel;
        boolean viewModelChanged = navStateChanged | composer.hasChanged(mainViewModel);
        BuilderOptions builderOptions = this.navigator;
        boolean anyChanged = viewModelChanged | composer.hasChanged(builderOptions);
        Object remembered = composer.storedValue();
        EmptyComposerMarker emptyComposerMarker = ComposerConstants.EMPTY;
        if (anyChanged || remembered == emptyComposerMarker) {
            remembered = new ViewActions(onboardingFlowDependencies, mainViewModel, builderOptions, 9);
            composer.storeValue(remembered);
        }
        UnaryFunction callback = (UnaryFunction) remembered;
        composer.endGroup(false);
        // The effect is keyed on navState.effectKey, so the remembered callback runs again only
        // when that key changes.
        ByteArrays.runEffect(onboardingFlowDependencies.effectKey, callback, composer);
        composer.startGroup(-1633490746);
        // Keyed on viewModel and navState only; a navigator change alone does not rebuild this
        // supplier.
        boolean actionChanged = composer.hasChanged(mainViewModel) | composer.hasChanged(onboardingFlowDependencies);
        Object remembered2 = composer.storedValue();
        if (actionChanged || remembered2 == emptyComposerMarker) {
            remembered2 = new ViewModelAction(7, mainViewModel, onboardingFlowDependencies);
            composer.storeValue(remembered2);
        }
        ValueSupplier viewModelSupplier = (ValueSupplier) remembered2;
        composer.endGroup(false);
        composer.startGroup(5004770);
        boolean navigatorChanged = composer.hasChanged(builderOptions);
        Object remembered3 = composer.storedValue();
        if (navigatorChanged || remembered3 == emptyComposerMarker) {
            remembered3 = new NavigatorAction(builderOptions, 0);
            composer.storeValue(remembered3);
        }
        ValueSupplier firstNavigatorSupplier = (ValueSupplier) remembered3;
        composer.endGroup(false);
        // Both navigator blocks share group key 5004770 and differ only in the NavigatorAction
        // argument (0 or 1). They are told apart by position, so keep their order.
        composer.startGroup(5004770);
        boolean navigatorChanged2 = composer.hasChanged(builderOptions);
        Object remembered4 = composer.storedValue();
        if (navigatorChanged2 || remembered4 == emptyComposerMarker) {
            remembered4 = new NavigatorAction(builderOptions, 1);
            composer.storeValue(remembered4);
        }
        ValueSupplier secondNavigatorSupplier = (ValueSupplier) remembered4;
        composer.endGroup(false);
        MiscUtils.renderScreen(this.analytics, this.callbacks, viewModelSupplier, firstNavigatorSupplier, secondNavigatorSupplier, this.isEnabled, composer, 6);
        return NoResult.INSTANCE;
    }
}
