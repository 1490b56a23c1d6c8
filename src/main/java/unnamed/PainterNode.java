/*
 * Modifier node that paints a solid colour and an optional brush in the form of a Shape, then
 * calls scope.b(). A rectangle shape is painted directly through LB calls. Any other shape goes
 * through an Outline that is cached together with the size, layout direction and shape it was
 * built for, and is rebuilt under observeReads when any of those change. at() drops that cache and
 * requests a redraw.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.node.ObserverModifierNodeKt;
import androidx.compose.ui.unit.LayoutDirection;

public final class PainterNode extends Modifier.Node implements KB, if0 {
    public long color;
    public Outline pendingOutline;
    public Brush brush;
    public float alpha;
    public Shape shape;
    public long lastSize;
    public LayoutDirection lastLayoutDirection;
    public Outline lastOutline;
    public Shape lastShape;

    @Override
    public final void at() {
        this.lastSize = 9205357640488583168L;
        this.lastLayoutDirection = null;
        this.lastOutline = null;
        this.lastShape = null;
        DrawModifierNodeKt.invalidateDraw(this);
    }

    @Override
    public final void tmp(nW scope) {
        // For the RectangleShapeKt.getRectangleShape() shape, color and brush are drawn directly and no outline is built.
        if (this.shape == RectangleShapeKt.getRectangleShape()) {
            if (!Wn.d(this.color, Wn.i)) {
                LB.set(scope, this.color, 0L, 0L, 0.0F, 126);
            }
            Brush brush = this.brush;
            if (brush != null) {
                LB.len(scope, brush, 0L, 0L, this.alpha, null, 118);
            }
        } else {
            LB drawContext = scope.c;
            Outline outline;
            // The cached outline is reused only when the draw size, the layout direction and hT.m
            // on the shape all match what the previous draw stored.
            if (yB0.b(drawContext.d(), this.lastSize) && scope.getLayoutDirection() == this.lastLayoutDirection && hT.m(this.lastShape, this.shape)) {
                outline = this.lastOutline;
                hT.p(outline);
            } else {
                // The new outline is read from pendingOutline after observeReads returns. The field is
                // then cleared so a later draw cannot pick it up.
                ObserverModifierNodeKt.observeReads(this, new P3(6, this, scope));
                outline = this.pendingOutline;
                this.pendingOutline = null;
            }
            // The cache is refreshed on both paths, so the next draw compares against this one.
            this.lastOutline = outline;
            this.lastSize = drawContext.d();
            this.lastLayoutDirection = scope.getLayoutDirection();
            this.lastShape = this.shape;
            hT.p(outline);
            // The colour is skipped when Wn.d matches it against Wn.i; the brush, when present, is
            // drawn after it with alpha.
            if (!Wn.d(this.color, Wn.i)) {
                qZ.p(scope, outline, this.color);
            }
            Brush brush = this.brush;
            if (brush != null) {
                float alpha = this.alpha;
                DrawStyle drawStyle = Fill.INSTANCE;
                // Offsets and sizes are packed as two floats per long, with the first value in the
                // high 32 bits. The 0xffffffffL mask stops a negative low float, such as top -1.0f
                // with bits 0xBF800000, from sign-extending over the high half.
                if (outline instanceof Outline.Rectangle) {
                    Rect rect = ((Outline.Rectangle) outline).getRect();
                    long left = Float.floatToRawIntBits(rect.getLeft());
                    scope.f(brush, 0xffffffffL & Float.floatToRawIntBits(rect.getTop()) | left << 32, qZ.to(rect), alpha, drawStyle, null, 3);
                } else if (outline instanceof Outline.Rounded) {
                    Outline.Rounded rounded = (Outline.Rounded) outline;
                    Path path = rounded.getRoundRectPath$ui_graphics_release();
                    // A round rect that already has a path is drawn through that path; otherwise
                    // it is drawn from its bounds, its size and one radius.
                    if (path == null) {
                        RoundRect roundRect = rounded.getRoundRect();
                        // Only the high 32 bits of the top-left radius are read, and that value
                        // fills both halves of the radius argument.
                        float radius = Float.intBitsToFloat((int) (LB.topLeftRadius(roundRect) >> 32));
                        long topLeft = (long) Float.floatToRawIntBits(roundRect.getLeft()) << 32
                                | Float.floatToRawIntBits(roundRect.getTop()) & 0xffffffffL;
                        float width = roundRect.getWidth();
                        float height = roundRect.getHeight();
                        long widthBits = Float.floatToRawIntBits(width);
                        scope.h(brush, topLeft, Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32,
                                (long) Float.floatToRawIntBits(radius) << 32
                                | Float.floatToRawIntBits(radius) & 0xffffffffL, alpha, drawStyle, null, 3);
                    } else {
                        scope.buf(path, brush, alpha, drawStyle, null, 3);
                    }
                } else if (outline instanceof Outline.Generic) {
                    Path path = ((Outline.Generic) outline).getPath();
                    scope.buf(path, brush, alpha, drawStyle, null, 3);
                } else {
                    // Outline is sealed with the three subclasses above, so any other instance
                    // throws CancelSignal(0).
                    throw new CancelSignal(0);
                }
            }
        }
        // scope.b() is reached from both branches, after this node's own painting.
        scope.b();
    }
}
