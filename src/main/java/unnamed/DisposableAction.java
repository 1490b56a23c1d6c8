/*
 * Runs one cleanup step when Compose disposes the effect that returned this object, choosing the
 * step by kind and casting target and argument to the types that step needs. Kinds 0 and 1
 * unregister component callbacks, 2 and 8 remove a lifecycle observer, 3 and 10 to 12 remove
 * transition animations or child transitions, and 4 removes a text-link annotator. Kind 5 stops
 * two objects, 6 unregisters a broadcast receiver, 7 completes navigation transitions and 9
 * cancels a stored press. Every other kind goes to a ViewRecomposerStore.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.Context;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;
import android.view.View;

import com.torrara.noghteha.MainActivity;
import com.torrara.noghteha.ui.ChatViewModel;

import java.util.List;

public final class DisposableAction implements DisposableEffectResult {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * kind decides how dispose casts target and argument, so a mismatched pairing fails with
     * ClassCastException only when dispose runs, not here.
     */
    public DisposableAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void dispose() {
        Object argument = this.argument;
        Object target = this.target;
        switch(kind) {
            // Removal goes through getApplicationContext, so the callbacks must have been
            // registered on the application context for this call to find them.
            case 0:
                ((Context)target).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks)argument);
                return;
            case 1:
                ((Context)target).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks)argument);
                return;
            case 2:
                ((NavBackStackEntry)target).getLifecycle().removeObserver((LifecycleObserver)argument);
                return;
            case 3:
                // InfiniteTransition.removeAnimation (internal: its JVM name) takes the animation off
                // its list.
                ((InfiniteTransition)target).removeAnimation$animation_core_release((InfiniteTransition.TransitionAnimationState)argument);
                return;
            case 4:
                // TextLinkScope's StyleAnnotation effect: its annotator block leaves the scope's list.
                TextLinkAnnotators.remove((TextLinkScope)target, argument);
                return;
            // The sheet state stops tracking before the view model ends its geohash sampling.
            case 5:
                ((BottomSheetState)target).stopTracking();
                ((ChatViewModel)argument).endGeohashSampling();
                return;
            case 6:
                OnboardingFlowDependencies owner = (OnboardingFlowDependencies)target;
                BluetoothStateReceiver receiver = (BluetoothStateReceiver)argument;
                BluetoothStatusManager holder = owner.bluetoothStatusManager;
                // getClass() acts as a null check: a null bluetoothStatusManager throws
                // NullPointerException before the unregister is attempted.
                holder.getClass();

                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; catching it lets a repeated dispose end quietly.
                try {
                    ((MainActivity)holder.activity).unregisterReceiver(receiver);
                    return;
                } catch (IllegalArgumentException ignored) {
                    return;
                }
            case 7:
                // The list is read from the State once, and each of its entries is reported to the
                // navigator as having completed its transition.
                for (NavBackStackEntry entry : (List<NavBackStackEntry>) ((State)target).getValue()) {
                    ((ComposeNavigator)argument).onTransitionComplete(entry);
                }

                return;
            case 8:
                ((Lifecycle)target).removeObserver((LifecycleObserver)argument);
                return;
            case 9:
                MutableState state = (MutableState)target;
                PressInteraction.Press interaction = (PressInteraction.Press)state.getValue();
                if (interaction != null) {
                    PressInteraction.Cancel cancel = new PressInteraction.Cancel(interaction);
                    MutableInteractionSource source = (MutableInteractionSource)argument;
                    if (source != null) {
                        // A null source skips only the Cancel emission; the stored press is still
                        // cleared, so a later dispose finds null and does nothing.
                        source.tryEmit(cancel);
                    }

                    state.setValue(null);
                }

                return;
            case 10:
                ((Transition)target).removeTransition$animation_core_release((Transition)argument);
                return;
            case 11:
                // A bare getClass() call null-checks target before the animation is removed.
                Transition transition = (Transition)target;
                ((Transition)target).getClass();
                // A deferred animation without a child state has no animation to remove
                // (Transition.removeAnimation, internal: its JVM name).
                transition.removeAnimation$animation_core_release((Transition.DeferredAnimation)argument);

                return;
            case 12:
                ((Transition)target).removeAnimation$animation_core_release((Transition.TransitionAnimationState)argument);
                return;
            default:
                // Any kind outside 0 to 12, negatives included, lands here and is handled as the
                // ViewRecomposerStore case.
                ViewRecomposerStore counter = (ViewRecomposerStore)target;
                counter.decrementAccessors((View)argument);
        }
    }
}
