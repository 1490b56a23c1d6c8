/*
 * Coroutine body for a private chat that looks up the MessageRepository2 instance through the view
 * model's Application on behalf of one peer. invoke builds a fresh copy through create, runs
 * invokeSuspend at once and returns Unit. Any exception in the body is caught, a message naming
 * the peer and the error text is built and passed to hT.s, and the coroutine finishes with Unit.
 */
package unnamed;

import com.torrara.noghteha.ui.viewmodel.PrivateChatViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MarkPeerMessagesRead extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PrivateChatViewModel $model;
   public final String $peerId;

   public MarkPeerMessagesRead(PrivateChatViewModel model, String peerId, Continuation continuation) {
      super(2, continuation);
      this.$model = model;
      this.$peerId = peerId;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new MarkPeerMessagesRead(this.$model, this.$peerId, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call gets its own instance through create. The captured $model and $peerId carry
      // over, while the continuation is the one passed in.
      MarkPeerMessagesRead block = (MarkPeerMessagesRead)this.create((Handleable)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      block.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      bX.is(result);

      try {
         MessageRepository2.Companion.getInstance(this.$model.getApplication());
         throw null;
      } catch (Exception e) {
         String message = e.getMessage();
         hT.s("Failed to mark messages as read for peer " + this.$peerId + ": " + message, "msg");
         return Unit.INSTANCE;
      }
   }
}
