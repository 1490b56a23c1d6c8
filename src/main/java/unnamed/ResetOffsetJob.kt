package unnamed

internal suspend fun resetOffsetJob(animator: Animator2) {
    // The offset is animated back to zero rather than set directly.
    animator.animateTo(0.0f)
}
