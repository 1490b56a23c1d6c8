/*
 * Adapts a compat node provider to the platform provider interface: each override passes its
 * arguments unchanged to the delegate, and any node it returns is unwrapped to the framework
 * AccessibilityNodeInfo, so the platform never sees compat types.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform AccessibilityNodeProvider handing each call to an AccessibilityNodeProviderCompat
 * (delegate), unwrapping the compat node infos it returns (androidx.core's provider for API 19 and
 * up; NodeInfoDelegate adds the extra-data call of API 26).
 */
public abstract class ProviderHelperBase extends AccessibilityNodeProvider {
    /**
     * Answers every call; set once in the constructor.
     */
    public final AccessibilityNodeProviderCompat delegate;

    public ProviderHelperBase(AccessibilityNodeProviderCompat delegate) {
        this.delegate = delegate;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat info = this.delegate.createAccessibilityNodeInfo(virtualViewId);
        // A null result means no node for this virtual view id and passes through as null.
        return info == null ? null : info.unwrap();
    }

    @Override
    public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        List<AccessibilityNodeInfoCompat> found = this.delegate.findAccessibilityNodeInfosByText(text, virtualViewId);
        // A null list stays null rather than becoming an empty list.
        if (found == null) {
            return null;
        }
        // A new list in the delegate's order, one unwrapped node per compat node; an empty result
        // gives an empty list.
        List<AccessibilityNodeInfo> infos = new ArrayList<>();
        for (AccessibilityNodeInfoCompat info : found) {
            infos.add(info.unwrap());
        }
        return infos;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The delegate's boolean is returned as it is.
        return this.delegate.performAction(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        // The focus argument is the focus type asked for (input or accessibility focus); null when
        // no node has it.
        AccessibilityNodeInfoCompat info = this.delegate.findFocus(focus);
        return info == null ? null : info.unwrap();
    }
}
