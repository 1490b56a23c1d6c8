/*
 * Lets Java code create a MutableSharedFlow by passing all three buffer settings, since Java
 * cannot use the Kotlin function's default arguments.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

// Static holder for kotlinx.coroutines.flow.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow).
object FlowFactory {
    /**
     * JvmStatic makes this a true static method, so Java calls FlowFactory.create without going
     * through INSTANCE.
     */
    @JvmStatic
    fun create(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow): MutableSharedFlow<Any?> =
        MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)
}
