package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * A DrawablePainter's Drawable.Callback: an invalidated drawable bumps the painter's draw tick
 * (so it is drawn again) and refreshes its intrinsic size; scheduled frames run on the main thread.
 */
public final class ScopeState implements Drawable.Callback {
    private static Handler mainHandler;

    public final DrawablePainter painter;

    public ScopeState(DrawablePainter painter) {
        this.painter = painter;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        RuntimeChecks.checkParameter(drawable, "d");
        painter.alpha2.setValue(((Number) painter.alpha2.getValue()).intValue() + 1);
        // 9205357640488583168L is the packed "unspecified" size, for a drawable with no intrinsic size.
        painter.intrinsicSize.setValue(new SizeUtils(drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0 ? 9205357640488583168L : Coroutines.packSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())));
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable what, long when) {
        RuntimeChecks.checkParameter(drawable, "d");
        RuntimeChecks.checkParameter(what, "what");
        mainHandler().postAtTime(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable what) {
        RuntimeChecks.checkParameter(drawable, "d");
        RuntimeChecks.checkParameter(what, "what");
        mainHandler().removeCallbacks(what);
    }
}
