package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The copied file exists only while copy() runs; the finally block deletes it.
 */
class AttachmentCopier(
    val context: Context,
    val uri: Uri,
    val onResult: AttachmentHandler,
) {
    suspend fun copy() {
        var resolvedPath: String? = null
        try {
            val isImage = isImageUri(context, uri)
            val copiedPath = if (isImage) {
                saveDownscaledImage(context, uri)
            } else {
                val displayName = getDisplayName(context, uri)
                copyUriToFile(context, uri, displayName)
            }

            // A blank path counts as a failed copy
            resolvedPath = copiedPath?.takeUnless { it.isBlank() }
            val safePath = resolvedPath
            if (safePath == null) {
                val errorMessage = attachmentErrorMessage(context, uri, isImage)
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }
            } else {
                withContext(Dispatchers.Main) {
                    onResult.onAttachmentPrepared(safePath)
                }
            }
        } catch (e: Exception) {
            Logger.e("Preparing an attachment failed: ${e.message}")
        } finally {
            // Runs after success, failure and exception alike, so the path given to
            // onAttachmentPrepared is valid only until that callback returns.
            resolvedPath?.let { path ->
                runCatching { SecureFileUtil.secureDelete(File(path)) }
            }
        }
    }
}
