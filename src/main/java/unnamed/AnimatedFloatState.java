/*
 * Adapts a float-consuming function to Compose's ScrollableState. Raw deltas go straight to that
 * function. Scroll requests are wrapped, with their priority and block, in a GuardedCollector and
 * run through CommonUtils.runScoped. Whether a scroll is in progress comes from the isActive
 * snapshot state, which starts false, as do isVisible and isFocused.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.MutatorMutex;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AnimatedFloatState implements ScrollableState {
   public final Lambda source;
   public final FloatReporter reporter;
   public final MutatorMutex queue;
   public final MutableState isActive;
   public final MutableState isVisible;
   public final MutableState isFocused;

 /**
  * rate must be a Lambda, or the cast throws ClassCastException.
  */
 public AnimatedFloatState(Function1 rate) {
      this.source = (Lambda)rate;
      this.reporter = new FloatReporter(this);
      this.queue = new MutatorMutex();
      this.isActive = WindowUtils.stateOf(Boolean.valueOf(false));
      this.isVisible = WindowUtils.stateOf(Boolean.valueOf(false));
      this.isFocused = WindowUtils.stateOf(Boolean.valueOf(false));
   }

    @Override
    public final float dispatchRawDelta(float rate) {
   // Returns whatever amount the function reports back, so the function alone decides how much of
   // the delta counts as consumed.
   return ((Number)((Function1)this.source).invoke(Float.valueOf(rate))).floatValue();
      }

      @Override
      public final boolean isScrollInProgress() {
   return ((Boolean)this.isActive.getValue()).booleanValue();
      }

    @Override
    public final Object scroll(MutatePriority collector, Function2 block, Continuation continuation) {
    Object result = CommonUtils.runScoped(new GuardedCollector(this, collector, block, null), continuation);
   // The suspension marker is passed back unchanged so the caller suspends; any completed result
   // is reported as Unit instead.
   return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:Unit.INSTANCE;
      }


}
