/*
 * Decodes an audio file in one loop that alternates feeding compressed samples from MediaExtractor
 * into a MediaCodec decoder and draining the decoded PCM until the decoder reports end of stream.
 * The PCM is reduced to peaks of 256-sample blocks, which are then grouped into the requested
 * number of points and scaled. Any exception is logged and gives null, and the finally block stops
 * and releases the codec and extractor.
 */
package unnamed

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteOrder
import kotlin.math.abs

/**
 * Reads the waveform of an audio file: the file's first audio track is decoded to 16-bit PCM and
 * the loudest sample of each of [extract]'s points is kept, scaled so the loudest point is 1.
 */
object WaveformExtractor {
    /**
     * Each dequeue waits at most 10 ms, so a busy input side does not hold up draining output, and
     * the reverse.
     */
    private const val TIMEOUT_US = 10_000L

    /** points levels in 0..1, or null when the file has no audio track or cannot be decoded. */
    fun extract(path: String, points: Int): FloatArray? {
        val extractor = MediaExtractor()
        var codec: MediaCodec? = null
        try {
            extractor.setDataSource(path)
            val track = (0 until extractor.trackCount).firstOrNull {
                // Picks the first track whose MIME type starts with "audio/"; with none, null is
                // returned before any codec is created.
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            val decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec = decoder
            decoder.configure(format, null, null, 0)
            decoder.start()
            // Peaks of blocks of 256 samples; folded into points at the end.
            val blocks = ArrayList<Int>()
            var blockPeak = 0
            var inBlock = 0
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            var outputDone = false
            while (!outputDone) {
                if (!inputDone) {
                    val inIndex = decoder.dequeueInputBuffer(TIMEOUT_US)
                    if (inIndex >= 0) {
                        val size = extractor.readSampleData(decoder.getInputBuffer(inIndex)!!, 0)
                        if (size < 0) {
                            // An empty buffer carrying the end-of-stream flag makes the decoder
                            // flush and later emit that flag on its output, which ends the loop.
                            decoder.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            decoder.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                if (outIndex >= 0) {
                    // Treats the output as 16-bit little-endian PCM and keeps the absolute value
                    // of each sample.
                    val pcm = decoder.getOutputBuffer(outIndex)!!.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    while (pcm.hasRemaining()) {
                        blockPeak = maxOf(blockPeak, abs(pcm.get().toInt()))
                        if (++inBlock == 256) {
                            blocks.add(blockPeak)
                            blockPeak = 0
                            inBlock = 0
                        }
                    }
                    decoder.releaseOutputBuffer(outIndex, false)
                    // Negative indices (try again, format changed) are skipped, so the loop ends
                    // only on an output buffer flagged end of stream.
                    outputDone = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                }
            }
            // Keeps the peak of a last, partial block.
            if (inBlock > 0) blocks.add(blockPeak)
            if (blocks.isEmpty() || points <= 0) return null
            // With 10 blocks and 4 points, points take blocks 0..1, 2..4, 5..6 and 7..9; with
            // fewer blocks than points, "to" is at least from+1, so blocks repeat (2 blocks and 4
            // points give 0, 0, 1, 1).
            val levels = FloatArray(points) { i ->
                val from = i * blocks.size / points
                val to = maxOf(from + 1, (i + 1) * blocks.size / points)
                (from until minOf(to, blocks.size)).maxOfOrNull { blocks[it] }?.toFloat() ?: 0f
            }
            val loudest = levels.maxOrNull() ?: 0f
            // For an all-silent file the loudest point is 0, so the levels are returned unscaled
            // as zeros.
            return if (loudest > 0f) FloatArray(points) { levels[it] / loudest } else levels
        } catch (e: Exception) {
            Logger.logJoined("Waveform extraction failed: ", e.message, "msg")
            return null
        } finally {
            try {
                codec?.stop()
            } catch (_: Exception) {
            }
            codec?.release()
            extractor.release()
        }
    }
}
