/*
 * Modifier node that asks its parent ViewGroup to bring a child-supplied rectangle on screen,
 * after moving that rectangle from the child's coordinates into root coordinates.
 */
package unnamed;

import android.view.ViewGroup;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class RectRequestHandler extends Modifier.Node implements Resolver {
    public ViewGroup parent;

    @Override
    public Object resolve(LayoutCoordinates layoutOf, Function0 item, ContinuationImpl continuation) {
        // The child's position in the root: its bounds move by it into root coordinates.
        long index = LayoutCoordinatesKt.positionInRoot(layoutOf);
        Rect bounds = (Rect) item.invoke();
        Rect rect;
        if (bounds != null) {
            // The packed offset keeps x in its high 32 bits and y in its low 32 bits as float
            // bits, e.g. an offset of (10, 20) moves a rectangle at (0, 0) to (10, 20).
            rect = bounds.translate(Float.intBitsToFloat((int) (index >> 32)), Float.intBitsToFloat((int) index));
        } else {
            rect = null;
        }
        if (rect != null) {
            // False allows the scroll to animate rather than jump; a null rectangle requests
            // nothing.
            this.parent.requestRectangleOnScreen(CommonUtils.toRect(rect), false);
        }

        return Unit.INSTANCE;
    }
}
