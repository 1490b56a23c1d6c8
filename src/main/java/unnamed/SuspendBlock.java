package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendBlock implements SuspendAction, Flow {
   public final int kind;
   public final Flow block;

   public SuspendBlock(Flow block, int kind) {
      this.kind = kind;
      this.block = block;
   }

   @Override
   public final Object run(FlowCollector collector, Continuation continuation) {
      // Each kind wraps the collector with FlowTransformer kind 1, 2 or 3. The method always
      // reports suspension.
      switch (this.kind) {
         case 0:
            this.block.collect(new FlowTransformer(collector, 1), continuation);
            return Cu.COROUTINE_SUSPENDED;
         case 1:
            this.block.collect(new FlowTransformer(collector, 2), continuation);
            return Cu.COROUTINE_SUSPENDED;
         default:
            this.block.collect(new FlowTransformer(collector, 3), continuation);
            return Cu.COROUTINE_SUSPENDED;
      }
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      return run(collector, continuation);
   }
}
