/*
 * Holds one fragment together with the application, retained-activity and activity components it
 * sits under. It passes all four on to each view component builder it creates. The nested Builder
 * collects the fragment and refuses to build without one.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt fragment component: built per fragment by the activity component's fragment builder. Its
 * view-model factory is the activity's (same view-model keys and component), and it builds the
 * components of views that live in the fragment.
 */
public final class FragmentComponentImpl extends FragmentComponentBase {
    /**
     * Kept so viewWithFragmentComponentBuilder can hand the enclosing components to the view
     * component builder.
     */
    public final ApplicationComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final ActivityComponentImpl activityImpl;
    /**
     * The fragment this component was built for, supplied once through Builder.fragment.
     */
    public final Fragment fragment;

    public FragmentComponentImpl(ApplicationComponent singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl,
                                 ActivityComponentImpl activityImpl, Fragment fragment) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
        this.fragment = fragment;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Looked up on each call rather than cached, so it always returns what the activity
        // component currently returns.
        return activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Each call returns a new builder, with this component passed as the parent fragment
        // component.
        return new ViewWithFragmentComponentImpl.Builder(singletonImpl, activityRetainedImpl, activityImpl, this);
    }

    /** The activity component's fragment component builder. */
    public static final class Builder implements AppFragmentComponentBuilder {
        public final ApplicationComponent singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public final ActivityComponentImpl activityImpl;
        /**
         * Not final: it starts null, is set by fragment(), and is checked by build.
         */
        public Fragment fragment;

        public Builder(ApplicationComponent singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl,
                       ActivityComponentImpl activityImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityImpl;
        }

        @Override
        public final Builder fragment(Fragment fragment) {
            // A null fragment is refused at once, naming the argument, before any state changes.
            if (fragment == null) {
                throw new NullPointerException("fragment");
            }
            this.fragment = fragment;
            // Returning this lets calls chain, as in builder.fragment(f).build().
            return this;
        }

        @Override
        public final FragmentComponent build() {
            // Guards against calling build before fragment(). Each build call creates a new
            // component, so calling it twice gives two components for the same fragment.
            if (fragment == null) {
                throw new IllegalStateException("Fragment must be set");
            }
            return new FragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl, fragment);
        }
    }
}
