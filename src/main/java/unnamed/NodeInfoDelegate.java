/*
 * Adapts the platform's extra-data callback for accessibility nodes to a compat provider. The raw
 * node info is wrapped and handed, with the same id, key and bundle, to the delegate held by
 * ProviderHelperBase.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public final class NodeInfoDelegate extends ProviderHelperBase {
    public NodeInfoDelegate(AccessibilityNodeProviderCompat debugLog) {
        super(debugLog);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        AccessibilityNodeInfoCompat nodeInfoWrapper = AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo);
        this.delegate.addExtraDataToAccessibilityNodeInfo(i, nodeInfoWrapper, str, bundle);
    }
}
