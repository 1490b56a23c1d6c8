@file:JvmName("ChatContent")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrara.noghteha.ui.ChatViewModel

// The sidebar's people item (SettingsComposeLambda mode 0): the mesh peers, or the people of the
// selected geohash channel while one is selected.

/**
 * The connected mesh peers (ChatContent.k): each row shows the peer's nickname and signal, the
 * open private chat's peer in the accent colour, and the peer's favourite star; a tap opens the
 * private chat through onPrivateChatStart.
 */
@JvmName("k")
@Composable
fun PeopleSection(
    modifier: Modifier,
    connectedPeers: List<String>,
    peerNicknames: Map<String, String>,
    peerRSSI: Map<String, Int>,
    nickname: String,
    colorScheme: ColorScheme,
    selectedPrivatePeer: String?,
    viewModel: ChatViewModel,
    onPrivateChatStart: (String) -> Unit,
) {
    Column(modifier.fillMaxWidth()) {
        for (peerID in connectedPeers) {
            val selected = peerID == selectedPrivatePeer
            val color = if (selected) colorScheme.primary else colorScheme.onSurface
            PersonRow(peerNicknames[peerID] ?: peerID, peerRSSI[peerID]?.let { "$it dBm" }, color, selected,
                trailing = { FavoriteToggle(viewModel, peerID) }) { onPrivateChatStart(peerID) }
        }
    }
}

/**
 * The people active in the selected geohash channel during the last 5 minutes (Closeables.i):
 * a tap starts a direct message with that person and then runs onTapPerson.
 */
@JvmName("geohashPeopleList")
@Composable
fun GeohashPeopleList(viewModel: ChatViewModel, onTapPerson: ValueSupplier, modifier: Modifier?) {
    val geohash = viewModel.getGeohashViewModel()
    val count by geohash.pending.count.collectAsState()
    val watched = geohash.pending.pendingId
    val people = remember(count, watched) { watched?.let { geohash.pending.activePeople(it) } ?: emptyList() }
    Column((modifier ?: Modifier).fillMaxWidth()) {
        for (key in people) {
            PersonRow(geohash.sessions.nicknameFor(key), null, MaterialTheme.colorScheme.onSurface, false) {
                viewModel.startGeohashDM(key)
                onTapPerson.get()
            }
        }
    }
}

/** The peer's favourite star (FavoriteIconContent variant 0); a tap toggles it (ChatViewModel.toggleFavorite). */
@Composable
private fun FavoriteToggle(viewModel: ChatViewModel, peerID: String) {
    var favorite by remember(peerID) { mutableStateOf(viewModel.appMeshDelegate.isFavorite(peerID)) }
    IconButton(onClick = { viewModel.toggleFavorite(peerID); favorite = !favorite }) {
        remember(favorite) { FavoriteIconContent(0, favorite) }.invoke(currentComposer, 0)
    }
}

@Composable
private fun PersonRow(name: String, signal: String?, color: androidx.compose.ui.graphics.Color, selected: Boolean,
                      trailing: @Composable () -> Unit = {}, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Person, contentDescription = null, tint = color, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(8.dp))
        Text(name, color = color, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal, modifier = Modifier.weight(1f))
        if (signal != null) Text(signal, color = color.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
        trailing()
    }
}
