package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** An AccessibilityNodeInfoCompat that keeps its platform node in the field b, as the shrunk build reads it. */
public class w0 extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo b;

    @SuppressWarnings("deprecation")
    public w0(AccessibilityNodeInfo info) {
        super((Object) info);
        this.b = info;
    }

    /** The given node info as a w0 (itself when it already is one). */
    public static w0 of(AccessibilityNodeInfoCompat info) {
        return info instanceof w0 ? (w0) info : new w0(info.unwrap());
    }
}
