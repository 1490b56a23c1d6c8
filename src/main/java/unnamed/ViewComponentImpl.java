/*
 * Builds a Hilt view component from its three ancestor components and one view. The Builder
 * receives the ancestors when it is made and takes the view through view(). build() checks that
 * the view was set before creating the component, which simply keeps all four references.
 */
package unnamed;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt view component: built per view (of an activity) by the activity component's view builder;
 * it reads its bindings through the components above it.
 */
public final class ViewComponentImpl implements ViewComponent, GeneratedComponent {
    /**
     * Ancestor components, kept so that bindings of wider scopes can be reached from this view's
     * component.
     */
    public final ApplicationComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final ActivityComponentImpl activityImpl;
    public final View view;

    public ViewComponentImpl(ApplicationComponent singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl,
                             ActivityComponentImpl activityImpl, View view) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
        this.view = view;
    }

    /** The activity component's view component builder. */
    public static final class Builder implements ViewComponentBuilderBridge {
        public final ApplicationComponent singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public final ActivityComponentImpl activityImpl;
        public View view;

        public Builder(ApplicationComponent singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl,
                       ActivityComponentImpl activityImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityImpl = activityImpl;
        }

        @Override
        public final Builder view(View view) {
            // A null view fails here at once rather than later in build().
            if (view == null) {
                throw new NullPointerException("view");
            }
            this.view = view;
            return this;
        }

        @Override
        public final ViewComponent build() {
            // Enforces the call order: view() must come before build(), or this throws.
            if (view == null) {
                throw new IllegalStateException("View must be set");
            }
            // Each build() creates a fresh component, and the builder can be called again with
            // another view.
            return new ViewComponentImpl(singletonImpl, activityRetainedImpl, activityImpl, view);
        }
    }
}
