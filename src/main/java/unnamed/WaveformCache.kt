package unnamed

import android.util.LruCache

/**
 * Waveforms of voice notes by file path, the most recently used kept (SharedDefaults.sharedPool
 * is the app's one, of 200). A recording stores the levels it measured; a received note stores
 * what WaveformExtractor read from its file, or [FAILURE_MARKER] when that failed.
 */
class WaveformCache(maxEntries: Int, initial: Map<String, FloatArray>?) {
    private val entries = LruCache<String, FloatArray>(maxEntries)

    init {
        initial?.forEach { (path, samples) -> entries.put(path, samples) }
    }

    fun storeWaveform(samples: FloatArray, path: String) {
        entries.put(path, samples)
    }

    fun getWaveform(path: String): FloatArray? = entries.get(path)

    companion object {
        /** Stored for a file whose waveform could not be read. */
        @JvmField
        val FAILURE_MARKER: FloatArray = SharedDefaults.EMPTY_FLOATS

        @JvmStatic
        fun store(samples: FloatArray, path: String) = SharedDefaults.sharedPool.storeWaveform(samples, path)

        @JvmStatic
        fun get(path: String): FloatArray? = SharedDefaults.sharedPool.getWaveform(path)
    }
}
