package unnamed

/** The input of a [Gesture]; StartInputCoroutine starts it with a capacity. */
interface GestureInput {
    fun start(capacity: Long)
}
