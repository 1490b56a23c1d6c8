/*
 * Creates Hilt view models on demand for one view-model scope. The constructor wires eight
 * switching providers, one per id, and getHiltViewModelMap exposes them keyed by view-model class
 * name, so the factory finds a provider for the class it was asked for. Each provider's get()
 * reads shared singletons and the Application from the application component and constructs a new
 * view model, passing this component's SavedStateHandle to those that take one. The Builder needs
 * both the handle and the lifecycle before build() will create the component.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.torrara.noghteha.ui.ChatViewModel;
import com.torrara.noghteha.ui.viewmodel.ChannelViewModel;
import com.torrara.noghteha.ui.viewmodel.IdentityViewModel;
import com.torrara.noghteha.ui.viewmodel.MediaViewModel;
import com.torrara.noghteha.ui.viewmodel.MeshConnectionViewModel;
import com.torrara.noghteha.ui.viewmodel.NavigationViewModel;
import com.torrara.noghteha.ui.viewmodel.PeerViewModel;
import com.torrara.noghteha.ui.viewmodel.PrivateChatViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Hilt view-model component: built by the activity's Hilt view-model factory for each
 * @HiltViewModel it is asked for, with that view model's SavedStateHandle and lifecycle. Its map
 * (the view models' binds modules) gives one provider per view model; each get() builds a new view
 * model from the application component's singletons.
 */
public final class ViewModelComponentImpl implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // View-model keys by class name, as the key modules and binds modules name them.
    public static final String CHANNEL_VIEW_MODEL = "com.torrara.noghteha.ui.viewmodel.ChannelViewModel";
    public static final String CHAT_VIEW_MODEL = "com.torrara.noghteha.ui.ChatViewModel";
    public static final String IDENTITY_VIEW_MODEL = "com.torrara.noghteha.ui.viewmodel.IdentityViewModel";
    public static final String MEDIA_VIEW_MODEL = "com.torrara.noghteha.ui.viewmodel.MediaViewModel";
    public static final String MESH_CONNECTION_VIEW_MODEL = "com.torrara.noghteha.ui.viewmodel.MeshConnectionViewModel";
    public static final String MESSAGING_VIEW_MODEL = "com.torrara.noghteha.ui.viewmodel.MessagingViewModel";
    public static final String NAVIGATION_VIEW_MODEL = "com.torrara.noghteha.ui.viewmodel.NavigationViewModel";
    public static final String PEER_VIEW_MODEL = "com.torrara.noghteha.ui.viewmodel.PeerViewModel";
    public static final String PRIVATE_CHAT_VIEW_MODEL = "com.torrara.noghteha.ui.viewmodel.PrivateChatViewModel";

    /**
     * Source of every singleton and of the Application that SwitchingProvider.get reads; it is
     * fixed for the component's life.
     */
    public final ApplicationComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    /**
     * Per-view-model inputs from the Builder; savedStateHandle is passed on to ChannelViewModel
     * and IdentityViewModel only.
     */
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;
    /**
     * Each provider holds just this component and an id, so nothing is built until get(). None is
     * wrapped in a caching provider, so every get() returns a new view model.
     */
    public final Provider<ChannelViewModel> channelViewModelProvider;
    public final Provider<ChatViewModel> chatViewModelProvider;
    public final Provider<IdentityViewModel> identityViewModelProvider;
    public final Provider<PeerViewModel> peerViewModelProvider;
    public final Provider<MeshConnectionViewModel> meshConnectionViewModelProvider;
    public final Provider<NavigationViewModel> navigationViewModelProvider;
    public final Provider<PrivateChatViewModel> privateChatViewModelProvider;
    public final Provider<MediaViewModel> mediaViewModelProvider;

    /**
     * The providers are created here, so the handle and lifecycle must already be set; the Builder
     * guarantees both are non-null before calling this.
     */
    public ViewModelComponentImpl(ApplicationComponent singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl,
                                  SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
        // These ids must match the cases in SwitchingProvider.get: the result is cast unchecked to
        // T, so a mismatch hands out the wrong view-model type and fails only where it is used.
        this.channelViewModelProvider = new SwitchingProvider<>(this, 0);
        this.chatViewModelProvider = new SwitchingProvider<>(this, 1);
        this.identityViewModelProvider = new SwitchingProvider<>(this, 2);
        this.peerViewModelProvider = new SwitchingProvider<>(this, 3);
        this.meshConnectionViewModelProvider = new SwitchingProvider<>(this, 4);
        this.navigationViewModelProvider = new SwitchingProvider<>(this, 5);
        this.privateChatViewModelProvider = new SwitchingProvider<>(this, 6);
        this.mediaViewModelProvider = new SwitchingProvider<>(this, 7);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Entries are keyed by class-name string, and LazyClassKeyMap still lets callers look them
        // up by Class. A new map is built on each call, sized for its eight entries, and all of
        // them reuse the same providers.
        return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(8)
            .put(CHANNEL_VIEW_MODEL, (Provider) channelViewModelProvider)
            .put(CHAT_VIEW_MODEL, (Provider) chatViewModelProvider)
            .put(IDENTITY_VIEW_MODEL, (Provider) identityViewModelProvider)
            .put(PEER_VIEW_MODEL, (Provider) peerViewModelProvider)
            .put(MESH_CONNECTION_VIEW_MODEL, (Provider) meshConnectionViewModelProvider)
            .put(NAVIGATION_VIEW_MODEL, (Provider) navigationViewModelProvider)
            .put(PRIVATE_CHAT_VIEW_MODEL, (Provider) privateChatViewModelProvider)
            .put(MEDIA_VIEW_MODEL, (Provider) mediaViewModelProvider)
            .build());
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model here is assisted-injected.
        return Collections.emptyMap();
    }

    /**
     * The view-model component's switching provider: ids 0 ChannelViewModel, 1 ChatViewModel,
     * 2 IdentityViewModel, 3 PeerViewModel, 4 MeshConnectionViewModel, 5 NavigationViewModel,
     * 6 PrivateChatViewModel, 7 MediaViewModel. Singletons are read through the application component's provider fields
     * (ids as in unnamed.SwitchingProvider); unscoped helpers are built anew for each view model.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The owning component; get() reads its singletonImpl and savedStateHandle afresh on every
         * call.
         */
        public final ViewModelComponentImpl component;
        public final int id;

        /**
         * Construction does no work; the id is only checked when get() runs.
         */
        public SwitchingProvider(ViewModelComponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            // The Application is fetched once, before the switch, so every case shares it; id 5,
            // for example, builds NavigationViewModel without it.
            ApplicationComponent c = component.singletonImpl;
            Application app = ApplicationContextModule_ProvideApplicationFactory.provideApplication(c.contextModule);
            switch (id) {
                case 0:
                    // Id 0: ChannelViewModel gets the saved-state handle plus the chat state,
                    // channels, data, messages and mesh singletons.
                    return (T) new ChannelViewModel(app, component.savedStateHandle, (ChatStateStore) c.providerJ.get(),
                        (ChannelManager) c.providerN.get(), (DataManager) c.providerO.get(),
                        (MessageRepository) c.providerM.get(), (MeshService) c.providerX.get());
                case 1: {
                    // Singletons are read once into locals so that the helpers built below and the
                    // chat view model hold the same references; ChatController and DelayOwner are
                    // read inline where they are used.
                    ChatStateStore chatState = (ChatStateStore) c.providerJ.get();
                    MessageRepository messages = (MessageRepository) c.providerM.get();
                    ChannelManager channels = (ChannelManager) c.providerN.get();
                    DataManager data = (DataManager) c.providerO.get();
                    NotificationController notifications = (NotificationController) c.providerQ.get();
                    MeshService mesh = (MeshService) c.providerX.get();
                    NostrQueue nostr = (NostrQueue) c.providerRun.get();
                    CoroutineScope scope = (CoroutineScope) c.providerY.get();
                    // The media sender and the mesh delegate are the chat's own (unscoped): one
                    // of each per chat view model.
                    ChatService media = new ChatService(chatState, messages, mesh, scope);
                    // The message handler and then meshDelegate are built from those locals plus
                    // media, and the view model later receives media and meshDelegate too, so it
                    // holds the very instances the delegate was wired with.
                    MessageHeader handler = new MessageHeader(app, chatState, messages, channels,
                        (ChatController) c.providerS.get(), data, mesh, (DelayOwner) c.providerG.get());
                    ChatSessionController meshDelegate = new ChatSessionController(app, chatState, handler, channels, data,
                        media, FragmentStats.getInstance(), messages, notifications, scope);
                    // The chat view model also gets its own new GeohashViewModel, RoutingTable and
                    // PeerViewModel; this PeerViewModel is separate from any that id 3 gives the
                    // factory.
                    return (T) new ChatViewModel(app, chatState, messages, channels, (ChatController) c.providerS.get(),
                        data, notifications, mesh, (DebugPreferenceManager) c.providerU.get(),
                        new GeohashViewModel(app), nostr, new RoutingTable(app, mesh, nostr), meshDelegate,
                        (PanicWiper) c.providerR.get(), media, new PeerViewModel(app, chatState, data,
                        (SecureStateStore) c.providerK.get(), mesh, (DelayOwner) c.providerG.get()));
                }
                case 2:
                    // Id 2: IdentityViewModel gets the saved-state handle, most of the chat
                    // singletons, the encryption handler and its own new GeohashViewModel,
                    // separate from the chat's.
                    return (T) new IdentityViewModel(app, component.savedStateHandle, (ChatStateStore) c.providerJ.get(),
                        (DataManager) c.providerO.get(), (SecureStateStore) c.providerK.get(),
                        (EncryptionHandler) c.providerI.get(), (MeshService) c.providerX.get(),
                        (MessageRepository) c.providerM.get(), (ChannelManager) c.providerN.get(),
                        (ChatController) c.providerS.get(), (NotificationController) c.providerQ.get(),
                        new GeohashViewModel(app), (PanicWiper) c.providerR.get());
                case 3:
                    // Ids 3 and 6 take the same dependency list, so PeerViewModel and
                    // PrivateChatViewModel receive identical singleton references.
                    return (T) new PeerViewModel(app, (ChatStateStore) c.providerJ.get(), (DataManager) c.providerO.get(),
                        (SecureStateStore) c.providerK.get(), (MeshService) c.providerX.get(), (DelayOwner) c.providerG.get());
                case 4:
                    // Ids 4, 5 and 7 need nothing from the graph beyond, at most, the Application.
                    return (T) new MeshConnectionViewModel(app);
                case 5:
                    return (T) new NavigationViewModel();
                case 6:
                    return (T) new PrivateChatViewModel(app, (ChatStateStore) c.providerJ.get(), (DataManager) c.providerO.get(),
                        (SecureStateStore) c.providerK.get(), (MeshService) c.providerX.get(), (DelayOwner) c.providerG.get());
                case 7:
                    return (T) new MediaViewModel(app);
                // Reached only for an id that no case handles; the error carries the id for
                // diagnosis.
                default:
                    throw new AssertionError(id);
            }
        }
    }

    /** The activity's view-model component builder (the Hilt view-model factory fills it). */
    public static final class Builder implements MainViewModelComponentBuilder {
        /**
         * The ancestors are fixed when the builder is made; the two per-view-model inputs stay
         * null until their setters run.
         */
        public final ApplicationComponent singletonImpl;
        public final ActivityRetainedComponentImpl activityRetainedImpl;
        public SavedStateHandle savedStateHandle;
        public ViewModelLifecycle viewModelLifecycle;

        public Builder(ApplicationComponent singletonImpl, ActivityRetainedComponentImpl activityRetainedImpl) {
            this.singletonImpl = singletonImpl;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public final Builder savedStateHandle(SavedStateHandle handle) {
            // The setters reject null at once, so build() can fail only when a setter was never
            // called.
            if (handle == null) {
                throw new NullPointerException("savedStateHandle");
            }
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public final Builder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            if (lifecycle == null) {
                throw new NullPointerException("viewModelLifecycle");
            }
            this.viewModelLifecycle = lifecycle;
            return this;
        }

        @Override
        public final ViewModelComponent build() {
            // For example, savedStateHandle(h) followed by build() throws on the lifecycle check;
            // with both set, each build() returns a new component whose providers are new too.
            if (savedStateHandle == null) {
                throw new IllegalStateException("SavedStateHandle must be set");
            }
            if (viewModelLifecycle == null) {
                throw new IllegalStateException("ViewModelLifecycle must be set");
            }
            return new ViewModelComponentImpl(singletonImpl, activityRetainedImpl, savedStateHandle, viewModelLifecycle);
        }
    }
}
