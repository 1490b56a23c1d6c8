/*
 * Compose disposal hook that unregisters a BluetoothStateReceiver from its context when the effect
 * ends, but only if the registered flag says it was registered.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.DisposableEffectResult;

public final class ReceiverRegistration implements DisposableEffectResult {
   public final Context context;
   public final BluetoothStateReceiver receiver;
   public final boolean registered;

   public ReceiverRegistration(boolean registered, Context context, BluetoothStateReceiver receiver) {
      this.registered = registered;
      this.context = context;
      this.receiver = receiver;
   }

   @Override
   public final void dispose() {
      // A false flag means registration never happened, so unregistering is skipped.
      if (this.registered) {
         try {
            this.context.unregisterReceiver(this.receiver);
         } catch (IllegalArgumentException ignored) {
            // the receiver was already unregistered
         }
      }

   }
}
