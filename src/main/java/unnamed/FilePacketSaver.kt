package unnamed

import com.torrara.noghteha.model.NoghtehaFilePacket
import androidx.compose.runtime.MutableState
import android.webkit.MimeTypeMap
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.CoroutineRunner as CoroutineBuilders
import unnamed.Dispatching.Io as IoDispatcher

/**
 * The file card's loader (a LaunchedEffect keyed on the message's path): reads the file at name
 * into a packet for target; failed (packetState) is set when it cannot be read.
 */

public class FilePacketSaver(
    private val flag: MutableState<Boolean>,
    private val packetState: MutableState<NoghtehaFilePacket?>,
    private val target: MutableState<NoghtehaFilePacket?>,
    private val name: String
) : suspend (CoroutineScope) -> Unit {
    /** The launched form: completion is the compiled lambda's unused continuation slot (always null). */
    constructor(
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        flag: MutableState<Boolean>,
        failed: MutableState<Boolean>,
        target: MutableState<NoghtehaFilePacket?>,
        name: String
    ) : this(flag, failed as MutableState<NoghtehaFilePacket?>, target, name)

    override suspend fun invoke(scope: CoroutineScope) = run()

    public suspend fun run() {
        // The flag stops a second run; it is set before the load and never reset here.
        if (flag.value) return

        flag.value = true
        // The packet is loaded on the IO dispatcher.
        val finalPacket = CoroutineBuilders.withContext(
            IoDispatcher.shared,
            FilePacketLoadTask(name, packetState, null)
        ) as NoghtehaFilePacket?
        target.value = finalPacket
    }
}

/**
 * Reads the file at path into a packet: its name, size, MIME type (from the extension) and
 * content. A missing or unreadable file sets failed and gives null.
 */
class FilePacketLoadTask(
    private val path: String,
    private val failed: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> NoghtehaFilePacket? {
    override suspend fun invoke(scope: CoroutineScope): NoghtehaFilePacket? = try {
        val file = File(path)
        val extension = file.extension.lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
        ChatService.readFilePacket(file, mimeType) ?: throw java.io.IOException("File changed while being read")
    } catch (e: Exception) {
        Logger.warn("Failed to load file: ", e.message, "msg")
        @Suppress("UNCHECKED_CAST")
        (failed as MutableState<Boolean>).value = true
        null
    }
}
