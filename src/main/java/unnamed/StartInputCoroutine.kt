/*
 * Starts the gesture's input with the given capacity.
 */
package unnamed

class StartInputCoroutine(
    private val gesture: Gesture,
    private val capacity: Long,
) : Step {
    override suspend fun invoke() {
        val input = gesture.input
        input.start(capacity)
        return Unit
    }
}
