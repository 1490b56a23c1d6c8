package unnamed;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builder of the application component's activity-retained component (kind 17). The service
 * component has its own builder (ServiceComponentImpl.Builder): one build() cannot return both
 * component types.
 */
public final class SealedResult implements ActivityRetainedComponentBuilder {
    public final ApplicationComponent singletonImpl;
    public final int kind;
    public SavedStateHandleHolder savedStateHandleHolder;

    public SealedResult(ApplicationComponent singletonImpl, int kind) {
        this.singletonImpl = singletonImpl;
        this.kind = kind;
    }

    @Override
    public final SealedResult savedStateHandleHolder(SavedStateHandleHolder holder) {
        if (holder == null) {
            throw new NullPointerException("savedStateHandleHolder");
        }
        this.savedStateHandleHolder = holder;
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        if (savedStateHandleHolder == null) {
            throw new IllegalStateException("SavedStateHandleHolder must be set");
        }
        return new ActivityRetainedComponentImpl(singletonImpl);
    }
}
