/*
 * Coroutine body bound to a BluetoothTransport. When run, it starts the transport's scanner once
 * and completes with Unit without suspending. create builds a fresh instance for each launch, and
 * invoke runs that instance at once with Unit as the resume value.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendStartContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BluetoothTransport owner;

   public SuspendStartContinuation(BluetoothTransport owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SuspendStartContinuation(this.owner, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SuspendStartContinuation)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure passed in as the result, so the scanner is not started after an error.
      ResultKt.throwOnFailure(result);
      this.owner.scanner.start();
      return Unit.INSTANCE;
   }
}
