package unnamed

/**
 * Suspends until the pointer input handler returns or is cancelled.
 */
suspend fun PointerInputOwner.runPointerInputHandler() {
    // The handler runs with this owner as its pointer input scope.
    with(pointerInputHandler) { this@runPointerInputHandler.invoke() }
}
