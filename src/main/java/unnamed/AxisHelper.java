package unnamed;

import android.view.View;

/**
 * Measures child views along one axis of a layout host, so a layout can be written once for both
 * orientations. EdgeHelper holds the two variants.
 */
public abstract class AxisHelper {
   // The LayoutHost whose children are measured.
   public final Object value;

   public AxisHelper(LayoutHost host) {
      this.value = host;
   }

   /** Outer start edge of the child along this axis, including its inset and margin. */
   public abstract int getEnd(View view);

   /** Padding before the content along this axis. */
   public abstract int getExtent();

   /** Where the content ends along this axis: the host size minus the trailing padding. */
   public abstract int getLength();

   /** The content size between the paddings along this axis. */
   public abstract int getPosition();

   /** Outer end edge of the child along this axis, including its inset and margin. */
   public abstract int getStart(View view);
}
