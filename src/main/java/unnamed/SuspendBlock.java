/*
 * Adapts an upstream Flow into another Flow by placing a FlowTransformer between it and each
 * downstream collector. collect and run take the same path, and run does the work.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendBlock implements SuspendAction, Flow {
   public final int kind;
   public final Flow block;

   /**
    * The argument order is block, then kind, and every kind other than 0 and 1 shares the last
    * wrapper.
    */
   public SuspendBlock(Flow block, int kind) {
      this.kind = kind;
      this.block = block;
   }

   @Override
   public final Object run(FlowCollector collector, Continuation continuation) {
      // Each kind wraps the collector with FlowTransformer kind 1, 2 or 3, and reports what the
      // upstream collect reports (suspended, or done).
      switch (this.kind) {
         case 0:
            return this.block.collect(new FlowTransformer(collector, 1), continuation);
         case 1:
            return this.block.collect(new FlowTransformer(collector, 2), continuation);
         default:
            return this.block.collect(new FlowTransformer(collector, 3), continuation);
      }
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      return run(collector, continuation);
   }
}
