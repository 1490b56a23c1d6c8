package androidx.appcompat.widget;

import android.content.res.Resources;

/** Public join to AppCompat's package-private ResourcesWrapper (base of TintResources and VectorEnabledTintResources). */
public final class ResourcesWrapperAccess {
    private ResourcesWrapperAccess() {
    }

    /** resources instanceof ResourcesWrapper: already AppCompat's tinting resources. */
    public static boolean isWrapped(Resources resources) {
        return resources instanceof ResourcesWrapper;
    }
}
