package unnamed

import com.torrara.noghteha.model.NoghtehaFilePacket
import androidx.compose.runtime.MutableState

public class FilePacketSaver(
    private val flag: MutableState<Boolean>,
    private val packetState: MutableState<NoghtehaFilePacket?>,
    private val target: MutableState<NoghtehaFilePacket?>,
    private val name: String
) {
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
