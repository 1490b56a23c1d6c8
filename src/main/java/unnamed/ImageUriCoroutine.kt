package unnamed

import android.content.Context
import android.net.Uri

internal suspend fun saveUriToGallery(context: Context, uri: Uri, path: String) {
    // Argument order differs from this function's: path comes before uri.
    MediaUtils.saveImageToGallery(context, path, uri)
}
