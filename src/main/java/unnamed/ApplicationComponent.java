/*
 * Builds the application-wide dependency graph and injects the application object from it. The
 * constructor creates each binding as a provider from Strings2.createProvider, given this
 * component and a numeric id, and keeps them in final fields that injection and the
 * child-component builders read. The default dispatcher is reached through a DelegateFactory. Its
 * real provider is attached only after the providers built between its creation and setDelegate,
 * so those can hold it before it has a target. Injection resolves most values at once and wraps
 * three services in lazies, so they are built only when first used.
 */
package unnamed;

import com.torrara.noghteha.NoghtehaApplication;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ApplicationComponent extends AppEntryPoint {

    public final ApplicationContextModule contextModule;
    public final ApplicationComponent componentSelf;
    public final DelegateFactory reference;
    public final Provider providerQ;
    public final Provider providerOn;
    public final Provider providerIs;
    public final Provider providerM;
    public final Provider providerN;
    public final Provider providerO;
    public final Provider providerF;
    public final Provider providerU;
    public final Provider providerV;
    public final Provider providerW;
    public final Provider providerT;
    public final Provider providerX;
    public final Provider providerD;
    public final Provider providerE;
    public final Provider providerP;
    public final Provider providerR;
    public final Provider providerS;
    public final Provider providerSet;
    public final Provider providerRun;
    public final Provider providerInit;
    public final Provider providerK;
    public final Provider providerI;
    public final Provider providerJ;
    public final Provider providerH;
    public final Provider providerG;
    public final Provider providerY;
    public final Provider providerZ;

    public ApplicationComponent(ApplicationContextModule module) {
        // Set first because every provider below receives componentSelf, which would still be null
        // if this assignment came later.
        componentSelf = this;
        contextModule = module;

        providerD = Strings2.createProvider(componentSelf, 0);
        providerE = Strings2.createProvider(componentSelf, 1);
        providerF = Strings2.createProvider(componentSelf, 3);
        providerG = Strings2.createProvider(componentSelf, 5);
        providerH = Strings2.createProvider(componentSelf, 7);
        providerI = Strings2.createProvider(componentSelf, 9);
        providerJ = Strings2.createProvider(componentSelf, 10);
        providerK = Strings2.createProvider(componentSelf, 8);
        // Created empty here. Calling get on it before the setDelegate call below throws, so
        // nothing may resolve it during construction.
        reference = new DelegateFactory();
        providerM = Strings2.createProvider(componentSelf, 12);
        providerN = Strings2.createProvider(componentSelf, 14);
        providerO = Strings2.createProvider(componentSelf, 13);
        providerP = Strings2.createProvider(componentSelf, 11);
        providerQ = Strings2.createProvider(componentSelf, 16);
        providerR = Strings2.createProvider(componentSelf, 17);
        providerS = Strings2.createProvider(componentSelf, 15);
        providerT = Strings2.createProvider(componentSelf, 6);
        providerU = Strings2.createProvider(componentSelf, 18);
        providerV = Strings2.createProvider(componentSelf, 19);
        providerW = Strings2.createProvider(componentSelf, 20);
        providerX = Strings2.createProvider(componentSelf, 4);
        Provider typedProvider = Strings2.createProvider(componentSelf, 2);
        // Attaching the delegate closes the cycle: anything that captured reference now resolves
        // through the provider created with id 2. A DelegateFactory accepts its delegate only
        // once.
        DelegateFactory.setDelegate(reference, typedProvider);
        providerY = Strings2.createProvider(componentSelf, 21);
        providerZ = Strings2.createProvider(componentSelf, 22);
        providerSet = Strings2.createProvider(componentSelf, 23);
        providerRun = Strings2.createProvider(componentSelf, 25);
        providerInit = Strings2.createProvider(componentSelf, 24);
        providerIs = Strings2.createProvider(componentSelf, 27);
        providerOn = Strings2.createProvider(componentSelf, 26);
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        // Returns the shared immutable empty set, so callers must not try to add to it.
        return Collections.emptySet();
    }

    @Override
    public final void injectNoghtehaApplication(NoghtehaApplication app) {
        app.ioDispatcher = ProviderUtils.get(providerD);
        app.mainDispatcher = ProviderUtils.get(providerE);
        // Goes through reference, so it yields whatever the provider attached by setDelegate
        // supplies.
        app.defaultDispatcher = ProviderUtils.get(reference);
        app.applicationScope = (CoroutineScope) providerY.get();
        // DoubleCheck.lazy defers creation to the first get and then returns the same instance, so
        // the mesh service, fallback manager and Wi-Fi Aware transport are not built while the
        // application is injected.
        app.injectedMeshService = DoubleCheck.lazy(providerX);
        app.injectedTransportFallbackManager = DoubleCheck.lazy(providerT);
        app.injectedWifiAwareTransport = DoubleCheck.lazy(providerH);
        // The provider loads the saved proof-of-work settings, so they are in force from the start.
        app.powPreferenceManager = (PoWPreferenceManager) providerZ.get();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder tied to this component; the 17 is passed through as
        // given.
        return new SealedResult(componentSelf, 17);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // Each call returns a new service builder, also given this component.
        return new ServiceComponentImpl.Builder(componentSelf);
    }
}
