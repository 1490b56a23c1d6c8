package unnamed

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The image bubble's loader (a LaunchedEffect keyed on the message's path): decodes the image at
 * path, scaled down, into bitmap; failed is set when it cannot be decoded. The loading flag stops
 * a second run for the same remembered state.
 */
class ImagePacketSaver(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val loading: MutableState<Boolean>,
    private val bitmap: MutableState<Bitmap?>,
    private val failed: MutableState<Boolean>,
    private val path: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (loading.value) return
        loading.value = true
        val decoded = withContext(Dispatchers.IO) { MessageContentRenderer.decodeSampledBitmap(path) }
        bitmap.value = decoded
        if (decoded == null) failed.value = true
    }
}

/** The loader of the image bubble with send progress: as ImagePacketSaver, without a failed flag. */
class ImagePacketLoader(
    private val path: String,
    private val loading: MutableState<Boolean>,
    private val bitmap: MutableState<Bitmap?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (loading.value) return
        loading.value = true
        bitmap.value = withContext(Dispatchers.IO) { MessageContentRenderer.decodeSampledBitmap(path) }
    }
}
