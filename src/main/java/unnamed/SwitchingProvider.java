package unnamed;

import android.content.Context;

import com.torrara.noghteha.di.CoroutineScopesModule;
import com.torrara.noghteha.di.CryptoModule;
import com.torrara.noghteha.di.IdentityModule;
import com.torrara.noghteha.di.MeshModule;
import com.torrara.noghteha.di.NostrModule;
import com.torrara.noghteha.di.PreferencesModule;
import com.torrara.noghteha.di.ServicesModule;
import com.torrara.noghteha.di.StorageModule;
import com.torrara.noghteha.di.TransportModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * The application component's switching provider: one class for every singleton binding, the id
 * picks the @Provides method or constructor that gives it. Dependencies are read through the
 * component's provider fields, so each singleton is built once (the component memoizes each provider).
 * Ids: 0..2 io/main/default dispatchers, 3 HandshakeManager, 4 MeshService, 5 DelayOwner,
 * 6 BridgeManager, 7 WifiAwareConnector (nullable), 8 SecureStateStore, 9 EncryptionHandler,
 * 10 ChatStateStore, 11 MessageRepository2, 12 MessageRepository, 13 DataManager,
 * 14 ChannelManager, 15 ChatController, 16 NotificationController, 17 PanicWiper,
 * 18 DebugPreferenceManager, 19 ThemePreferenceManager, 20 LanguagePreferenceManager,
 * 21 application scope, 22 PoWPreferenceManager, 23 dynamic-colour (appearance) preferences,
 * 24 PeerIdentityCache, 25 NostrQueue (Nostr transport), 26 TransportFallbackManagerWrapper,
 * 27 ReliableModeController.
 */
public final class SwitchingProvider<T> implements Provider<T> {
    public final ApplicationComponent component;
    public final int id;

    public SwitchingProvider(ApplicationComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    private Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
    }

    // GeohashViewModel is an unscoped @Inject class: each get() builds a new one from its
    // constructor (the application is its only argument the component has to give).
    private Provider<GeohashViewModel> geohashViewModels() {
        return () -> new GeohashViewModel((android.app.Application) context());
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        ApplicationComponent c = component;
        switch (id) {
            case 0:
                return (T) CoroutineScopesModule.INSTANCE.provideIoDispatcher();
            case 1:
                return (T) CoroutineScopesModule.INSTANCE.provideMainDispatcher();
            case 2:
                return (T) CoroutineScopesModule.INSTANCE.provideDefaultDispatcher();
            case 3:
                return (T) CryptoModule.INSTANCE.provideNoiseEncryptionService(context());
            case 4:
                return (T) MeshModule.INSTANCE.provideBluetoothMeshService(context(), (DelayOwner) c.providerG.get(), (Provider<MeshService>) c.providerX, (HandshakeManager) c.providerF.get());
            case 5:
                return (T) new DelayOwner(context());
            case 6:
                return (T) TransportModule.INSTANCE.provideTransportFallbackManager(context());
            case 7:
                return (T) TransportModule.INSTANCE.provideWifiAwareTransport(context());
            case 8:
                return (T) IdentityModule.INSTANCE.provideSecureIdentityStateManager(context());
            case 9:
                return (T) CryptoModule.INSTANCE.provideEncryptionService(context(), (HandshakeManager) c.providerF.get());
            case 10:
                return (T) new ChatStateStore();
            case 11:
                return (T) StorageModule.INSTANCE.provideMessageRepository(context());
            case 12:
                return (T) new MessageRepository((ChatStateStore) c.providerJ.get(), (MessageRepository2) c.providerP.get());
            case 13:
                return (T) new DataManager(context());
            case 14:
                return (T) new ChannelManager((ChatStateStore) c.providerJ.get(), (MessageRepository) c.providerM.get(), (DataManager) c.providerO.get(), (CoroutineScope) c.providerY.get());
            case 15:
                return (T) new ChatController((ChatStateStore) c.providerJ.get());
            case 16:
                return (T) new NotificationController(context());
            case 17:
                return (T) ServicesModule.INSTANCE.provideServicesPanicModeHandler(context(), (ChatStateStore) c.providerJ.get(), (MessageRepository) c.providerM.get(), (ChannelManager) c.providerN.get(), (ChatController) c.providerS.get(), (DataManager) c.providerO.get(), (NotificationController) c.providerQ.get(), (MeshService) c.providerX.get(), (SecureStateStore) c.providerK.get(), geohashViewModels(), (DelayOwner) c.providerG.get());
            case 18:
                return (T) PreferencesModule.INSTANCE.provideDebugPreferenceManager(context());
            case 19:
                return (T) PreferencesModule.INSTANCE.provideThemePreferenceManager();
            case 20:
                return (T) PreferencesModule.INSTANCE.provideLanguagePreferenceManager();
            case 21:
                return (T) CoroutineScopesModule.INSTANCE.provideApplicationScope();
            case 22:
                return (T) PreferencesModule.INSTANCE.providePoWPreferenceManager(context());
            case 23:
                return (T) PreferencesModule.INSTANCE.provideDynamicColorPreferenceManager();
            case 24:
                return (T) IdentityModule.INSTANCE.providePeerFingerprintManager();
            case 25:
                return (T) NostrModule.INSTANCE.provideNostrTransport(context(), (DelayOwner) c.providerG.get());
            case 26:
                return (T) TransportModule.INSTANCE.provideTransportFallbackManagerWrapper((BridgeManager) c.providerT.get());
            case 27:
                return (T) MeshModule.INSTANCE.providePowerManager(context());
            default:
                throw new AssertionError(id);
        }
    }
}
