// The press scope is Compose foundation's internal PressGestureScopeImpl.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Marks the press as cancelled when no release was seen. */
class MissingTask(
    val pressScope: PressGestureScope,
    val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (pressScope as PressGestureScopeImpl).cancel()
    }
}
