/*
 * Fills a Compose waveform list for the audio at path and keeps a load status in step with it.
 * Samples handed in are resampled to 120 points when needed and shown at once. Otherwise the
 * status goes to LOADING and 120 points are extracted from the file. On success they are cached
 * under path, shown and passed to onSuccess. On failure a marker is cached, an error text is set
 * and onError is called.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState as StateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.torrara.noghteha.R
import kotlin.math.min

/** The waveform's points as the player shows them. */
private typealias Handler3 = SnapshotStateList<Float>

class WaveformLoadCoroutine(
    private var samples: FloatArray?,
    private val waveform: Handler3,
    private val path: String,
    private val onSuccess: Function1<FloatArray, Unit>?,
    private val context: Context,
    private val onError: Function1<String, Unit>?,
    private val status: StateHolder<LoadStatus>,
    private val err: StateHolder<String>
) {
    suspend fun load() {
        if (samples != null && samples!!.isNotEmpty()) {
            val sourceData = samples!!
            val targetSize = 120

            // Resize if the retrieved array size doesn't match the target
            val processedSamples = if (sourceData.size != targetSize) {
                FloatArray(targetSize).apply {
                    // With 60 source samples, step is 59/119 ≈ 0.496, so output point 2 reads
                    // source position ≈ 0.99, between samples 0 and 1. The first point is sample 0
                    // and the last lands at about sample 59.
                    val step = (sourceData.size - 1).toFloat() / (targetSize - 1).toFloat()
                    var sourceIndex = 0f
                    for (i in 0 until targetSize) {
                        val lowerIndex = sourceIndex.toInt()
                        // Clamping keeps the neighbour inside the array when sourceIndex reaches
                        // the final sample.
                        val upperIndex = min(sourceData.size - 1, lowerIndex + 1)
                        val fraction = sourceIndex - lowerIndex
                        // Linear interpolation between two points, clamped to [0, 1]
                        this[i] = (sourceData[lowerIndex] + (sourceData[upperIndex] - sourceData[lowerIndex]) * fraction).coerceIn(0f, 1f)
                        sourceIndex += step
                    }
                }
            } else {
                // An array already 120 long is used as given, without the [0, 1] clamp.
                sourceData
            }

            // Update UI State
            waveform.clear()
            waveform.addAll(processedSamples.toList())
            status.value = LoadStatus.LOADED
        } else {
            status.value = LoadStatus.LOADING
            val loadedSamples = WaveformExtractor.extract(path, 120)

            if (loadedSamples != null && loadedSamples.isNotEmpty()) {
                WaveformCache.store(loadedSamples, path)

                // Update UI State
                waveform.clear()
                waveform.addAll(loadedSamples.toList())
                status.value = LoadStatus.LOADED

                // Success callback with the raw waveform array
                onSuccess?.invoke(loadedSamples)
            } else {
                // Store the failure marker for this path
                WaveformCache.store(WaveformCache.FAILURE_MARKER, path)

                // The error text comes from resources, while onError receives a separate message
                // that includes the path.
                status.value = LoadStatus.ERROR
                err.value = context.getString(R.string.audio_load_failed)

                // Error callback with the failure message
                onError?.invoke("Waveform extraction failed for: $path")
            }
        }
    }
}
