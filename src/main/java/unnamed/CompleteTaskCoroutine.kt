// SeekableTransitionState's composition members are internal to Compose's animation-core.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.SeekableTransitionState
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// A seekable transition's state (Compose's SeekableTransitionState), as the composition sees it.
private typealias AnimatableHolder = SeekableTransitionState<Any?>
private typealias AnimatableState = SeekableTransitionState<Any?>

// The target state the transition is seeking or animating to.
private fun AnimatableHolder.currentValue(): Any? = targetState

// The lock the composition continuation is handed over under.
private val AnimatableState.mutex get() = compositionContinuationMutex

// The target state the composition used last.
private var AnimatableState.value: Any?
    get() = composedTargetState
    set(state) { composedTargetState = state }

// The continuation waiting for the composition to take a new target state.
private var AnimatableState.pendingContinuation: CancellableContinuation<Any?>?
    get() = compositionContinuation
    set(continuation) { compositionContinuation = continuation }

// Resumes the waiting continuation with the composed state.
private fun CancellableContinuation<Any?>.resumeWith(state: Any?) = resume(state)

/**
 * Records the change, then under the state's lock publishes the current value
 * and resumes a waiting continuation, if any.
 */
suspend fun completeTaskCoroutine(obj: AnimatableHolder) {
    val call = obj as AnimatableState

    val stateRef = StateRegistry.lazyObserver.value
    // Records the total duration's reads in stateRef, with Compose's own change callback and
    // duration block for this transition.
    call.observeTotalDuration()

    // The value write and the resume share the mutex, so a waiter sees the published value.
    val lock = call.mutex
    lock.lock(null)
    try {
        call.value = obj.currentValue()
        val waiting = call.pendingContinuation
        waiting?.resumeWith(obj.currentValue())
        // Cleared so a continuation is resumed at most once.
        call.pendingContinuation = null
    } finally {
        lock.unlock(null)
    }
}
