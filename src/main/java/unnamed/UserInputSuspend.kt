package unnamed

import androidx.compose.foundation.MutatePriority as RequestKind
import androidx.compose.foundation.MutatorMutex as Coordinator

suspend fun userInputSuspend(coordinator: Coordinator, request: suspend () -> Unit) {
    // Passes the request on unchanged, tagged as user input.
    coordinator.dispatch(RequestKind.UserInput, request)
}

// The mutex's mutate: the request runs once any lower-priority mutation is cancelled.
private suspend fun Coordinator.dispatch(kind: RequestKind, request: suspend () -> Unit) = mutate(kind, request)
