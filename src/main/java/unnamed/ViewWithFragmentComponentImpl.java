/*
 * Holds the four enclosing components and one view: the state of a Hilt view component that sits
 * below a fragment. The nested Builder is created with the enclosing components and takes the view
 * through view(). build() then copies all five references into a new component, which exposes them
 * as final fields and has no methods beyond its constructor.
 */
package unnamed;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt component of a view inside a fragment: built per view by the fragment component's builder;
 * it reads its bindings through the components above it.
 */
public final class ViewWithFragmentComponentImpl implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * The parents are shared references: every component built from one fragment builder points at
     * the same four objects.
     */
    public final ApplicationComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final ActivityComponentImpl activityImpl;
    public final FragmentComponentImpl fragmentImpl;
    public final View view;

    public ViewWithFragmentComponentImpl(ApplicationComponent singletonImpl,
                                         ActivityRetainedComponentImpl activityRetainedImpl,
                                         ActivityComponentImpl activityImpl, FragmentComponentImpl fragmentImpl,
                                         View view) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
        this.fragmentImpl = fragmentImpl;
        this.view = view;
    }

    /** The fragment component's view component builder. */
    public static final class Builder implements ViewWithFragmentComponentBuilder {
        public final ApplicationComponent singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public final ActivityComponentImpl activityImpl;
        public final FragmentComponentImpl fragmentImpl;
        /**
         * Not final: it is null until view() is called, and build() checks it.
         */
        public View view;

        public Builder(ApplicationComponent singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl,
                       ActivityComponentImpl activityImpl, FragmentComponentImpl fragmentImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityImpl;
            this.fragmentImpl = fragmentImpl;
        }

        @Override
        public final Builder view(View view) {
            // A null argument fails here with NullPointerException rather than later in build().
            if (view == null) {
                throw new NullPointerException("view");
            }
            this.view = view;
            return this;
        }

        @Override
        public final ViewWithFragmentComponent build() {
            // Calling build() before view() throws IllegalStateException. The builder keeps its
            // view, so calling build() twice yields two components that share one view and one set
            // of parents.
            if (view == null) {
                throw new IllegalStateException("View must be set");
            }
            return new ViewWithFragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl, fragmentImpl, view);
        }
    }
}
