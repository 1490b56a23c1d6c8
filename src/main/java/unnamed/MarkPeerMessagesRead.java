package unnamed;

import com.torrara.noghteha.ui.viewmodel.PrivateChatViewModel;

public final class MarkPeerMessagesRead extends ArityLambda implements cM {
   public final PrivateChatViewModel $model;
   public final String $peerId;

   public MarkPeerMessagesRead(PrivateChatViewModel model, String peerId, At continuation) {
      super(2, continuation);
      this.$model = model;
      this.$peerId = peerId;
   }

   @Override
   public final At create(Object value, At continuation) {
      return new MarkPeerMessagesRead(this.$model, this.$peerId, continuation);
   }

   /**
    * Builds a fresh copy bound to the given continuation and runs it at once. Its result is
    * ignored and unit is returned.
    */
   @Override
   public final Object invoke(Object scope, Object continuation) {
      MarkPeerMessagesRead block = (MarkPeerMessagesRead)this.create((Handleable)scope, (At)continuation);
      PN0 unit = PN0.b;
      block.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Cu suspended = Cu.COROUTINE_SUSPENDED;
      bX.is(result);

      try {
         ChatStore.c.o(this.$model.getApplication());
         throw null;
      } catch (Exception e) {
         String message = e.getMessage();
         hT.s("Failed to mark messages as read for peer " + this.$peerId + ": " + message, "msg");
         return PN0.b;
      }
   }
}
