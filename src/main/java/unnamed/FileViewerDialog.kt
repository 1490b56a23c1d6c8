package unnamed

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import com.torrara.noghteha.model.NoghtehaFilePacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A file card's tap (MessageContentRenderer): shows the card's file viewer. */
class FileViewerOpen : () -> Unit {
    @JvmField
    val visible: MutableState<Boolean> = mutableStateOf(false)

    override fun invoke() {
        visible.value = true
    }
}

/**
 * The file viewer a file card opens: the first commit's FileViewerContent card in a dialog. Its save
 * button (FileViewerSaveAction) hands over the bytes and the file's name; the system asks where to store them
 * (CreateDocumentContract) and they are written there. The request is registered with the card, not
 * the dialog, as the viewer closes before the answer comes.
 */
@Composable
fun FileViewerDialog(open: FileViewerOpen, packet: NoghtehaFilePacket, path: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val pending = remember { arrayOfNulls<ByteArray>(1) }
    @Suppress("UNCHECKED_CAST")
    val contract = remember(packet.mimeType) { CreateDocumentContract(packet.mimeType) as ActivityResultContract<String, Uri?> }
    val create = rememberLauncherForActivityResult(contract) { uri ->
        val bytes = pending[0]
        pending[0] = null
        if (uri != null && bytes != null) {
            scope.launch(Dispatchers.IO) { context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) } }
        }
    }
    if (!open.visible.value) return
    val close = remember(open) { { open.visible.value = false } }
    val save = remember(create) {
        { bytes: ByteArray, name: String ->
            pending[0] = bytes
            create.launch(name)
        }
    }
    Dialog(onDismissRequest = close) {
        Card {
            remember(packet, path, save) { FileViewerContent(scope, close, save, open.visible, context, packet, path) }
                .invoke(this, currentComposer, 0)
        }
    }
}
