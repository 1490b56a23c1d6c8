/*
 * Builds a coroutine block that animates the given offset animatable using the default border
 * spec.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset as Emitter2
import kotlinx.coroutines.CoroutineScope

/** The animatable offset this request moves (foundation's magnifier position). */
private typealias Animator2 = Animatable<Emitter2, AnimationVector2D>

/**
 * The Long goes to Offset's packed-value constructor, so it is read as two packed coordinates, not
 * as a duration.
 */
internal fun retryingRequest(receivedCount: Animator2, delayMillis: Long): suspend CoroutineScope.() -> Unit = {
    val conflicts = Emitter2(delayMillis)
    val publicKeys = DefaultSpecs.DEFAULT_BORDER
    receivedCount.animateTo(conflicts, publicKeys)
}
