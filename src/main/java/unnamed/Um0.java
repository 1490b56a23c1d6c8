/*
 * Drives an Android Magnifier from two packed positions, where each long holds an x float in its
 * high 32 bits and a y float in its low 32 bits. A NaN zoom leaves the current zoom unchanged.
 */
package unnamed;

import android.widget.Magnifier;

public final class Um0 extends MagnifierHolder {
   @Override
   public final void b(long sourceCenter, long magnifierCenter, float zoom) {
      if (!Float.isNaN(zoom)) {
         this.b.setZoom(zoom);
      }

      // Both halves NaN marks an unspecified magnifier position
      if ((0x7fffffff7fffffffL & magnifierCenter) != 9205357640488583168L) {
         this.b.show(Float.intBitsToFloat((int)(sourceCenter >> 32)), Float.intBitsToFloat((int)(sourceCenter & 0xffffffffL)),
               Float.intBitsToFloat((int)(magnifierCenter >> 32)), Float.intBitsToFloat((int)(magnifierCenter & 0xffffffffL)));
      } else {
         // In the marker case only the source point is given, so the Magnifier places itself at
         // its default offset.
         this.b.show(Float.intBitsToFloat((int)(sourceCenter >> 32)), Float.intBitsToFloat((int)(sourceCenter & 0xffffffffL)));
      }
   }

   public Um0(Magnifier magnifier) {
      super(magnifier);
   }
}
