package unnamed

import android.graphics.Bitmap
import android.util.LruCache

/**
 * In-memory cache of decoded images, sized to an eighth of the heap and counted in KiB. The
 * application empties it under memory pressure and panic wipe empties it too.
 */
object ImageCache {
    @JvmField
    val cache: LruCache<String, Bitmap> =
        object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
        }

    @JvmStatic
    fun evictAll() {
        cache.evictAll()
    }
}
