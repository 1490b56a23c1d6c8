package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * compose-foundation's TextLinkScope keeps the style annotators of linked text in a private list;
 * its StyleAnnotation effect takes its block off that list on dispose (DisposableAction kind 4).
 * The list has no public path, so it is reached by its field name.
 */
object TextLinkAnnotators {
    private val annotators by lazy {
        Class.forName("androidx.compose.foundation.text.TextLinkScope").getDeclaredField("annotators").apply { isAccessible = true }
    }

    @JvmStatic
    fun remove(scope: Any, block: Any?) {
        (annotators.get(scope) as SnapshotStateList<*>).remove(block)
    }
}
