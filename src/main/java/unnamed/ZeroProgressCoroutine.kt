package unnamed

internal suspend fun zeroProgress(holder: EnvelopeStore, emitter: Emitter) {
    // Throws ClassCastException if the held lock is not an Animator2.
    val state = holder.lock as Animator2
    state.animateTo(0.0f, emitter)
}
