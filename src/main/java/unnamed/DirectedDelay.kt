package unnamed

/**
 * Advances the ticker of [host] with 0 and [duration] as its bounds, in swapped order when
 * [reverse] is set.
 */
private suspend fun directedDelay(reverse: Boolean, host: ProgressAnimator, duration: Long) {
    // With reverse set the bounds are swapped; the duration is the same either way.
    if (!reverse) host.ticker.advance(0, duration) else host.ticker.advance(duration, 0)
}
