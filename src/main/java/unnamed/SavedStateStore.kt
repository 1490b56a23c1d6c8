package unnamed

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.savedstate.SavedStateRegistry

/**
 * The state behind MultiHolder's saved-state registry kinds (19 and 20): the providers by key
 * (guarded by lock), the bundle restored for them, and whether saving is allowed, which is
 * between the owner's ON_START and ON_STOP once attached to its lifecycle.
 */
class SavedStateStore(@JvmField val lifecycle: Lifecycle) {
    @JvmField
    val lock = Any()

    @JvmField
    val providers = LinkedHashMap<String, SavedStateRegistry.SavedStateProvider>()

    /** Restored state no provider has consumed yet; null once every key was taken. */
    @JvmField
    var restoredState: Bundle? = null

    @JvmField
    var isRestored = false

    @JvmField
    var allowingSave = true

    @JvmField
    var attached = false

    /** Called once, while the lifecycle is still INITIALIZED. */
    fun performAttach() {
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                allowingSave = true
            } else if (event == Lifecycle.Event.ON_STOP) {
                allowingSave = false
            }
        })
        attached = true
    }
}

/**
 * The provider runOnNextRecreation registers: it saves the names of the classes to recreate
 * under "classes_to_restore", as the savedstate library's Recreator reads them back.
 */
class RecreatorProvider(registry: MultiHolder) : SavedStateRegistry.SavedStateProvider {
    @JvmField
    val classNames: MutableSet<String> = LinkedHashSet()

    init {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        val bundle = Bundle()
        bundle.putStringArrayList("classes_to_restore", ArrayList(classNames))
        return bundle
    }
}
