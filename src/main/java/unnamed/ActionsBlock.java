/*
 * Installs page-scroll accessibility actions on a semantics node for a pager. When $isPrimary is
 * true it sets page-up and page-down, otherwise page-left and page-right. Each action is a
 * ScopedStateAction that shares the same PagerState and CoroutineScope, and only a kind number
 * from 0 to 3 tells them apart.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class ActionsBlock extends Lambda implements Function1 {
   public final boolean $isPrimary;
   public final PagerState $state;
   public final CoroutineScope $scope;

   public ActionsBlock(boolean isPrimary, PagerState state, CoroutineScope scope) {
      super(1);
      this.$isPrimary = isPrimary;
      this.$state = state;
      this.$scope = scope;
   }

   @Override
   public final Object invoke(Object receiver) {
      SemanticsPropertyReceiver scopeReceiver = (SemanticsPropertyReceiver)receiver;
      // Each call sets exactly two actions, so a node gets either the vertical pair or the
      // horizontal pair.
      if (this.$isPrimary) {
         ScopedStateAction firstAction = new ScopedStateAction(this.$state, this.$scope, 0);
         // The null label gives AccessibilityAction no custom description. Kind 0 here and kind 1
         // below select which ScopedStateAction behavior runs for the two directions.
         scopeReceiver.set(SemanticsActions.INSTANCE.getPageUp(), new AccessibilityAction(null, firstAction));
         ScopedStateAction secondAction = new ScopedStateAction(this.$state, this.$scope, 1);
         scopeReceiver.set(SemanticsActions.INSTANCE.getPageDown(), new AccessibilityAction(null, secondAction));
      } else {
         ScopedStateAction firstAction = new ScopedStateAction(this.$state, this.$scope, 2);
         scopeReceiver.set(SemanticsActions.INSTANCE.getPageLeft(), new AccessibilityAction(null, firstAction));
         ScopedStateAction secondAction = new ScopedStateAction(this.$state, this.$scope, 3);
         scopeReceiver.set(SemanticsActions.INSTANCE.getPageRight(), new AccessibilityAction(null, secondAction));
      }
      return Unit.INSTANCE;
   }
}
