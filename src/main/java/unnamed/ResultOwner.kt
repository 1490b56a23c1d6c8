package unnamed

import androidx.compose.runtime.State

/**
 * The owner of an asynchronous font-list result (Compose's AsyncFontListLoader shape): a state
 * whose value is the loaded typeface, `satisfied` while that value may be cached, a [processor]
 * that loads one font, and [load] for a whole request.
 */
abstract class ResultOwner : State<Any?> {
    /** Read as a field by StateDelegate; false once the result must not be cached. */
    @JvmField
    var satisfied: Boolean = true

    /** Loads single fonts for this owner. */
    abstract val processor: Processor

    /** Loads the fonts of [request] and returns the result. */
    abstract suspend fun load(request: LoadRequest): Any?

    /** Loads one font and returns the typeface (or null). */
    interface Processor {
        suspend fun process(font: ResourceFont): Any?
    }
}
