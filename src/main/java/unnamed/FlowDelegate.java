package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Forwards listing and collection to delegate unchanged. Only d builds a new value, passing this
 * as the source.
 */
public final class FlowDelegate implements CA0, CI, kM {
   public final z90 delegate;

   public FlowDelegate(z90 delegate) {
      this.delegate = delegate;
   }

   @Override
   public final List b() {
      return this.delegate.b();
   }

   @Override
   public final Object c(EI collector, Continuation continuation) {
      return this.delegate.c(collector, continuation);
   }

   @Override
   public final CI d(CoroutineContext context, int capacity, Dh overflow) {
      return Jx.tmp(this, context, capacity, overflow);
   }
}
