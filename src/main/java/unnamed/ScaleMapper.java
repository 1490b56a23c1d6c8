/*
 * Both directions clamp to the minimum and maximum of component 0 only, whatever the value.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.Rgb;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Compose Rgb's clamped transfer lambdas: mode 0 is eotf (clamp, then eotfOrig), other modes oetf.
public final class ScaleMapper extends Lambda implements Function1 {
   public final int mode;

   public final Rgb source;

   public ScaleMapper(Rgb rate, int format) {
      super(1);
      this.mode = format;
      this.source = rate;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.mode) {

      case 0:
         // The input is clamped before the transfer, so a value above getMaxValue(0) is evaluated
         // at the maximum.
         return this.source.getEotfOrig$ui_graphics_release().invoke(MathUtils.clamp(((Number)value).doubleValue(), this.source.getMinValue(0), this.source.getMaxValue(0)));

      default:
         // Here the order is reversed: the transfer runs on the raw input, and its output is
         // clamped and boxed as a Double.
         return Double.valueOf(MathUtils.clamp(this.source.getOetfOrig$ui_graphics_release().invoke(((Number)value).doubleValue()), this.source.getMinValue(0), this.source.getMaxValue(0)));
      }
   }
}
