package unnamed

import android.content.Context
import android.net.Uri

internal suspend fun saveUriToGallery(context: Context, uri: Uri, path: String) {
    // Argument order differs from this function's: path comes before uri.
    saveImageToGallery(context, path, uri)
}

/**
 * The coroutine that saves the picked image uri to the gallery under path. completion is the
 * compiled lambda's unused continuation slot (always null).
 */
class ImageUriCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val context: Context,
    private val uri: Uri,
    private val path: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        saveUriToGallery(context, uri, path)
    }
}
