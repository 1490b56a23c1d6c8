/*
 * Suspends while animating the holder's lock, cast to a Float Animatable, to 0 with the given
 * spec.
 */
package unnamed

import androidx.compose.animation.core.Animatable as Animator2
import androidx.compose.animation.core.AnimationSpec as Emitter

internal suspend fun zeroProgress(holder: EnvelopeStore, emitter: Emitter<Float>) {
    val state = holder.lock as Animator2<Float, *>
    state.animateTo(0.0f, emitter)
}
