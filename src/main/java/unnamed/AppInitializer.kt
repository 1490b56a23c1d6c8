/*
 * Adapts application startup to a suspend function of a CoroutineScope so it can be launched;
 * invoking it ignores the scope and calls AppInitializer2.initialize.
 */
package unnamed

import android.app.Application
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class AppInitializer(private val application: Application) : suspend (CoroutineScope) -> Unit {
    /** The launchable form (KindValueSupplier kind 5): launched, it initializes. */
    constructor(application: Application, completion: Continuation<*>?) : this(application)

    override suspend fun invoke(scope: CoroutineScope) = initialize()

    suspend fun initialize() {
        AppInitializer2.initialize(application)
    }
}
