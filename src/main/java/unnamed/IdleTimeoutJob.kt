package unnamed

import kotlinx.coroutines.delay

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
}
