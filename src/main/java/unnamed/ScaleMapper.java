package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScaleMapper extends Lambda implements Function1 {
   public final int mode;

   public final ScaleSpec source;

   public ScaleMapper(ScaleSpec rate, int format) {
      super(1);
      this.mode = format;
      this.source = rate;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.mode) {

      // Mode 0 clamps the input to [min, max] before mapping; other modes map first and clamp the
      // output instead.
      case 0:
         return this.source.sliderMapper.map(MathUtils.clamp(((Number)value).doubleValue(), this.source.min, this.source.max));

      default:
         return Double.valueOf(MathUtils.clamp(this.source.outputMapper.map(((Number)value).doubleValue()), this.source.min, this.source.max));
      }
   }
}
