package unnamed;

import androidx.lifecycle.LegacySavedStateHandleController;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * Waits for the lifecycle to start, then removes itself and asks the registry to re-attach the
 * saved-state handles on the next recreation (NotesHelper.attachSavedStateRegistry's deferred path).
 */
public final class RegistryObserver implements LifecycleEventObserver {
    public final Lifecycle lifecycle;
    public final SavedStateRegistry registry;

    public RegistryObserver(Lifecycle lifecycle, SavedStateRegistry registry) {
        this.lifecycle = lifecycle;
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            this.lifecycle.removeObserver(this);
            this.registry.runOnNextRecreation(LegacySavedStateHandleController.OnRecreation.class);
        }
    }
}
