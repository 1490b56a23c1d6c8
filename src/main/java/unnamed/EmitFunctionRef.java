/*
 * Wraps FlowCollector.emit as a three-argument function reference so emit can be passed around as
 * a value: invoke casts the collector and continuation and forwards the value, returning emit's
 * own result, which may be the coroutine suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitFunctionRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
   public static final EmitFunctionRef emitInstance = new EmitFunctionRef(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunctionRef(int callerAbi, Class owner, String name, String descriptor, int flags) {
      super(callerAbi, owner, name, descriptor, flags);
   }

   @Override
   public final Object invoke(Object collector, Object value, Object continuation) {
      return ((FlowCollector)collector).emit(value, (Continuation)continuation);
   }
}
