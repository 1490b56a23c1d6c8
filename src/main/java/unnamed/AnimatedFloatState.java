package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AnimatedFloatState implements AnimatedFloatSource {
   public final Lambda source;
   public final FloatReporter reporter;
   public final UpdateQueue queue;
   public final ObservableState isActive;
   public final ObservableState isVisible;
   public final ObservableState isFocused;

 /**
  * rate must be a Lambda, or the cast throws ClassCastException.
  */
 public AnimatedFloatState(Function1 rate) {
      this.source = (Lambda)rate;
      this.reporter = new FloatReporter(this);
      this.queue = new UpdateQueue();
      // All three flags start false.
      this.isActive = WindowUtils.stateOf(Boolean.valueOf(false));
      this.isVisible = WindowUtils.stateOf(Boolean.valueOf(false));
      this.isFocused = WindowUtils.stateOf(Boolean.valueOf(false));
   }

    @Override
    public final float transform(float rate) {
   // The source must return a Number; the result is narrowed to float.
   return ((Number)((Function1)this.source).invoke(Float.valueOf(rate))).floatValue();
      }

      @Override
      public final boolean isActive() {
   return ((Boolean)this.isActive.getValue()).booleanValue();
      }

    @Override
    public final Object collect(FloatInput collector, Function2 block, ContinuationImpl continuation) {
    Object result = CommonUtils.runScoped(new GuardedCollector(this, collector, block, null), continuation);
   // The suspension marker is passed up so the caller suspends; any finished result becomes Unit.
   return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:Unit.INSTANCE;
      }


}
