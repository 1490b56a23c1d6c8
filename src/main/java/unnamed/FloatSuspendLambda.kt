package unnamed

// Animates towards the position of the target; does nothing when the target has no position.
suspend fun animateFloatSuspend(
    host: FloatHost,
    store: ValueStore,
    anchors: SheetAnchors,
    target: Any?,
    threshold: Float
) {
    val destination = anchors.positionOf(target)
    if (destination.isNaN()) return
    // Start from the current value, or 0 while it is unset
    val current = FloatHolder()
    // Throws ClassCastException unless the host's state is a FloatStateHolder.
    val state = host.state as FloatStateHolder
    current.value = if (state.readFloat().isNaN()) 0.0f else state.readFloat()
    // The callback gets the same FloatHolder that supplies the start value below.
    val callback = AnchorCallback(2, store, current)
    Coroutines.animateTo(current.value, destination, threshold, host.animation as Animation, callback)
}
