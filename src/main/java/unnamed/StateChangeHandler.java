/*
 * Bound function reference whose receiver and behaviour depend on kind. Kind 0 forwards both
 * arguments to Options.resolve on an Options receiver. Other kinds treat the arguments as previous
 * and current toggle states for a ChatController receiver. That branch acts only while the
 * controller is attached and the on value actually changed. It then notifies the listener, starts
 * or stops connection work and the subscription, updates the resolution, calls
 * LocationNotesUi.tagAndFlush, and replaces or removes the current FadeEffect on the effect
 * channel.
 */
package unnamed;

import kotlin.Unit;

public final class StateChangeHandler extends HandlerBase implements TwoArgFunction {
   public final int kind;

   public StateChangeHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
      super(arity, flags, owner, receiver, name, signature);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0:
            return Options.resolve((Options)this.receiver, (GestureState)first, (OffsetRect)second);
         default:
            ToggleState previous = (ToggleState)first;
            ToggleState current = (ToggleState)second;
            ChatController controller = (ChatController)this.receiver;
            // Detached controllers and unchanged on values are ignored, so the listener is called
            // only on a real change.
            if (controller.attached) {
               boolean isOn = ((ToggleValue)current).isOn();
               if (isOn != ((ToggleValue)previous).isOn()) {
                  OneArgFunction listener = controller.listener;
                  if (listener != null) {
                     listener.invoke(isOn);
                  }

                  if (isOn) {
                     // Turning on launches ConnectionStarter in the controller scope, then
                     // observeReads runs a LazyProvider that fills holder.value. That subscription
                     // is pinned and stored, or the field is set to null when none was produced.
                     Launcher.launch(controller.scope(), null, null, new ConnectionStarter(controller, null), 3);
                     ResultHolder holder = new ResultHolder();
                     AppHelpers.observeReads(controller, new LazyProvider(12, holder, controller));
                     Subscription subscription = (Subscription)holder.value;
                     if (subscription != null) {
                        subscription.pin();
                     } else {
                        subscription = null;
                     }

                     controller.subscription = subscription;
                     LayoutProvider layout = controller.layout;
                     // The resolution gets the layout only when one is set and its state is
                     // attached; turning off passes null instead.
                     if (layout != null && layout.getState().attached) {
                        Resolution resolution = controller.resolution();
                        if (resolution != null) {
                           resolution.update(controller.layout);
                        }
                     }
                  } else {
                     // Turning off releases and clears the stored subscription before the
                     // resolution is reset.
                     Subscription subscription = controller.subscription;
                     if (subscription != null) {
                        subscription.release();
                     }

                     controller.subscription = null;
                     Resolution resolution = controller.resolution();
                     if (resolution != null) {
                        resolution.update(null);
                     }
                  }

                  // tagAndFlush runs in both directions, after the subscription work and before
                  // the fade effects.
                  LocationNotesUi.tagAndFlush(controller);
                  Channel2 channel = controller.effectChannel;
                  if (channel != null) {
                     // When on, any existing fade is removed with a FadeEffectRemover before a new
                     // FadeEffect is emitted and stored. When off, the current fade is only
                     // removed and cleared.
                     if (isOn) {
                        FadeEffect fade = controller.currentFade;
                        if (fade != null) {
                           controller.emit(channel, new FadeEffectRemover(fade));
                           controller.currentFade = null;
                        }

                        FadeEffect newFade = new FadeEffect();
                        controller.emit(channel, newFade);
                        controller.currentFade = newFade;
                     } else {
                        FadeEffect fade = controller.currentFade;
                        if (fade != null) {
                           controller.emit(channel, new FadeEffectRemover(fade));
                           controller.currentFade = null;
                        }
                     }
                  }
               }
            }

            return Unit.INSTANCE;
      }
   }
}
