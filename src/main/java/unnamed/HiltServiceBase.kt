package unnamed

import android.app.Service
import com.torrara.noghteha.mesh.BluetoothMeshForegroundService
import com.torrara.noghteha.mesh.BluetoothMeshForegroundService_GeneratedInjector
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** How an @AndroidEntryPoint service receives a lazily made singleton (dagger.Lazy). */
typealias ServiceProvider = dagger.Lazy<*>

typealias ServiceLazy = dagger.Lazy<*>

/**
 * The Hilt_ base of the @AndroidEntryPoint mesh service: its service component comes from a
 * ServiceComponentManager (through the application component's service builder), and onCreate
 * fills the injected fields before the service's own onCreate reads them.
 */
abstract class HiltServiceBase : Service(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as BluetoothMeshForegroundService_GeneratedInjector)
                .injectBluetoothMeshForegroundService(this as BluetoothMeshForegroundService)
        }
    }
}
