package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.torrara.noghteha.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import unnamed.FileUtils.copyForSending as copyUriToFile
import unnamed.FileUtils.isImageUri
import unnamed.FileUtils.queryDisplayName as getDisplayName
import unnamed.FileUtils.saveDownscaledImage

/**
 * The copied file exists only while copy() runs; the finally block deletes it.
 */
class AttachmentCopier(
    val context: Context,
    val uri: Uri,
    val onResult: AttachmentHandler,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** The launched form: the copy runs as the coroutine's body. */
    constructor(context: Context, uri: Uri, onResult: AttachmentHandler, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(context, uri, onResult)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { copy() }.startCoroutineUninterceptedOrReturn(completion)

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

/** Receives the path of a prepared attachment (on the main thread). */
fun interface AttachmentHandler {
    fun onAttachmentPrepared(path: String)
}

/**
 * The toast text for an attachment that could not be prepared: a file over the send limit
 * (copyForSending refuses more than 1047552 bytes) names the limit, anything else is a read failure.
 */
private fun attachmentErrorMessage(context: Context, uri: Uri, isImage: Boolean): String {
    val size = if (isImage) -1L else try {
        context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: -1L
    } catch (e: Exception) {
        -1L
    }
    return if (size > 1047552L) {
        context.getString(R.string.error_file_too_large, "1 MB")
    } else {
        context.getString(R.string.error_file_read_failed)
    }
}
