package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import androidx.core.view.ViewCompat;
import java.lang.reflect.Field;

// Static holder: ViewCompat's attribute bookkeeping, and the field it looks up by reflection
// (not looked up here, so it stays null).
public final class ViewCompatFields {
    public static Field cachedField;

    private ViewCompatFields() {
    }

    public static void saveAttributes(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, typedArray, defStyleAttr, 0);
    }
}
