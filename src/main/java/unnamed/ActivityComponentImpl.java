/*
 * Implements Hilt's per-activity component, which holds the application and activity-retained
 * components and the activity it was built for. Its Builder takes the activity and builds the
 * component. View-model requests go through getHiltInternalFactoryFactory, which joins the key map
 * of the Hilt-made view models with a new view-model component builder. The fragment and view
 * builders are given this component, so those child components can reach activity-level bindings.
 * Each call makes new builders and maps, and none is cached.
 */
package unnamed;

import android.app.Activity;

import com.torrara.noghteha.ui.ChatViewModel_HiltModules$KeyModule;
import com.torrara.noghteha.ui.viewmodel.ChannelViewModel_HiltModules$KeyModule;
import com.torrara.noghteha.ui.viewmodel.IdentityViewModel_HiltModules$KeyModule;
import com.torrara.noghteha.ui.viewmodel.MediaViewModel_HiltModules$KeyModule;
import com.torrara.noghteha.ui.viewmodel.MeshConnectionViewModel_HiltModules$KeyModule;
import com.torrara.noghteha.ui.viewmodel.MessagingViewModel_HiltModules$KeyModule;
import com.torrara.noghteha.ui.viewmodel.NavigationViewModel_HiltModules$KeyModule;
import com.torrara.noghteha.ui.viewmodel.PeerViewModel_HiltModules$KeyModule;
import com.torrara.noghteha.ui.viewmodel.PrivateChatViewModel_HiltModules$KeyModule;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * Hilt activity component: built per activity by the activity-retained component's builder. It
 * gives the activity's default view-model factory the keys of the @HiltViewModel classes (from
 * their key modules) and a builder of the view-model component that makes them, and builds the
 * fragment and view components below it.
 */
public final class ActivityComponentImpl implements ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
    /**
     * The parent components are kept so that every child builder made here can be handed both.
     */
    public final ApplicationComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final Activity activity;

    public ActivityComponentImpl(ApplicationComponent singletonImpl,
                                 ActivityRetainedComponentImpl activityRetainedImpl, Activity activity) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activity = activity;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a fresh key map and view-model component builder; nothing is shared
        // between factories.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            getViewModelKeys(), new ViewModelComponentImpl.Builder(singletonImpl, activityRetainedImpl));
    }

    /**
     * The view models Hilt makes, keyed by class name (LazyClassKeyMap loads no class until
     * asked); any other class goes to the activity's own factory.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Nine entries, one per key module imported above, with 9 as the map's expected size. The
        // keys are class-name strings from ViewModelComponentImpl and the values come from each
        // key module's provide(). A new view model needs its own put here.
        return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(9)
            .put(ViewModelComponentImpl.CHANNEL_VIEW_MODEL, ChannelViewModel_HiltModules$KeyModule.provide())
            .put(ViewModelComponentImpl.CHAT_VIEW_MODEL, ChatViewModel_HiltModules$KeyModule.provide())
            .put(ViewModelComponentImpl.IDENTITY_VIEW_MODEL, IdentityViewModel_HiltModules$KeyModule.provide())
            .put(ViewModelComponentImpl.MEDIA_VIEW_MODEL, MediaViewModel_HiltModules$KeyModule.provide())
            .put(ViewModelComponentImpl.MESH_CONNECTION_VIEW_MODEL, MeshConnectionViewModel_HiltModules$KeyModule.provide())
            .put(ViewModelComponentImpl.MESSAGING_VIEW_MODEL, MessagingViewModel_HiltModules$KeyModule.provide())
            .put(ViewModelComponentImpl.NAVIGATION_VIEW_MODEL, NavigationViewModel_HiltModules$KeyModule.provide())
            .put(ViewModelComponentImpl.PEER_VIEW_MODEL, PeerViewModel_HiltModules$KeyModule.provide())
            .put(ViewModelComponentImpl.PRIVATE_CHAT_VIEW_MODEL, PrivateChatViewModel_HiltModules$KeyModule.provide())
            .build());
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A separate builder of the same kind as the one given to the factory above, built from
        // the same parents.
        return new ViewModelComponentImpl.Builder(singletonImpl, activityRetainedImpl);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Passing this lets the fragment component resolve bindings of this activity component.
        return new FragmentComponentImpl.Builder(singletonImpl, activityRetainedImpl, this);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // As with fragments, the view component gets this component as its parent.
        return new ViewComponentImpl.Builder(singletonImpl, activityRetainedImpl, this);
    }

    /** The activity-retained component's activity component builder. */
    public static final class Builder implements ActivityComponentBuilder {
        public final ApplicationComponent singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public Activity activity;

        public Builder(ApplicationComponent singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public final Builder activity(Activity activity) {
            // A null activity is rejected when it is set, with "activity" as the message.
            if (activity == null) {
                throw new NullPointerException("activity");
            }
            this.activity = activity;
            return this;
        }

        @Override
        public final ActivityComponent build() {
            // Calling build before activity() fails here instead of producing a component without
            // an activity.
            if (activity == null) {
                throw new IllegalStateException("Activity must be set");
            }
            // The builder keeps its activity, so each build call makes a new component for that
            // same activity.
            return new ActivityComponentImpl(singletonImpl, activityRetainedImpl, activity);
        }
    }
}
