/*
 * Coroutine body that stops the owner's scanner when launched. create copies the owner into a
 * fresh instance bound to the given continuation, and invoke builds one and runs it at once with
 * Unit. The body has no suspension point, so it finishes in a single call and returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The counterpart of SuspendStartContinuation (AdvertisingStateHandler, the GATT client switched
 * off): stops the owner's scanner and closes its client links in a single step.
 */
public final class SuspendStopContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BluetoothTransport owner;

   public SuspendStopContinuation(BluetoothTransport owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SuspendStopContinuation(this.owner, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SuspendStopContinuation)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure result is rethrown here, before the scanner is touched, so stop runs only on a
      // successful resume value.
      ResultKt.throwOnFailure(result);
      this.owner.scanner.stop();
      return Unit.INSTANCE;
   }
}
