package unnamed

import kotlinx.coroutines.CoroutineScope

/** A gesture with its input and the scope its coroutines run in (StartInputCoroutine, DispatchLambda). */
interface Gesture {
    val input: GestureInput
    val coroutineScope: CoroutineScope
}
