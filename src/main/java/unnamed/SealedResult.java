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
    /** Kind 16 (CourierCrypto.sealMessage): the sealed envelope and its commit key. */
    public Object envelope;
    public Object proof;

    public SealedResult(ApplicationComponent singletonImpl, int kind) {
        this.singletonImpl = singletonImpl;
        this.kind = kind;
    }

    public SealedResult(int kind, Object envelope, Object proof) {
        this.singletonImpl = null;
        this.kind = kind;
        this.envelope = envelope;
        this.proof = proof;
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
