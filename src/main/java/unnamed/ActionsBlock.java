package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-1 lambda that registers two scoped state actions on the receiver it is invoked with.
 */
public final class ActionsBlock extends Lambda implements Function1 {
   public final boolean $isPrimary;
   public final ActionTarget $state;
   public final Handleable $scope;

   public ActionsBlock(boolean isPrimary, ActionTarget state, Handleable scope) {
      super(1);
      this.$isPrimary = isPrimary;
      this.$state = state;
      this.$scope = scope;
   }

   @Override
   public final Object invoke(Object receiver) {
      ScopeReceiver scopeReceiver = (ScopeReceiver)receiver;
      // The primary branch binds action kinds 0 and 1, the other branch binds kinds 2 and 3, so
      // the two branches never share a kind.
      if (this.$isPrimary) {
         ScopedStateAction firstAction = new ScopedStateAction(this.$state, this.$scope, 0);
         ActionKey[] keys = ActionTable.keys;
         scopeReceiver.k(Gy0.y, new SemanticsPair(null, firstAction));
         ScopedStateAction secondAction = new ScopedStateAction(this.$state, this.$scope, 1);
         scopeReceiver.k(Gy0.set, new SemanticsPair(null, secondAction));
      } else {
         ScopedStateAction firstAction = new ScopedStateAction(this.$state, this.$scope, 2);
         ActionKey[] keys = ActionTable.keys;
         scopeReceiver.k(Gy0.z, new SemanticsPair(null, firstAction));
         ScopedStateAction secondAction = new ScopedStateAction(this.$state, this.$scope, 3);
         scopeReceiver.k(Gy0.run, new SemanticsPair(null, secondAction));
      }
      return Unit.INSTANCE;
   }
}
