/*
 * Runnable that animates the action bar top of an ActionBarOverlayLayout: code 0 slides it to
 * translationY 0, and any other code slides it up by its own height. Both paths first halt running
 * hide-offset animations, then store the new animator with the layout's top listener.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.ActionBarOverlayLayoutAccess;

public final class N0 implements Runnable {
   public final int c;
   public final ActionBarOverlayLayout d;

   public N0(ActionBarOverlayLayout layout, int action) {
      super();
      this.c = action;
      this.d = layout;
   }

   @Override
   public final void run() {
      // Any value other than 0 takes the default branch.
      switch(this.c) {
      case 0: {
         ActionBarOverlayLayout layout = this.d;
         ActionBarOverlayLayoutAccess.haltActionBarHideOffsetAnimations(layout);
         ActionBarOverlayLayoutAccess.setCurrentActionBarTopAnimator(layout, ActionBarOverlayLayoutAccess.actionBarTop(layout).animate().translationY(0.0F).setListener(ActionBarOverlayLayoutAccess.topAnimatorListener(layout)));
         break;
      }
      default: {
         ActionBarOverlayLayout layout = this.d;
         ActionBarOverlayLayoutAccess.haltActionBarHideOffsetAnimations(layout);
         // For a bar 56 pixels tall the target is translationY -56, which moves the bar fully
         // above its resting position.
         ActionBarOverlayLayoutAccess.setCurrentActionBarTopAnimator(layout, ActionBarOverlayLayoutAccess.actionBarTop(layout).animate().translationY(-ActionBarOverlayLayoutAccess.actionBarTop(layout).getHeight()).setListener(ActionBarOverlayLayoutAccess.topAnimatorListener(layout)));
      }
      }

   }
}
