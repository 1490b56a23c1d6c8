package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.activity.ComponentActivity;
import com.torrara.noghteha.R;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Onboarding's Bluetooth step: reads the adapter state and asks the system to turn Bluetooth on.
 * The request result goes to ActionDispatcher3 kind 3, which calls next when the adapter is on
 * and onError otherwise. Must be built before the activity is started (it registers a launcher).
 */
public final class BluetoothStatusManager {
    public final ComponentActivity activity;
    /** The BluetoothAdapter, or null when the device has none. */
    public final BluetoothAdapter adapter;
    public final Function0<Unit> next;
    public final Function1<String, Unit> onError;
    private final ActivityResultLauncher<Intent> enableLauncher;

    public BluetoothStatusManager(ComponentActivity activity, Function0<Unit> onBluetoothEnabled, Function1<String, Unit> onBluetoothDisabled) {
        this.activity = activity;
        this.next = onBluetoothEnabled;
        this.onError = onBluetoothDisabled;
        BluetoothManager bluetoothManager = activity.getSystemService(BluetoothManager.class);
        this.adapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        ActionDispatcher3 resultHandler = new ActionDispatcher3(3, this);
        this.enableLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> resultHandler.onResult(result));
    }

    public BluetoothStatus currentStatus() {
        if (adapter == null) {
            return BluetoothStatus.NOT_SUPPORTED;
        }
        return adapter.isEnabled() ? BluetoothStatus.ENABLED : BluetoothStatus.DISABLED;
    }

    /**
     * Asks the user to turn Bluetooth on. From API 31 the request needs BLUETOOTH_CONNECT; without
     * it onError gets "bluetooth_permission_required" so onboarding can ask for permissions first.
     */
    public void requestEnableBluetooth() {
        if (adapter == null) {
            onError.invoke(activity.getString(R.string.bluetooth_not_supported));
            return;
        }
        if (adapter.isEnabled()) {
            next.invoke();
            return;
        }
        if (Build.VERSION.SDK_INT >= 31
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            onError.invoke("bluetooth_permission_required");
            return;
        }
        try {
            enableLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        } catch (Exception e) {
            Logger.logPair("Bluetooth enable request failed: ", e.getMessage(), "msg");
            onError.invoke("Could not request Bluetooth: " + e.getMessage());
        }
    }
}
