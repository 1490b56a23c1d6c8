package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * The view model a back stack entry keeps its SavedStateHandle in (built by NavigationCallbacks
 * kind 7 from the entry's creation extras).
 */
public final class DefaultViewModelInit extends ViewModel {
    public final SavedStateHandle handle;

    public DefaultViewModelInit(SavedStateHandle handle) {
        this.handle = handle;
    }
}
