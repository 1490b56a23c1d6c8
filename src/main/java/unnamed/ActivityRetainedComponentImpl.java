package unnamed;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ApplicationComponent singletonImpl;
    public final ScopedProvider lifecycle;
    public final ActivityRetainedComponentImpl self = this;

    public ActivityRetainedComponentImpl(ApplicationComponent singletonImpl) {
        this.singletonImpl = singletonImpl;
        // The lifecycle provider is memoized, so repeated lookups on this component share one
        // lifecycle.
        this.lifecycle = ProviderUtils.memoize(new RetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each builder gets both the application component and this retained component.
        return new Repository(this.singletonImpl, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycle.get();
    }
}
