/*
 * Wraps a SharedFlow so it also counts as a cancellable, fusible flow. Replay-cache reads and
 * collection go straight to the wrapped flow. fuse hands this wrapper, with the requested context,
 * capacity and overflow, to Jx.tmp.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.internal.FusibleFlow;

/**
 * Forwards listing and collection to delegate unchanged. Only fuse builds a new value, passing this
 * as the source.
 */
public final class FlowDelegate implements SharedFlow, CancellableFlow, FusibleFlow {
   /**
    * Set once by the constructor and read by every forwarded call, so a null delegate only throws
    * once a method is called.
    */
   public final SharedFlow delegate;

   public FlowDelegate(SharedFlow delegate) {
      this.delegate = delegate;
   }

   @Override
   public final List getReplayCache() {
      return this.delegate.getReplayCache();
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      return this.delegate.collect(collector, continuation);
   }

   @Override
   public final Flow fuse(CoroutineContext context, int capacity, BufferOverflow overflow) {
      return Jx.tmp(this, context, capacity, overflow);
   }
}
