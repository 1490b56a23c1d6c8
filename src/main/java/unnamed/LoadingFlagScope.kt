package unnamed

// The scope the block scrolls in (foundation's ScrollScope).
import androidx.compose.foundation.gestures.ScrollScope as ActionScope

/** Wraps [onCollect] so that [AnimatedFloatState.isActive] is true while it runs. */
internal fun loadingFlagScope(owner: AnimatedFloatState, onCollect: suspend ActionScope.() -> Unit): suspend ActionScope.() -> Unit = {
    owner.isActive.value = true
    try {
        onCollect()
    } finally {
        // Reset in finally so the flag clears even on failure or cancellation.
        owner.isActive.value = false
    }
}
