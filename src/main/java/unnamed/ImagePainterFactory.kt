package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** Static holder for the kotlinx.coroutines scope calls: CoroutineScope(context) and isActive. */
object ImagePainterFactory {
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive

    @JvmStatic
    fun isScopeActive(scope: CoroutineScope): Boolean = scope.isActive
}

/** context + element. */
fun CoroutineContext.withElement(element: CoroutineContext): CoroutineContext = this + element
