package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Public join to AppCompat's package-private tint lookups of AppCompatDrawableManager. */
public final class TintAccess {
    private TintAccess() {
    }

    /** The tint list AppCompat gives the drawable resource, or null. */
    public static ColorStateList getTintList(AppCompatDrawableManager manager, Context context, int resourceId) {
        return manager.getTintList(context, resourceId);
    }

    /** Tints drawable for state with the given list and mode, as AppCompat's views do. */
    public static void tintDrawable(Drawable drawable, ColorStateList tintList, boolean hasTintList,
            PorterDuff.Mode tintMode, boolean hasTintMode, int[] state) {
        TintInfo info = new TintInfo();
        info.mTintList = tintList;
        info.mHasTintList = hasTintList;
        info.mTintMode = tintMode;
        info.mHasTintMode = hasTintMode;
        AppCompatDrawableManager.tintDrawable(drawable, info, state);
    }

    /** AppCompat's fixes for platform drawable bugs (DrawableUtils.fixDrawable). */
    public static void fixDrawable(Drawable drawable) {
        DrawableUtils.fixDrawable(drawable);
    }
}
