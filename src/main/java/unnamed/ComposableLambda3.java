/*
 * A two-argument lambda that takes the Composer from its first argument, unboxes the second as an
 * int, and calls DividerComposable.render with the captured modifier, numbers and Composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposableLambda3 extends Lambda implements Function2 {
   public final Modifier $colorizer;
   public final long $xstart;
   public final float $dpm;
   public final long $xo1;
   public final int $xseg;
   public final int $xo2;
   public final int $mspm;

   public ComposableLambda3(Modifier colorizer, long xstart, float dpm, long xo1, int xseg, int xo2, int mspm) {
      super(2);
      this.$colorizer = colorizer;
      this.$xstart = xstart;
      this.$dpm = dpm;
      this.$xo1 = xo1;
      this.$xseg = xseg;
      this.$xo2 = xo2;
      this.$mspm = mspm;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      ((Number)second).intValue();
      // $xo2 gets its lowest bit set before BitMask.changedFlags turns it into the flags passed
      // on; $mspm is passed unchanged.
      DividerComposable.render(this.$colorizer, this.$xstart, this.$dpm, this.$xo1, this.$xseg, composer, BitMask.changedFlags(this.$xo2 | 1), this.$mspm);
      return Unit.INSTANCE;
   }
}
