/*
 * Adapts an Android Drawable to a Compose painter. Intrinsic size comes from the drawable's own
 * dimensions, while drawing stretches it to the current draw size. Alpha, color filter and layout
 * direction are pushed straight onto the drawable. When remembered, the painter attaches its
 * lazily made callback and starts Animatable drawables; when forgotten, it stops them and detaches
 * the callback.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.AndroidColorFilter_androidKt;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Lazy;
import kotlin.ranges.RangesKt;

public final class DrawablePainter extends PainterBase implements RememberHook {
    public final MutableState alpha2;
    public final MutableState intrinsicSize;
    public final Lazy callback;
    public final Drawable drawable;

    public DrawablePainter(Drawable drawable) {
        RuntimeChecks.checkParameter(drawable, "drawable");
        this.drawable = drawable;
        this.alpha2 = MutableStateFactory.mutableStateOf(0);
        Object sizeCompanion = Size.Companion;
        // 9205357640488583168L is the packed "unspecified" size
        this.intrinsicSize = MutableStateFactory.mutableStateOf(new SizeUtils(drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0 ? 9205357640488583168L : Coroutines.packSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())));
        this.callback = RuntimeChecks.lazy(() -> new ScopeState(this));
        // Bounds are preset only when both intrinsic dimensions are known; Drawable reports a
        // negative dimension when it has no intrinsic size.
        if (drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override
    public final void onDraw(DrawParams drawParams) {
        int round;
        int round2;
        CanvasScopeState canvasDrawScope = drawParams.scope;
        Canvas canvas = canvasDrawScope.canvas.getCanvas();
        ((Number) alpha2.getValue()).intValue();
        // The draw size is converted to whole pixels, and the drawable is given new bounds on
        // every draw, so it fills the current area rather than keeping its intrinsic size.
        round = ImageComposable.toPixels(SizeUtils.width(canvasDrawScope.getSize()));
        round2 = ImageComposable.toPixels(SizeUtils.height(canvasDrawScope.getSize()));
        Drawable drawable = this.drawable;
        drawable.setBounds(0, 0, round, round2);
        // save and restore in try/finally keep any canvas state the drawable changes from leaking
        // out, even if draw throws.
        try {
            canvas.save();
            drawable.draw(AndroidCanvas_androidKt.getNativeCanvas(canvas));
        } finally {
            canvas.restore();
        }
    }

    @Override
    public final long intrinsicSize() {
        return ((SizeUtils) this.intrinsicSize.getValue()).packedValue;
    }

    @Override
    public final boolean applyAlpha(float f) {
        int i;
        // Alpha arrives as a fraction and Drawable expects 0..255, so it is scaled by 255; e.g.
        // 2.0 gives 510, which coerceIn clamps to 255.
        i = ImageComposable.toPixels(f * 255);
        this.drawable.setAlpha(RangesKt.coerceIn(i, 0, 255));
        return true;
    }

    @Override
    public final boolean applyColorFilter(androidx.compose.ui.graphics.ColorFilter colorFilterHolder) {
        ColorFilter colorFilter;
        // A null filter clears any filter already on the drawable.
        if (colorFilterHolder != null) {
            colorFilter = AndroidColorFilter_androidKt.asAndroidColorFilter(colorFilterHolder);
        } else {
            colorFilter = null;
        }
        this.drawable.setColorFilter(colorFilter);
        return true;
    }

    @Override
    public final void onLayoutDirectionChanged(LayoutDirection env) {
        RuntimeChecks.checkParameter(env, "layoutDirection");
        // Ltr (ordinal 0) maps to 0 and Rtl (ordinal 1) maps to 1, matching View's
        // layout-direction constants; any other ordinal throws.
        int ordinal = env.ordinal();
        int i = 0;
        if (ordinal != 0) {
            if (ordinal == 1) {
                i = 1;
            } else {
                throw new CancelSignal(0);
            }
        }
        this.drawable.setLayoutDirection(i);
    }

    @Override
    public final void onRemembered() {
        Drawable drawable = this.drawable;
        drawable.setCallback((Drawable.Callback) this.callback.getValue());
        // Passing true for restart makes an animated drawable begin again from its start when it
        // becomes visible.
        drawable.setVisible(true, true);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public final void onForgotten() {
        // Being forgotten goes through the same teardown as an explicit stop.
        stopAnimation();
    }

    @Override
    public final void stopAnimation() {
        Drawable drawable = this.drawable;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        // The callback is cleared last, so the drawable can no longer request redraws through this
        // painter.
        drawable.setVisible(false, false);
        drawable.setCallback(null);
    }
}
