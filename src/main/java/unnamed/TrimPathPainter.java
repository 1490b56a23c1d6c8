/*
 * Draws a path with an optional fill and stroke, trimmed to a fraction of its length. When dirty,
 * b rebuilds pathSource2 from the list held in brush, recomputes renderPath through updatePath,
 * and draws. The stroke style object is cached until needsStrokeStyle asks for a new one.
 * updatePath reuses the source path when the full range is shown; otherwise it cuts one or two
 * segments out with a lazily created path measure.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;

public final class TrimPathPainter extends FO0 {
    /**
     * Set when the list in brush must be turned into pathSource2 again; pendingUpdate asks only
     * for a new trim.
     */
    public boolean dirty;
    public FE0 strokeStyle;
    public Object brush;
    public float fillAlpha = 1.0f;
    public float strokeAlpha;
    public float strokeWidth;
    public boolean needsStrokeStyle;
    public boolean pendingUpdate;
    public float strokeMiterLimit;
    public float trimStart;
    public float trimEnd;
    public float trimOffset;

    public e6 renderPath;
    public final e6 pathSource2 = h6.b();

    public int strokeJoin;
    public int strokeCap;
    public final Object measureHolder;
    public vh strokePath;
    public vh fillPath;

    public TrimPathPainter() {
        int defaultType = SO0.b;
        this.brush = CollectionsKt.emptyList();
        this.strokeAlpha = 1.0f;
        this.strokeCap = 0;
        this.strokeJoin = 0;
        this.strokeMiterLimit = 4.0f;
        this.trimEnd = 1.0f;
        this.dirty = true;
        this.needsStrokeStyle = true;
        this.renderPath = this.pathSource2;
        // Created by hT.buf with LazyThreadSafetyMode.NONE, so it is not synchronized; updatePath
        // reads it through BW.getValue().
        this.measureHolder = hT.buf(LazyThreadSafetyMode.NONE, Gk0.d);
    }

    @Override
    public final void b(LB drawUtils) {
        if (this.dirty) {
            sZ.key((List) this.brush, this.pathSource2);
            updatePath();
        } else if (this.pendingUpdate) {
            updatePath();
        }
        // Both flags are cleared after any rebuild, so later draws reuse renderPath until a flag
        // is set again.
        this.dirty = false;
        this.pendingUpdate = false;

        // Draw fill
        vh fill = this.fillPath;
        if (fill != null) {
            LB.i(drawUtils, this.renderPath, fill, this.fillAlpha, null, 56);
        }
        // Draw stroke
        vh stroke = this.strokePath;
        if (stroke != null) {
            FE0 style = this.strokeStyle;
            // Rebuilds the style on the first stroke draw or when flagged, then caches it until
            // needsStrokeStyle is set again.
            if (this.needsStrokeStyle || style == null) {
                style = new FE0(this.strokeWidth, this.strokeMiterLimit, this.strokeCap, this.strokeJoin, 16);
                this.strokeStyle = style;
                this.needsStrokeStyle = false;
            }
            LB.i(drawUtils, this.renderPath, stroke, this.strokeAlpha, style, 48);
        }
    }

    public final void updatePath() {
        // With the full range, renderPath points at pathSource2 and no copy is made.
        if (this.trimStart == 0.0f && this.trimEnd == 1.0f) {
            this.renderPath = this.pathSource2;
            return;
        }
        // If renderPath still points at the source, a separate path is allocated so that trimming
        // does not overwrite pathSource2. Otherwise the existing path is rewound and given 1 if
        // its fill type was EVEN_ODD, else 0.
        if (hT.m(this.renderPath, this.pathSource2)) {
            this.renderPath = h6.b();
        } else {
            e6 target = this.renderPath;
            Path.FillType fillType = target.b.getFillType();
            Path.FillType evenOdd = Path.FillType.EVEN_ODD;
            boolean isEvenOdd = fillType == evenOdd;
            target.b.rewind();
            target.g(isEvenOdd ? 1 : 0);
        }
        g6 measure = (g6) ((BW) this.measureHolder).getValue();
        e6 source = this.pathSource2;
        Path sourcePath;
        if (source != null) {
            measure.getClass();
            sourcePath = source.b;
        } else {
            sourcePath = null;
        }
        // The measure is pointed at the source path with forceClosed false before its length is
        // read.
        measure.b.setPath(sourcePath, false);
        float length = ((g6) ((BW) this.measureHolder).getValue()).b.getLength();
        float start = (this.trimStart + this.trimOffset) % 1.0f * length;
        float end = (this.trimEnd + this.trimOffset) % 1.0f * length;
        // Offsets wrap modulo 1. With length 100, start 0.25, end 0.75 and offset 0.5, start is 75
        // and end is 25, so two segments, 75 to 100 and 0 to 25, are appended. With start 0.5, end
        // 1.0 and offset 0, end becomes 0, giving 50 to 100 and an empty 0 to 0.
        if (start > end) {
            ((g6) ((BW) this.measureHolder).getValue()).b(start, length, this.renderPath);
            ((g6) ((BW) this.measureHolder).getValue()).b(0.0f, end, this.renderPath);
        } else {
            ((g6) ((BW) this.measureHolder).getValue()).b(start, end, this.renderPath);
        }
    }

    @Override
    public final String toString() {
        // The text comes from pathSource2, not from the trimmed renderPath.
        return this.pathSource2.toString();
    }
}
