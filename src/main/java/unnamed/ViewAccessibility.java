/*
 * Static pass-throughs to two View platform methods. getDelegate returns the view's current
 * accessibility delegate. saveAttributeData forwards all of its arguments unchanged to
 * saveAttributeDataForStyleable.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public abstract class ViewAccessibility {

    public static View.AccessibilityDelegate getDelegate(View view) {
        return view.getAccessibilityDelegate();
    }

    public static void saveAttributeData(View view, Context context, int[] styleableIds, AttributeSet attrs, TypedArray typedArray, int defStyleAttr,
            int defStyleRes) {
        view.saveAttributeDataForStyleable(context, styleableIds, attrs, typedArray, defStyleAttr, defStyleRes);
    }
}
