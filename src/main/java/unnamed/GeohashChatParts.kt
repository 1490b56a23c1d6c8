package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torrara.noghteha.MainActivity
import com.torrara.noghteha.R
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.ui.ChatViewModel
import com.torrara.noghteha.ui.GeohashPickerActivity

/**
 * The chat screen's geohash parts: the timeline a geohash channel or a geohash direct message
 * shows, and the location channels sheet (a typed geohash, the map picker, the bookmarks) that
 * opens a geohash channel through the geohash_chat route's deep link.
 */
@OptIn(ExperimentalMaterial3Api::class)
object GeohashChatParts {
    /**
     * The messages of an open geohash direct message ("nostr_" peer: our sent ones from the private
     * chat, the received ones from GeohashViewModel's timeline), or of the selected geohash channel
     * ("geo:<geohash>") while no private chat or #channel is open; null otherwise.
     */
    @Composable
    fun timeline(viewModel: ChatViewModel, peer: String?, channel: String?, byPeer: Map<String, List<NoghtehaMessage>>?): List<NoghtehaMessage>? {
        val conversations by viewModel.getGeohashViewModel().onMessageReceived.messages.collectAsState()
        val location by viewModel.getSelectedLocationChannel().collectAsState()
        val geohash = (location as? LocationChannelOption)?.channel?.geohash
        return when {
            peer != null && peer.startsWith("nostr_") -> (byPeer?.get(peer).orEmpty() + conversations[peer].orEmpty()).sortedBy { it.timestamp.time }
            peer == null && channel == null && geohash != null -> conversations["geo:$geohash"].orEmpty()
            else -> null
        }
    }

    /**
     * A geohash as the geohash_chat route takes it (ChatNavDestination case 2): trimmed, lower
     * case, without "#", base32 and of a channel level's length; null for anything else.
     */
    fun geohashOf(text: String): String? =
        InputSanitizer.sanitizeGeohash(text.replace("#", ""))?.takeIf { LogLevel.forLength(it.length) != null }

    /** The header's entry to the location channels sheet; geohash is the open channel's, if any. */
    @Composable
    fun LocationChannelsButton(viewModel: ChatViewModel, geohash: String?) {
        var open by remember { mutableStateOf(false) }
        IconButton(onClick = { open = true }) {
            Icon(Icons.Filled.Place, contentDescription = stringResource(R.string.location_channels))
        }
        if (open) LocationChannelsSheet(viewModel, geohash) { open = false }
    }

    @Composable
    private fun LocationChannelsSheet(viewModel: ChatViewModel, geohash: String?, close: () -> Unit) {
        val context = LocalContext.current
        val bookmarks = remember(context) { GeohashBookmarks.getInstance(context) }
        val saved by bookmarks.bookmarks.collectAsState()
        val text = remember { mutableStateOf("") }
        // A pick lands in its channel: the open private chat or #channel gives way to it.
        val openChannel = { picked: String ->
            geohashOf(picked)?.let { hash ->
                if (viewModel.chatState.getSelectedPeerId() != null) viewModel.endPrivateChat()
                if (viewModel.chatState.getCurrentChatId() != null) viewModel.switchToChannel(null)
                (context as MainActivity).navigate(Uri.parse("noghteha://geohash_chat/$hash"))
                close()
            }
            Unit
        }
        // The first commit's map picker (GeohashPickerActivity) returns its pick as EXTRA_GEOHASH.
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) result.data?.getStringExtra(GeohashPickerActivity.EXTRA_GEOHASH)?.let(openChannel)
        }
        ModalBottomSheet(onDismissRequest = close) {
            Text(stringResource(R.string.location_channels), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
            val typed = geohashOf(text.value)
            val style = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, fontFamily = FontFamily.Monospace)
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.hash_symbol), style = style.copy(color = style.color.copy(alpha = 0.6f)))
                // The input row's field with the first commit's placeholder slot (ContentSlot kind 2).
                val placeholder = remember(text) { ContentSlot(text, 2) }
                BasicTextField(
                    text.value, { text.value = it }, Modifier.weight(1f).padding(horizontal = 8.dp).testTag("geohash_input"),
                    singleLine = true, textStyle = style, cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                    decorationBox = { field -> placeholder.invoke(field, currentComposer, 0) },
                )
                TextButton(onClick = { openChannel(text.value) }, enabled = typed != null) { Text(stringResource(R.string.join_channel)) }
                IconButton(onClick = {
                    val intent = Intent(context, GeohashPickerActivity::class.java)
                    picker.launch(if (geohash != null) intent.putExtra("initial_geohash", geohash) else intent)
                }) { ScreenLambda.OPEN_MAP_ICON.invoke(currentComposer, 0) }
            }
            // The bookmarked channels: a tap opens one, the first commit's remove icon drops it (PairedAction kind 6).
            for (hash in saved) {
                Row(Modifier.fillMaxWidth().clickable { openChannel(hash) }.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("#$hash", Modifier.weight(1f), style = style)
                    IconButton(onClick = remember(bookmarks, hash) { PairedAction(6, bookmarks, hash) }) {
                        ScreenLambda.REMOVE_BOOKMARK_ICON.invoke(currentComposer, 0)
                    }
                }
            }
        }
    }
}
