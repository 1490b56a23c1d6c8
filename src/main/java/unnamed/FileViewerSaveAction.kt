package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.torrara.noghteha.R
import com.torrara.noghteha.model.NoghtehaFilePacket
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The file viewer's save button (FileViewerContent's card): the file's bytes (the packet's, else
 * read again from path) go to onSave with the file's name, which asks where to store them; then
 * the viewer closes (visible false, dismiss). A file that cannot be read is reported in a toast.
 */
class FileViewerSaveAction(
    private val scope: CoroutineScope,
    private val dismiss: Function0<*>,
    private val onSave: Function2<ByteArray, String, *>,
    private val visible: MutableState<Boolean>,
    private val context: Context,
    private val packet: NoghtehaFilePacket,
    private val path: String,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val bytes = packet.content.takeIf { it.isNotEmpty() } ?: withContext(Dispatchers.IO) {
                try {
                    File(path).readBytes()
                } catch (e: IOException) {
                    null
                }
            }
            if (bytes == null) {
                Toast.makeText(context, R.string.error_file_read_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            onSave.invoke(bytes, packet.fileName)
            visible.value = false
            dismiss.invoke()
        }
    }
}
