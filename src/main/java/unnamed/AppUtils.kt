package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.asImageBitmap
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * Static holder: kotlinx.coroutines flow calls (MutableStateFlow(), stateIn, buffer, flowOn,
 * distinctUntilChanged, collectLatest, first, consumeAsFlow), CompositionLocalProvider, AppCompat
 * drawables, and Compose's Key, IntSize-to-Size and FontLoadingStrategy value-class helpers. The first
 * commit also extends AppUtils (ResourceFontList), so it is an abstract class whose members live in
 * its companion (static for Java).
 */
abstract class AppUtils {
companion object {
    /** Cache of the cell-tower icon, built by its first user. */
    @JvmField
    var cellTowerIcon: ImageVector? = null

    /** Material's Filled.DeleteForever icon (a bin with a cross), built once by material-icons. */
    @JvmStatic
    fun getDeleteForeverIcon(): ImageVector = Icons.Filled.DeleteForever

    @JvmStatic
    fun <T> wrapValue(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic
    fun <T> stateFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic
    fun <T> stateFlowOf(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic
    fun <T> stateOf(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic
    fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
        flow.stateIn(scope, started, initialValue)

    @JvmStatic
    fun <T> withBuffer(flow: Flow<T>, capacity: Int): Flow<T> = flow.buffer(capacity)

    @JvmStatic
    fun <T> withContext(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    @JvmStatic
    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    suspend fun <T> collectWith(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectLatest(action)

    /** The first value the predicate accepts; NoSuchElementException if the flow ends first. */
    @JvmStatic
    suspend fun <T> firstOrThrow(flow: Flow<T>, predicate: suspend (T) -> Boolean): T = flow.first(predicate)

    /** The channel's elements as a flow that may be collected once and cancels the channel when done. */
    @JvmStatic
    fun <T> wrapLazy(channel: ReceiveChannel<T>): Flow<T> = channel.consumeAsFlow()

    /** An unmodifiable copy: the shared empty list, a one-element list, or a wrapped copy. */
    @JvmStatic
    fun <T> toReadOnlyList(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list.first())
        else -> Collections.unmodifiableList(ArrayList(list))
    }

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    /** Key(nativeKeyCode): the key code in the high 32 bits. */
    @JvmStatic
    fun shiftIntHigh(keyCode: Int): Long = keyCode.toLong() shl 32

    /** IntSize.toSize(): the packed int width and height as a packed float Size. */
    @JvmStatic
    fun swapFloatBits(size: Long): Long {
        val width = (size shr 32).toInt().toFloat()
        val height = size.toInt().toFloat()
        return (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)
    }

    @JvmStatic
    fun loadingStrategyEquals(first: Int, second: Int): Boolean = first == second

    /** FontLoadingStrategy's toString: Blocking (0), Optional (1), Async (2). */
    @JvmStatic
    fun loadingStrategyName(value: Int): String = when (value) {
        0 -> "Blocking"
        1 -> "Optional"
        2 -> "Async"
        else -> "Invalid(value=$value)"
    }

    @JvmStatic
    @Composable
    fun provideAll(values: Array<out ProvidedValue<*>>, content: @Composable () -> Unit) {
        CompositionLocalProvider(*values, content = content)
    }

    @JvmStatic
    @Composable
    fun ProvideLocals(value: ProvidedValue<*>, content: @Composable () -> Unit) {
        CompositionLocalProvider(value, content = content)
    }

    /**
     * Battery-optimization settings: with [requestExemption] the system dialog that exempts this
     * app, otherwise the list of optimized apps. Falls back to this app's settings page.
     */
    @JvmStatic
    fun openBatterySettings(context: Context, requestExemption: Boolean) {
        val intent = if (requestExemption) {
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.packageName))
        } else {
            Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLog.error("AppUtils", "Battery optimization settings unavailable: ${e.message}", e)
            openAppSettings(context)
        }
    }

    /**
     * The page where the system's removal of permissions from unused apps is turned off for this
     * app (API 30+); this app's settings page before that or when the page is missing.
     */
    @JvmStatic
    fun openAutoRevokeSettings(context: Context) {
        if (Build.VERSION.SDK_INT < 30) {
            openAppSettings(context)
            return
        }
        val intent = Intent(Intent.ACTION_AUTO_REVOKE_PERMISSIONS, Uri.fromParts("package", context.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLog.error("AppUtils", "Auto-revoke settings unavailable: ${e.message}", e)
            openAppSettings(context)
        }
    }

    /** Opens this app's page in the system settings, as a new task so any context works. */
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLog.error("AppUtils", "Failed to open app settings: ${e.message}", e)
        }
    }

    /**
     * An image still being sent: the picture with a blocksX x blocksY grid over it whose blocks
     * are uncovered row by row as progress (0..1) grows.
     */
    @Composable
    @JvmStatic
    fun LoadingImage(
        painter: androidx.compose.ui.graphics.painter.Painter,
        progress: Float,
        blocksX: Int,
        blocksY: Int,
        modifier: androidx.compose.ui.Modifier,
    ) {
        androidx.compose.foundation.layout.Box(modifier) {
            androidx.compose.foundation.Image(
                painter, null, androidx.compose.ui.Modifier.matchParentSize(),
                contentScale = androidx.compose.ui.layout.ContentScale.Crop
            )
            androidx.compose.foundation.Canvas(androidx.compose.ui.Modifier.matchParentSize()) {
                val total = blocksX * blocksY
                val revealed = (progress.coerceIn(0f, 1f) * total).toInt()
                val w = size.width / blocksX
                val h = size.height / blocksY
                for (index in revealed until total) {
                    drawRect(
                        androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.6f),
                        androidx.compose.ui.geometry.Offset((index % blocksX) * w, (index / blocksX) * h),
                        androidx.compose.ui.geometry.Size(w, h)
                    )
                }
            }
        }
    }

    /** A painter drawing the whole bitmap. */
    @JvmStatic
    fun bitmapPainter(bitmap: android.graphics.Bitmap): androidx.compose.ui.graphics.painter.Painter =
        androidx.compose.ui.graphics.painter.BitmapPainter(bitmap.asImageBitmap())
}
}
