package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.TintAccess;

/**
 * The one shared tint manager of the views: tint lists of drawable resources come from
 * AppCompat's drawable manager, and drawables are tinted the way AppCompat tints them.
 */
public final class TintManager {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    public static TintManager instance;

    public final ResourceTints resourceManager;

    public TintManager(AppCompatDrawableManager drawables) {
        this.resourceManager = new ResourceTints(drawables);
    }

    /** Creates the shared instance; callers hold the class lock. */
    public static synchronized void initialize() {
        if (instance == null) {
            AppCompatDrawableManager.preload();
            instance = new TintManager(AppCompatDrawableManager.get());
        }
    }

    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        TintAccess.tintDrawable(drawable, (ColorStateList) tint.tintList, tint.hasTintList,
                (PorterDuff.Mode) tint.tintMode, tint.hasTintMode, state);
    }

    /** Tint lists of drawable resources. */
    public static final class ResourceTints {
        private final AppCompatDrawableManager drawables;

        public ResourceTints(AppCompatDrawableManager drawables) {
            this.drawables = drawables;
        }

        public ColorStateList getTintList(Context context, int resourceId) {
            return TintAccess.getTintList(this.drawables, context, resourceId);
        }
    }
}
