package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A scope on the two contexts combined (as Helpers.combine). */
typealias AppCoroutineScope = CoroutineScope

fun AppCoroutineScope(context: CoroutineContext, other: CoroutineContext): AppCoroutineScope =
    Helpers.combine(context, other)
