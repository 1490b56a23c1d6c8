package unnamed;

import android.app.Service;

import com.torrara.noghteha.mesh.BluetoothMeshForegroundService;
import com.torrara.noghteha.mesh.BluetoothMeshForegroundService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

/**
 * Hilt service component: built per service instance by the application component's service
 * builder; it reads singleton bindings through the application component.
 */
public final class ServiceComponentImpl implements ServiceComponent,
    BluetoothMeshForegroundService_GeneratedInjector, GeneratedComponent {
    public final ApplicationComponent singletonImpl;
    public final Service service;

    public ServiceComponentImpl(ApplicationComponent singletonImpl, Service service) {
        this.singletonImpl = singletonImpl;
        this.service = service;
    }

    @Override
    public final void injectBluetoothMeshForegroundService(BluetoothMeshForegroundService target) {
        // Lazy: the mesh service singleton is made when the service first reads it.
        target.injectedMeshService = DoubleCheck.lazy(singletonImpl.providerX);
    }

    /** The application component's service component builder. */
    public static final class Builder implements ServiceComponentBuilder {
        public final ApplicationComponent singletonImpl;
        public Service service;

        public Builder(ApplicationComponent singletonImpl) {
            this.singletonImpl = singletonImpl;
        }

        @Override
        public final Builder service(Service service) {
            if (service == null) {
                throw new NullPointerException("service");
            }
            this.service = service;
            return this;
        }

        @Override
        public final ServiceComponent build() {
            if (service == null) {
                throw new IllegalStateException("Service must be set");
            }
            return new ServiceComponentImpl(singletonImpl, service);
        }
    }
}
