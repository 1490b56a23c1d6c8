/*
 * Contract for a graphics layer backing. It covers the lifecycle, drawing into a canvas, outline
 * and color filter, matrix and position, and hit testing. Points, positions and sizes travel as
 * packed long values rather than objects.
 */
package unnamed;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface GraphicsLayerImpl {
    void discard();

    void setColorFilter(ColorFilter colorFilter);

    long transformPoint(long point, boolean inverse);

    void updateDrawBlock(Function2 drawBlock, Function0 state);

    void setTopLeft(long position);

    void setMatrix(float[] matrix);

    float[] getUnderlyingMatrix_sQKQjiQ();

    void setOutline(Outline outline, boolean clip);

    void drawInto(Canvas canvas, GraphicsLayer layer);

    void invalidate();

    void applyMatrix(float[] matrix);

    void setSize(long size);

    void release();

    boolean containsPoint(long point);
}
