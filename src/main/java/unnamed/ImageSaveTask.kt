package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that saves the image held by image (a file path, or a content uri) to the shared
 * Pictures collection, then clears saving, which the caller set before launching. completion is
 * the compiled lambda's unused continuation slot (always null).
 */
class ImageSaveTask(
    private val context: Context,
    private val image: MutableState<Any?>,
    private val saving: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            when (val value = image.value) {
                is String -> saveImageToFile(context, value)
                // A uri is saved under its last path segment, as the picker's uris are.
                is Uri -> saveImageToGallery(context, value.lastPathSegment ?: "image", value)
            }
        } finally {
            saving.value = false
        }
    }
}
