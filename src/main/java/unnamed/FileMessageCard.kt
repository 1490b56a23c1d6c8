package unnamed

import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrara.noghteha.R
import com.torrara.noghteha.model.NoghtehaFilePacket

/**
 * The file bubble's card: file icon, name, size and MIME type, with the send progress (a bar and
 * the percentage) and a cancel button while an outgoing file is still being delivered.
 */
@Composable
fun FileMessageCard(
    packet: NoghtehaFilePacket,
    onClick: () -> Unit,
    modifier: Modifier?,
    progress: Float?,
    onCancel: (() -> Unit)?,
    path: String,
) {
    val context = LocalContext.current
    Card(modifier = (modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.InsertDriveFile, contentDescription = stringResource(R.string.cd_file))
                Spacer(Modifier.width(8.dp))
                Column(Modifier.weight(1f)) {
                    Text(packet.fileName.ifEmpty { path.substringAfterLast('/') }, maxLines = 1, overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium)
                    val details = Formatter.formatShortFileSize(context, packet.fileSize) + " · " + packet.mimeType +
                        (if (progress != null) " · " + (progress.coerceIn(0f, 1f) * 100).toInt() + "%" else "")
                    Text(details, style = MaterialTheme.typography.bodySmall)
                }
                if (onCancel != null) {
                    IconButton(onClick = onCancel) {
                        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cd_cancel_transfer))
                    }
                }
            }
            if (progress != null) {
                LinearProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
            }
        }
    }
}
