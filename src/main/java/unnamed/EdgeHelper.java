/*
 * Measures child views and the host's content area along one axis of the LayoutHost held in the
 * inherited value field, where axis 0 is horizontal and any other value vertical. Child edges
 * reach past the view bounds by the InsetLayoutParams insets plus the margin on that side, so
 * every child must carry InsetLayoutParams or the casts throw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class EdgeHelper extends AxisHelper {
   public final int axis;

   public EdgeHelper(LayoutHost host, int axis) {
      super(host);
      this.axis = axis;
   }

   /**
    * Leading outer edge, for example left 40 with inset left 4 and leftMargin 6 gives 30. The
    * getClass call on the host only forces a null check.
    */
   @Override
   public final int getEnd(View view) {
      switch(this.axis) {
      case 0:
         ViewGroup.MarginLayoutParams horizontalParams = (InsetLayoutParams)view.getLayoutParams();
         ((LayoutHost)super.value).getClass();
         return view.getLeft() - ((InsetLayoutParams)view.getLayoutParams()).insetsRect.left - horizontalParams.leftMargin;
      default:
         ViewGroup.MarginLayoutParams verticalParams = (InsetLayoutParams)view.getLayoutParams();
         ((LayoutHost)super.value).getClass();
         return view.getTop() - ((InsetLayoutParams)view.getLayoutParams()).insetsRect.top - verticalParams.topMargin;
      }
   }

   /**
    * Leading padding of the host, where its content area begins.
    */
   @Override
   public final int getExtent() {
      switch(this.axis) {
      case 0:
         return ((LayoutHost)super.value).getPaddingLeft();
      default:
         return ((LayoutHost)super.value).getPaddingTop();
      }
   }

   /**
    * Coordinate where the content ends, so width 100 with right padding 12 gives 88.
    */
   @Override
   public final int getLength() {
      switch(this.axis) {
      case 0:
         LayoutHost horizontalHost = (LayoutHost)super.value;
         return horizontalHost.width - horizontalHost.getPaddingRight();
      default:
         LayoutHost verticalHost = (LayoutHost)super.value;
         return verticalHost.height - verticalHost.getPaddingBottom();
      }
   }

   /**
    * Content size, so width 100 with padding 8 and 12 gives 80, which is getLength minus
    * getExtent.
    */
   @Override
   public final int getPosition() {
      switch(this.axis) {
      case 0:
         LayoutHost horizontalHost = (LayoutHost)super.value;
         return horizontalHost.width - horizontalHost.getPaddingLeft() - horizontalHost.getPaddingRight();
      default:
         LayoutHost verticalHost = (LayoutHost)super.value;
         return verticalHost.height - verticalHost.getPaddingTop() - verticalHost.getPaddingBottom();
      }
   }

   /**
    * Trailing outer edge, the mirror of getEnd, so right 90 plus inset 4 plus margin 6 gives 100.
    */
   @Override
   public final int getStart(View view) {
      switch(this.axis) {
      case 0:
         ViewGroup.MarginLayoutParams horizontalParams = (InsetLayoutParams)view.getLayoutParams();
         ((LayoutHost)super.value).getClass();
         return view.getRight() + ((InsetLayoutParams)view.getLayoutParams()).insetsRect.right + horizontalParams.rightMargin;
      default:
         ViewGroup.MarginLayoutParams verticalParams = (InsetLayoutParams)view.getLayoutParams();
         ((LayoutHost)super.value).getClass();
         return view.getBottom() + ((InsetLayoutParams)view.getLayoutParams()).insetsRect.bottom + verticalParams.bottomMargin;
      }
   }
}
