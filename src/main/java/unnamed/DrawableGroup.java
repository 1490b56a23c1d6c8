/*
 * Composite draw node: draw walks the child list in order and forwards the shadow options, pointer
 * events and canvas unchanged, while ignoring the matrix argument it receives.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

import java.util.ArrayList;

public final class DrawableGroup extends DrawNode {

    /**
     * This is a raw list, and draw casts each element to DrawNode, so an element of any other type
     * fails with ClassCastException when drawn.
     */
    public final ArrayList children;

    public final Matrix matrix;

    public DrawableGroup(ArrayList children, Matrix matrix) {
        super();
        this.children = children;
        this.matrix = matrix;
    }

    @Override  // unnamed.DrawNode
    public final void draw(Matrix matrix, ShadowRenderer options, int pointerEvents, Canvas canvas) {
        // Children are drawn with this group's own matrix
        for (DrawNode drawable : (ArrayList<DrawNode>) this.children) {
            drawable.draw(this.matrix, options, pointerEvents, canvas);
        }
    }
}
