package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

/**
 * One step of a shape's compat shadow (Material's ShapePath.ShadowCompatOperation, which is
 * package-private): draws its part of the shadow with the given transform.
 */
public abstract class DrawNode {
    public abstract void draw(Matrix matrix, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);
}
