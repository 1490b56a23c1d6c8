/*
 * Popup layout helper that, given a view's size, excludes the whole rectangle from 0,0 to width by
 * height from system gestures. Edge swipes over that area then go to the view instead of the
 * system.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.ui.window.PopupLayoutHelperAccess;

public final class SystemGestureExclusion extends PopupLayoutHelperAccess {
   @Override
   public final void q(View view, int width, int height) {
      view.setSystemGestureExclusionRects(ArgumentMap.tag(new Rect[]{new Rect(0, 0, width, height)}));
   }

   public SystemGestureExclusion(int flags) {
      super(flags);
   }
}
