/*
 * Boolean toggle callback that calls Haptics.perform with 0, then passes the value to the network
 * function and returns Unit.
 */
package unnamed;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleHandler implements Function1 {
   public final HapticFeedback callback;
   public final int switchId;
   public final Function1 network;


   public ToggleHandler(HapticFeedback callback, Function1 network, int switchId) {
      super();
      this.switchId = switchId;
      this.callback = callback;
      this.network = network;
   }

   @Override
   public final Object invoke(Object value) {
      Boolean enabled = (Boolean) value;
      // A null value throws NullPointerException here, before any feedback runs.
      enabled.getClass();
      // Every switchId takes the same steps, so it does not change the outcome.
      switch(this.switchId){
      case 0:
            Haptics.perform(this.callback, 0);
            this.network.invoke(enabled);
            return Unit.INSTANCE;

      default:
            Haptics.perform(this.callback, 0);
            this.network.invoke(enabled);
            return Unit.INSTANCE;
      }
   }
}
