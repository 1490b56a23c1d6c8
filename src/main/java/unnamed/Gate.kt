package unnamed

/** Something a coroutine can wait at until it is let through (see SuspendableGate). */
interface Gate
