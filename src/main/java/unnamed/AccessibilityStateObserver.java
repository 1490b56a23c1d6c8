/*
 * Keeps the owner's enabledServices field in step with accessibility being switched on or off.
 * Each change either fetches the enabled service list again or resets the field to an empty list.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import kotlin.collections.EmptyList;

public final class AccessibilityStateObserver implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AccessibilityController owner;

    public AccessibilityStateObserver(AccessibilityController accessibilityController) {
        this.owner = accessibilityController;
    }

    @Override // android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
    public final void onAccessibilityStateChanged(boolean z) {
        AccessibilityController accessibilityController = this.owner;
        // -1 asks for services of every feedback type.
        accessibilityController.enabledServices = z ? accessibilityController.accessibilityManager.getEnabledAccessibilityServiceList(-1) : EmptyList.INSTANCE;
    }
}
