/*
 * Holds an integer code and satisfies many interfaces with fixed or no-op bodies; the code changes
 * behaviour only in toString. The one method with real logic, handleIncoming, runs an incoming
 * item through an ordered chain of caller-supplied checks and returns a ConsumeResult. The
 * companion keeps prebuilt instances per code, bias constants and a lazily created shared instance
 * guarded by LOCK. It also has helpers that read values from a ComposeContext and build
 * length-limited work tags.
 */
package unnamed

import unnamed.FileUtils.EXIF_TAGS
import unnamed.FileUtils.calculateInSampleSize
import unnamed.FileUtils.readBoundsFromUri
import unnamed.FileUtils.rotateBitmap
import unnamed.FileUtils.rotationDegrees
import unnamed.FileUtils.saveDownscaledImage
import unnamed.FileUtils.stripExifMetadata
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.math.max
import androidx.compose.ui.BiasAlignment.Horizontal as HorizontalBias
import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface

class ImageUtils(@JvmField val code: Int) : ContextKey2, MutationPolicy, CancelHandle, OutlineFactory, KeyboardOptions2, ProviderFactory, FeatureSource, EventSink {
    override fun onComplete() = Unit
    override fun isEquivalent(a: Any?, b: Any?): Boolean = false
    override fun cancel() = Unit
    override fun onEvent(params: DrawParams) {
        params.proceed()
    }

    /**
     * The returned rectangle starts at x 0, spans the full width and extends f pixels past both
     * vertical edges; for example, height 100 with f 8 gives top -8 and bottom 108.
     */
    override fun calculateOffset(size: Long, layout: Layout2, density: DisplayDensity): Coroutines {
        val f = density.toPixels(Padding.vertical)
        // size packs the width bits in the high half and the height bits in the low half
        return ValueHolder3(OffsetRect(0f, -f, Float.fromBits((size shr 32).toInt()), Float.fromBits((size and 0xffffffffL).toInt()) + f))
    }

    /**
     * Decides whether an incoming item is consumed, rejected, left alone or a duplicate.
     */
    suspend fun handleIncoming(
        source: String,
        item: IncomingItem,
        isBlocked: (String) -> Boolean?,
        isKnown: (String, String) -> Boolean,
        store: SeenStore,
        accept: suspend (String) -> Boolean,
        allowFallback: () -> Boolean,
        onFallback: () -> Unit,
        markSeen: (String, String) -> Unit,
        canConsume: () -> Boolean
    ): ConsumeResult {
        if (RejectRules.matches(item.kind)) return ConsumeResult.REJECTED
        // A null answer means the source's state is not known yet, so the item is left unconsumed
        // before any duplicate check runs.
        val blocked = isBlocked(source) ?: return ConsumeResult.NOT_CONSUMED
        if (blocked) return ConsumeResult.REJECTED
        val id = item.id
        if (isKnown(source, id)) return ConsumeResult.DUPLICATE
        // A hit in the store is still reported through markSeen before the item is returned as a
        // duplicate.
        if (store.contains(source, id)) {
            markSeen(source, item.id)
            return ConsumeResult.DUPLICATE
        }
        val accepted = accept(source)
        // Rejection here needs both accept and the fallback to refuse; either one alone lets the
        // item through.
        if (!accepted && !allowFallback()) return ConsumeResult.REJECTED
        // canConsume is checked before onFallback and markSeen, so neither side effect happens for
        // an item that ends up not consumed.
        if (!canConsume()) return ConsumeResult.NOT_CONSUMED
        if (!accepted) onFallback()
        markSeen(source, item.id)
        return ConsumeResult.CONSUMED
    }

    override fun getProxyController(): ProxyControllerBoundaryInterface {
        // Every call throws.
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    override fun getFeatures(): Array<String> = FEATURE_NAMES

    /**
     * Code 27 is the only one with its own name; every other code falls back to the default object
     * string.
     */
    override fun toString(): String = when (code) {
        27 -> "NeverEqualPolicy"
        else -> super.toString()
    }

    companion object {
        /**
         * Written only inside getInstance under LOCK; the volatile read keeps a published instance
         * visible across threads.
         */
        @Volatile
        @JvmField
        var instance: ImageUtils? = null
        /**
         * In each pair the first value follows the START/END part of the name and the second the
         * TOP/BOTTOM part, with -1 for start/top, 0 for centre and 1 for end/bottom.
         */
        @JvmField val TOP_START = BiasPair(-1f, -1f)
        @JvmField val TOP_CENTER = BiasPair(0f, -1f)
        @JvmField val TOP_END = BiasPair(1f, -1f)
        @JvmField val CENTER_START = BiasPair(-1f, 0f)
        @JvmField val CENTER = BiasPair(0f, 0f)
        @JvmField val CENTER_END = BiasPair(1f, 0f)
        @JvmField val BOTTOM_START = BiasPair(-1f, 1f)
        @JvmField val BOTTOM_CENTER = BiasPair(0f, 1f)
        @JvmField val BOTTOM_END = BiasPair(1f, 1f)
        @JvmField val START_BIAS = AxisBias(-1f)
        @JvmField val CENTER_BIAS = AxisBias(0f)
        @JvmField val END_BIAS = AxisBias(1f)
        @JvmField val START_BIAS_2 = HorizontalBias(-1f)
        @JvmField val CENTER_BIAS_2 = HorizontalBias(0f)
        @JvmField val END_BIAS_2 = HorizontalBias(1f)
        @JvmField val CODE_2 = ImageUtils(2)
        @JvmField val NO_ARGS = Placeholder()
        @JvmField val CODE_4 = ImageUtils(4)
        @JvmField val CODE_5 = ImageUtils(5)
        @JvmField val CODE_6 = ImageUtils(6)
        @JvmField val CODE_7 = ImageUtils(7)
        @JvmField val CODE_8 = ImageUtils(8)
        @JvmField val CODE_9 = ImageUtils(9)
        @JvmField val CODE_10 = ImageUtils(10)
        @JvmField val CODE_11 = ImageUtils(11)
        @JvmField val CODE_12 = ImageUtils(12)
        @JvmField val CODE_13 = ImageUtils(13)
        @JvmField val CODE_14 = ImageUtils(14)
        @JvmField val CODE_15 = ImageUtils(15)
        @JvmField val CODE_16 = ImageUtils(16)
        @JvmField val FEATURE_NAMES = emptyArray<String>()
        @JvmField val CODE_19 = ImageUtils(19)
        @JvmField val CODE_20 = ImageUtils(20)
        @JvmField val CODE_21 = ImageUtils(21)
        @JvmField val LOCK = Any()
        @JvmField val CODE_24 = ImageUtils(24)
        @JvmField val CODE_25 = ImageUtils(25)
        @JvmField val CODE_26 = ImageUtils(26)
        @JvmField val CODE_27 = ImageUtils(27)
        @JvmField val CODE_28 = ImageUtils(28)
        @JvmField val CODE_29 = ImageUtils(29)

        @JvmStatic
        fun getInstance(): ImageUtils = synchronized(LOCK) { instance ?: ImageUtils(22).also { instance = it } }

        @JvmStatic
        fun currentAppTheme(source: ComposeContext): AppTheme {
            // The unchecked cast throws ClassCastException if the stored value is not an AppTheme.
            return (source.read(AppColorsFactory.key) as AppTheme)
        }

        @JvmStatic
        fun currentTypography(source: ComposeContext): TypographyHolder {
            return source.read(LocalColors.key) as TypographyHolder
        }

        @JvmStatic
        fun createWorkTag(n: String): String {
            // The capacity of 23 fits the 3-character prefix plus at most 20 name characters, so
            // "abc" gives "WM-abc" and a 25-character name keeps only its first 20.
            return with(StringBuilder(23)) {
                append("WM-")
                if (n.length >= 20) append(n.substring(0, 20)) else append(n)
                toString()
            }
        }
    }
}
