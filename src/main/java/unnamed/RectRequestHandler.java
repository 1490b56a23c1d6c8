package unnamed;

import android.view.ViewGroup;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RectRequestHandler extends Modifier.Node implements Resolver {
    public ViewGroup parent;

    @Override
    public Object bringIntoView(LayoutProvider layoutOf, LazyProvider item, ContinuationImpl continuation) {
        long index = layoutOf.getItemIndex(0L);
        OffsetRect bounds = (OffsetRect) item.getValue();
        OffsetRect rect;
        // Without bounds or a rect for the item nothing is requested, and the call still completes
        // with Unit.
        if (bounds != null) {
            rect = bounds.getRectForItem(index);
        } else {
            rect = null;
        }
        if (rect != null) {
            // Passing false lets the parent scroll smoothly instead of jumping at once.
            this.parent.requestRectangleOnScreen(CommonUtils.toRect(rect), false);
        }

        return Unit.INSTANCE;
    }
}
