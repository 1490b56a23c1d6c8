/*
 * Reports whether the device's location services are on and, on request, sends the user to the
 * system location settings. requestEnableLocation checks the LocationManager first: a missing
 * service goes to onError, an enabled one goes straight to next, and otherwise the settings screen
 * opens through the launcher registered in the constructor. The settings result reaches the
 * dispatcher built around this instance, which is why next and onError are public. currentStatus
 * gives the same three-way split with no side effects.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import androidx.activity.ComponentActivity;
import com.torrara.noghteha.R;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.location.LocationManagerCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Onboarding's location-services step (needed for BLE scanning up to API 30). Opens the system
 * location settings; the result goes to ActionDispatcher3 kind 9, which re-reads the setting and
 * calls next or onError. Must be built before the activity is started.
 */
public final class LocationStatusManager {
    public final ComponentActivity activity;
    public final Function0<Unit> next;
    public final Function1<String, Unit> onError;
    private final ActivityResultLauncher<Intent> settingsLauncher;

    public LocationStatusManager(ComponentActivity activity, Function0<Unit> onLocationEnabled, Function1<String, Unit> onLocationDisabled) {
        this.activity = activity;
        this.next = onLocationEnabled;
        this.onError = onLocationDisabled;
        ActionDispatcher3 resultHandler = new ActionDispatcher3(9, this);
        this.settingsLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> resultHandler.onResult(result));
    }

    private LocationManager locationManager() {
        return (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isLocationEnabled() {
        LocationManager manager = locationManager();
        // A missing LocationManager counts as disabled here, so this alone cannot tell DISABLED
        // from NOT_AVAILABLE.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    public LocationStatus currentStatus() {
        // The null check must come first, because isLocationEnabled also returns false when there
        // is no service.
        if (locationManager() == null) {
            return LocationStatus.NOT_AVAILABLE;
        }
        return isLocationEnabled() ? LocationStatus.ENABLED : LocationStatus.DISABLED;
    }

    /** Opens the location settings, or calls next at once when location is already on. */
    public void requestEnableLocation() {
        if (locationManager() == null) {
            onError.invoke(activity.getString(R.string.location_not_available));
            return;
        }
        if (isLocationEnabled()) {
            next.invoke();
            return;
        }
        // Any exception from launching is logged and passed to onError, so next is never called on
        // failure; a null message shows as "null" in the text.
        try {
            settingsLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (Exception e) {
            Logger.logPair("Location settings request failed: ", e.getMessage(), "msg");
            onError.invoke("Could not open location settings: " + e.getMessage());
        }
    }
}
