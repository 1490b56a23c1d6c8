package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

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
      // Action 0 animates f back to translationY 0; any other value moves it up by its own height.
      switch(this.c) {
      case 0: {
         ActionBarOverlayLayout layout = this.d;
         layout.f();
         layout.x = layout.f.animate().translationY(0.0F).setListener(layout.y);
         break;
      }
      default: {
         ActionBarOverlayLayout layout = this.d;
         layout.f();
         layout.x = layout.f.animate().translationY(-layout.f.getHeight()).setListener(layout.y);
      }
      }

   }
}
