package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendBlock implements SuspendAction {
   public final int kind;
   public final LD0 block;

   public SuspendBlock(LD0 block, int kind) {
      this.kind = kind;
      this.block = block;
   }

   @Override
   public final Object run(EI collector, Continuation continuation) {
      // Each kind wraps the collector with FlowTransformer kind 1, 2 or 3. The method always
      // reports suspension.
      switch (this.kind) {
         case 0:
            this.block.c(new FlowTransformer(collector, 1), continuation);
            return Cu.COROUTINE_SUSPENDED;
         case 1:
            this.block.c(new FlowTransformer(collector, 2), continuation);
            return Cu.COROUTINE_SUSPENDED;
         default:
            this.block.c(new FlowTransformer(collector, 3), continuation);
            return Cu.COROUTINE_SUSPENDED;
      }
   }
}
