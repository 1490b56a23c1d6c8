/*
 * Dagger Hilt component that lives as long as a retained activity scope. It keeps the
 * application-level component and one lazily created retained lifecycle, and passes itself with
 * that parent to every activity component builder it creates. The lifecycle factory is wrapped in
 * a DoubleCheck, so the object is created on the first call and reused after that.
 */
package unnamed;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ApplicationComponent singletonImpl;
    public final DoubleCheck lifecycle;
    /**
     * Passed to each activity component builder as the parent component reference.
     */
    public final ActivityRetainedComponentImpl self = this;

    public ActivityRetainedComponentImpl(ApplicationComponent singletonImpl) {
        this.singletonImpl = singletonImpl;
        this.lifecycle = ProviderUtils.memoize(new ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentImpl.Builder(this.singletonImpl, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycle.get();
    }
}
