/*
 * Bundles the four collaborators of the onboarding flow into one immutable value: the Bluetooth
 * status manager, the permission manager, the back-press dispatcher and the main activity. Other
 * code receives this object instead of four separate parameters. equals, hashCode and toString
 * each cover all four fields in declaration order, so two bundles holding the same objects compare
 * and hash alike.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import com.torrara.noghteha.MainActivity;

public final class OnboardingFlowDependencies {
    public final BluetoothStatusManager bluetoothStatusManager;
    public final PermissionManager permissionManager;
    public final OnBackPressedDispatcher onBackPressedDispatcher;
    public final MainActivity lifecycleOwner;

    /**
     * The first three arguments are each passed to hT.s with their field name. The activity gets
     * no such call and is stored as given.
     */
    public OnboardingFlowDependencies(BluetoothStatusManager bluetoothStatusManager1, PermissionManager permissionManager1, OnBackPressedDispatcher onBackPressedDispatcher1, MainActivity mainActivity) {
        hT.s(bluetoothStatusManager1, "bluetoothStatusManager");
        hT.s(permissionManager1, "permissionManager");
        hT.s(onBackPressedDispatcher1, "onBackPressedDispatcher");
        BluetoothStatusManager bluetoothStatusManager = bluetoothStatusManager1;
        this.bluetoothStatusManager = bluetoothStatusManager;
        PermissionManager permissionManager = permissionManager1;
        this.permissionManager = permissionManager;
        this.onBackPressedDispatcher = onBackPressedDispatcher1;
        this.lifecycleOwner = mainActivity;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnboardingFlowDependencies)) {
            return false;
        }
        OnboardingFlowDependencies dependencies = (OnboardingFlowDependencies) other;
        if (!hT.m(this.bluetoothStatusManager, dependencies.bluetoothStatusManager)) {
            return false;
        }
        if (!hT.m(this.permissionManager, dependencies.permissionManager)) {
            return false;
        }
        if (!hT.m(this.onBackPressedDispatcher, dependencies.onBackPressedDispatcher)) {
            return false;
        }
        // Unlike the other three fields, lifecycleOwner is compared by calling its own equals. It
        // must therefore be non-null on this side.
        if (!this.lifecycleOwner.equals(dependencies.lifecycleOwner)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in declaration order, as ((31·b + p)·31 + d)·31 + l,
        // where each letter is a field's own hashCode.
        int hashCode = this.bluetoothStatusManager.hashCode() * 31;
        PermissionManager permissionManager = this.permissionManager;
        return ((this.onBackPressedDispatcher.hashCode() + ((permissionManager.hashCode() + hashCode) * 31)) * 31) + this.lifecycleOwner.hashCode();
    }

    @Override
    public final String toString() {
        // Lists the fields in declaration order, giving
        // OnboardingFlowDependencies(bluetoothStatusManager=…, permissionManager=…,
        // onBackPressedDispatcher=…, lifecycleOwner=…).
        StringBuilder sb = new StringBuilder("OnboardingFlowDependencies(bluetoothStatusManager=");
        sb.append(this.bluetoothStatusManager);
        sb.append(", permissionManager=");
        sb.append(this.permissionManager);
        sb.append(", onBackPressedDispatcher=");
        sb.append(this.onBackPressedDispatcher);
        sb.append(", lifecycleOwner=");
        return sb.append(this.lifecycleOwner).append(")").toString();
    }
}
