package unnamed;

import androidx.compose.ui.text.caches.LruCache;

/**
 * Adds nothing to LruCache; bufferSize is passed through unchanged.
 */
public final class SizedBuffer extends LruCache {

    public SizedBuffer(int bufferSize) {
        super(bufferSize);
    }
}
