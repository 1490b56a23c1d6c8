package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Interface for a layer backend. Position, size and points are passed as single long values,
 * matrices as float arrays.
 */
public interface GraphicsLayerImpl {
    void discard();

    void setColorFilter(zt0 colorFilter);

    long transformPoint(long point, boolean inverse);

    void updateDrawBlock(Function2 drawBlock, kc0 state);

    void setTopLeft(long position);

    void setMatrix(float[] matrix);

    float[] getUnderlyingMatrix_sQKQjiQ();

    void setOutline(t90 outline, boolean clip);

    void drawInto(hj canvas, MN layer);

    void invalidate();

    void applyMatrix(float[] matrix);

    void setSize(long size);

    void release();

    boolean containsPoint(long point);
}
