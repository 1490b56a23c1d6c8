/*
 * Holds the device's accessibility manager and a list of its enabled services, taken when the
 * object is built and then kept current by a listener.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityManager;
import java.util.List;

/** Keeps the accessibility services enabled on the device, refreshed by an AccessibilityStateObserver. */
public final class AccessibilityController {
    public final AccessibilityManager accessibilityManager;
    public List<AccessibilityServiceInfo> enabledServices;

    public AccessibilityController(AccessibilityManager accessibilityManager) {
        this.accessibilityManager = accessibilityManager;
        // A mask of -1 sets every feedback-type bit, so services of all feedback types are listed.
        this.enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(-1);
        accessibilityManager.addAccessibilityStateChangeListener(new AccessibilityStateObserver(this));
    }
}
