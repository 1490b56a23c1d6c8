/*
 * Downscales a photo file and saves it as a JPEG in the app's files directory. The longer side is
 * capped at 512 pixels, the photo's rotation is applied and EXIF data is stripped.
 * DownscaleSaveCoroutine runs downscaleAndSave. That function then switches to the main thread and
 * runs SaveImageCoroutine, which passes the new path to the callback or shows a toast when the
 * path is null. The source file is deleted afterwards either way.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.FileUtils as ImageUtils

/**
 * The camera picture's coroutine (launched on IO): the photo at path is downscaled to 512 pixels
 * at most and handed to scope (the image sender); tag is the text shown when that fails.
 */
class DownscaleSaveCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val scope: Function1<Any?, Any?>,
    private val context: Context,
    private val path: String,
    private val tag: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) = downscaleAndSave(scope, context, path, tag)
}

/**
 * The hand-off on the main thread: the downscaled image's path goes to scope; without one, tag
 * is shown instead.
 */
class SaveImageCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val scope: Function1<Any?, Any?>,
    private val context: Context,
    private val optimizedPath: String?,
    private val tag: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // A null path means decoding, scaling or writing failed somewhere in downscaleAndSave.
        if (optimizedPath != null) {
            scope.invoke(optimizedPath)
        } else {
            Toast.makeText(context, tag, Toast.LENGTH_SHORT).show()
        }
    }
}

internal suspend fun downscaleAndSave(
    scope: Function1<Any?, Any?>,
    context: Context,
    path: String,
    tag: String
) {
    // Yields the written file's path, or null when the bounds are unusable, decoding fails, memory
    // runs out or any exception is thrown.
    val optimizedPath: String? = run {
        try {
            val options = ImageUtils.readBoundsFromFile(path)
            if (options == null || options.outWidth <= 0 || options.outHeight <= 0) {
                return@run null
            }

            // Sampling against 512x512 keeps the decoded bitmap small before the exact scaling
            // step.
            val inSampleSize = ImageUtils.calculateInSampleSize(options, 512, 512)
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inSampleSize = inSampleSize
            var originalBitmap = BitmapFactory.decodeFile(path, decodeOptions)
            if (originalBitmap == null) {
                return@run null
            }

            val rotation = ImageUtils.readRotationFromPath(path)
            var oriented = originalBitmap
            // Rotation is applied before measuring, so the 512 cap applies to the upright width
            // and height.
            if (rotation != 0) {
                oriented = ImageUtils.rotateBitmap(originalBitmap, rotation)
            }

            val origWidth = oriented.width
            val origHeight = oriented.height
            // Example: a 1000x750 decode gives scale 1.953125, so the target is 512x384. The floor
            // of 1 means smaller images are never enlarged.
            val scale = (Math.max(origWidth, origHeight).toFloat() / 512).coerceAtLeast(1.0f)
            var targetWidth = (origWidth / scale).toInt()
            // This guards against extreme ratios: a 5000x3 image scales its height to 0, which is
            // raised to 1.
            if (targetWidth < 1) targetWidth = 1
            var targetHeight = (origHeight / scale).toInt()
            if (targetHeight < 1) targetHeight = 1

            // With scale 1, scaled is the same object as oriented, which the recycle checks below
            // rely on.
            var scaled = if (scale > 1.0f) {
                Bitmap.createScaledBitmap(oriented, targetWidth, targetHeight, true)
            } else {
                oriented
            }

            val dir = File(context.filesDir, "images/outgoing")
            dir.mkdirs()
            // A random UUID name keeps repeated saves from overwriting each other.
            val outFile = File(dir, "img_${UUID.randomUUID()}.jpg")

            FileOutputStream(outFile).use { fos ->
                scaled.compress(Bitmap.CompressFormat.JPEG, 85, fos)
            }

            val outPath = outFile.absolutePath
            ImageUtils.stripExifMetadata(outPath)

            // Recycle the intermediate bitmaps that are no longer needed
            if (oriented !== originalBitmap) {
                // This runs only when rotation made a new bitmap; otherwise originalBitmap is
                // oriented and gets recycled later.
                try {
                    originalBitmap.recycle()
                } catch (e: Exception) {
                    "Failed to recycle original bitmap from path: ${e.message}"
                }
            }
            if (scaled !== oriented) {
                try {
                    oriented.recycle()
                } catch (e: Exception) {
                    "Failed to recycle oriented bitmap from path: ${e.message}"
                }
            }
            // scaled is always recycled last, so each distinct bitmap is recycled exactly once.
            try {
                scaled.recycle()
            } catch (e: Exception) {
                "Failed to recycle scaled bitmap from path: ${e.message}"
            }

            outFile.absolutePath
        } catch (e: OutOfMemoryError) {
            // Out-of-memory is caught separately because it is an Error, not an Exception; the
            // null path leads to the toast.
            System.gc()
            null
        } catch (exception: Exception) {
            "Failed to downscale and save image from path: ${exception.message}"
            null
        }
    }
    // Deletion below waits for this main-thread hand-off to finish.
    withContext(Dispatchers.Main, SaveImageCoroutine(null, scope, context, optimizedPath, tag))
    // Delete the source file once the result has been handed over; failures are ignored
    try {
        // This runs on success and failure alike, so the source photo is removed even when only
        // the toast appeared.
        SecureFileUtil.secureDelete(File(path))
    } catch (e: Throwable) {
    }
}
