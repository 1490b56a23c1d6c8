package unnamed

import android.content.Context

/**
 * The courier manager (KeyStore2) as the panic wipe and the static key agreement reach it.
 * KeyStore2 extends this and registers itself in [current] when it is created; until then
 * [current] is null and the callers skip their courier step.
 */
abstract class CourierManagerBase {
    /** The mesh callback object the manager was created with. */
    abstract val bridge: RssiMonitor

    /** The application context the manager keeps (the courier stores read the boot count with it). */
    abstract val context: Context

    /** Clears every courier store, queue and preference (panic wipe). */
    abstract fun wipeStorage()

    companion object {
        @JvmField
        @Volatile
        var current: CourierManagerBase? = null
    }
}
