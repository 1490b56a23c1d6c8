package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoDelegate extends ProviderHelperBase {
    public NodeInfoDelegate(DebugLog debugLog) {
        super(debugLog);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        NodeInfoWrapper nodeInfoWrapper = new NodeInfoWrapper(accessibilityNodeInfo);
        this.delegate.addExtraData(i, nodeInfoWrapper, str, bundle);
    }
}
