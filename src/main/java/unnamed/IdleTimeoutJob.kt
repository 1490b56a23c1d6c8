package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdleTimeoutJob(
    val owner: PanicWiper,
) {
    suspend fun run() {
        delay(120000L)
        // After 120 s (120000 ms), the timeout fires unless the state is already Completed.
        if (PanicWiper.stateFlow.value !is Completed) {
            owner.onIdleTimeout()
        }
    }

    /** Starts the watch in the wipers' scope, as a wipe begins (PanicWiper.begin). */
    fun start(): Job = PanicWiper.scope.launch { run() }
}
