/*
 * Two onboarding callbacks share this class, chosen by kind, and both act on the MainViewModel and
 * OnboardingController they hold. Kind 0 receives a BluetoothStatus, records it in the model and
 * calls onBluetoothReady on the controller's MainActivity when allowed. Any other kind receives an
 * AppLanguage, saves it, marks the language as chosen, moves onboarding to CHECKING and applies
 * the locale. Both return Unit.
 */
package unnamed;

import android.content.SharedPreferences;

import com.torrara.noghteha.MainActivity;
import com.torrara.noghteha.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnboardingCallback implements Function1 {
    public final int kind;
    public final MainViewModel model;
    public final OnboardingController host;

    public OnboardingCallback(MainViewModel mainViewModel, OnboardingController onboardingController, int i) {
        this.kind = i;
        this.model = mainViewModel;
        this.host = onboardingController;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        OnboardingController onboardingController = this.host;
        MainViewModel mainViewModel = this.model;
        boolean result = false;
        switch (this.kind) {
            case 0:
                BluetoothStatus bluetoothStatus = (BluetoothStatus) arg;
                Checks.checkNotNull(bluetoothStatus, "status");
                // The status is stored before the loading flag and the onboarding state are read.
                mainViewModel.updateBluetoothStatus(bluetoothStatus);
                boolean loading = ((Boolean) mainViewModel.isBluetoothLoading().getValue()).booleanValue();
                OnboardingState onboardingState = OnboardingState.BLUETOOTH_CHECK;
                // busy is true while Bluetooth is loading or while onboarding is in any state
                // other than BLUETOOTH_CHECK. So ENABLED triggers onBluetoothReady only in that
                // state, once loading has finished.
                boolean busy = (loading || mainViewModel.getOnboardingState().getValue() != onboardingState) ? true : result;
                if (bluetoothStatus == BluetoothStatus.ENABLED && !busy) {
                    int stability = MainActivity.stability;
                    ((MainActivity) onboardingController.receiver).onBluetoothReady();
                }
                return unit;
            default:
                AppLanguage language = (AppLanguage) arg;
                Checks.checkNotNull(language, "language");
                LanguagePreferenceManager manager = LanguagePreferenceManager.INSTANCE;
                LanguagePreferenceManager.setLanguage(language);
                SharedPreferences prefs = LanguagePreferenceManager.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        // When prefs is null nothing is written and result stays false. commit
                        // writes synchronously and reports whether it succeeded.
                        SharedPreferences.Editor updated = editor.putBoolean("language_selected", true);
                        if (updated != null) {
                            result = updated.commit();
                        }
                    }
                    Checks.checkNotNull("markLanguageSelected commit result: " + result, "msg");
                }
                // The onboarding state changes to CHECKING before applyLocale runs on the
                // controller's MainActivity.
                mainViewModel.updateOnboardingState(OnboardingState.CHECKING);
                LanguagePreferenceManager.applyLocale((MainActivity) onboardingController.receiver);
                return unit;
        }
    }
}
