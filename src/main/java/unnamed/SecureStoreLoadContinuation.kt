/*
 * Passes store the FloatArray from WaveformExtractor.extract(storeKey, 120), or null when
 * extraction or the cast throws.
 */
package unnamed

internal suspend fun loadSecureStore(store: (FloatArray?) -> Any?, storeKey: String) {
    store.invoke(kotlin.runCatching { WaveformExtractor.extract(storeKey, 120) as FloatArray }.getOrNull())
}
