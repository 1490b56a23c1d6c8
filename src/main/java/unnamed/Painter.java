/*
 * Base for drawable content: subclasses supply onDraw and an intrinsic size, and draw wraps each
 * onDraw call with shared bookkeeping. draw first syncs alpha, color filter and layout direction.
 * A subclass may take alpha or the filter itself, or they are folded into a lazily created paint,
 * which then routes onDraw through a clipped layer. Around the drawing it applies the inset of
 * scope size minus given size to the context's transform, and undoes it with negated values.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class Painter {
    public float alpha = 1.0f;
    /**
     * True while alpha or the filter has been folded into paint, which makes draw use the layer
     * path.
     */
    public boolean hasPaint;
    public PaintHandle paint;
    public TintFilter colorFilter;
    public Env layoutDirection = Env.Ltr;

    public abstract void onDraw(DrawParams drawParams);

    public abstract long intrinsicSize();

    /**
     * Overrides return true when they apply alpha themselves, and then paint is left untouched for
     * it.
     */
    public boolean applyAlpha(float alpha) {
        return false;
    }

    public boolean applyColorFilter(TintFilter colorFilter) {
        return false;
    }

    public void onLayoutDirectionChanged(Env layoutDirection) {
    }

    public final void draw(DrawParams drawParams, long size, float newAlpha, TintFilter newColorFilter) {
        PaintHandle createdPaint;
        OffsetRect layerBounds;
        // Work is done only when the requested value differs from the recorded one, so repeated
        // draws with the same alpha cost nothing.
        if (this.alpha != newAlpha) {
            if (!applyAlpha(newAlpha)) {
                // Full opacity needs no layer, so any existing paint is reset to alpha 1 and
                // hasPaint is cleared.
                if (newAlpha == 1.0f) {
                    if (this.paint != null) {
                        PaintHandle currentPaint = this.paint;
                        currentPaint.setAlpha(newAlpha);
                    }
                    this.hasPaint = false;
                } else {
                    createdPaint = this.paint;
                    if (createdPaint == null) {
                        createdPaint = PaddingModifier.createPaint();
                        this.paint = createdPaint;
                    }
                    createdPaint.setAlpha(newAlpha);
                    this.hasPaint = true;
                }
            }
            // The requested value is recorded even when the subclass handled it, so later calls
            // react only to real changes.
            this.alpha = newAlpha;
        }
        if (!hT.m(this.colorFilter, newColorFilter)) {
            if (!applyColorFilter(newColorFilter)) {
                // A null filter clears it from the paint and drops the layer. A non-null filter
                // creates the paint if needed.
                if (newColorFilter == null) {
                    PaintHandle currentPaint = this.paint;
                    if (currentPaint != null) {
                        currentPaint.setColorFilter(null);
                    }
                    this.hasPaint = false;
                } else {
                    createdPaint = this.paint;
                    if (createdPaint == null) {
                        createdPaint = PaddingModifier.createPaint();
                        this.paint = createdPaint;
                    }
                    createdPaint.setColorFilter(newColorFilter);
                    this.hasPaint = true;
                }
            }
            this.colorFilter = newColorFilter;
        }
        Env direction = drawParams.getLayoutDirection();
        // The subclass is notified before the new direction is stored, so during the callback the
        // field still holds the old direction.
        if (this.layoutDirection != direction) {
            onLayoutDirectionChanged(direction);
            this.layoutDirection = direction;
        }
        DrawScopeImpl drawScopeImpl = drawParams.scope;
        // Sizes hold float bits with width high and height low. For example, a 100×80 scope and a
        // 60×50 size give insets 40 and 30.
        float insetX = Float.intBitsToFloat((int) (drawScopeImpl.getSize() >> 32)) - Float.intBitsToFloat((int) (size >> 32));
        float insetY = Float.intBitsToFloat((int) (drawScopeImpl.getSize() & 4294967295L)) - Float.intBitsToFloat((int) (size & 4294967295L));
        ((DebugLog) drawScopeImpl.context.transform).tmp(0.0f, 0.0f, insetX, insetY);
        // Nothing is drawn when alpha, width or height is zero or less, but the inset is still
        // applied and then undone.
        if (newAlpha > 0.0f && Float.intBitsToFloat((int) (size >> 32)) > 0.0f && Float.intBitsToFloat((int) (size & 4294967295L)) > 0.0f) {
            // If drawing throws, the inset is undone before rethrowing, so the transform is never
            // left shifted.
            try {
                if (this.hasPaint) {
                    // The layer spans from the origin to the given size, and the size's float bits
                    // are repacked unchanged.
                    layerBounds = NavHierarchyKt.rectOf(0, 4294967295L & Float.floatToRawIntBits(Float.intBitsToFloat((int) (size & 4294967295L))) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (size >> 32))) << 32));
                    DrawingCanvas canvas = drawParams.scope.context.getCanvas();
                    PaintHandle layerPaint = this.paint;
                    if (layerPaint == null) {
                        layerPaint = PaddingModifier.createPaint();
                        this.paint = layerPaint;
                    }
                    try {
                        canvas.clipRect(layerBounds, layerPaint);
                        onDraw(drawParams);
                    } finally {
                        // Restoring in finally pairs with clipRect even if onDraw throws.
                        canvas.restore();
                    }
                } else {
                    onDraw(drawParams);
                }
            } catch (Throwable e) {
                ((DebugLog) drawScopeImpl.context.transform).tmp(-0.0f, -0.0f, -insetX, -insetY);
                throw e;
            }
        }
        ((DebugLog) drawScopeImpl.context.transform).tmp(-0.0f, -0.0f, -insetX, -insetY);
    }
}
