package unnamed;

import android.graphics.PorterDuffColorFilter;

import androidx.collection.LruCache;

/** The shared color filters of DrawableManager, keyed by color and mode, the least recently used dropped first. */
public final class ColorFilterCache extends LruCache<Integer, PorterDuffColorFilter> {
    public ColorFilterCache(int maxSize) {
        super(maxSize);
    }
}
