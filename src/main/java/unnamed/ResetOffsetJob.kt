package unnamed

import androidx.compose.animation.core.Animatable as Animator2

/**
 * Animates the value back to 0 with the default spec, suspending until it finishes or is
 * cancelled.
 */
internal suspend fun resetOffsetJob(animator: Animator2<Float, *>) {
    animator.animateTo(0.0f)
}
