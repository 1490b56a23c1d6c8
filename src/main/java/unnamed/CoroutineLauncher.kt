package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrara.noghteha.R
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.ui.ChatViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * Static holder for kotlinx.coroutines launch in its compiled default form: bit 1 of the mask
 * takes the empty context, bit 2 the default start (see [IU.buf]).
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job = IU.buf(scope, context, start, block, mask)

    /** Kotlin callers' form without the mask: a null context or start takes the default. */
    @JvmStatic
    @JvmName("launchTask")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>
    ): Job = IU.buf(scope, context, start, block, (if (context == null) 1 else 0) or (if (start == null) 2 else 0))

    @JvmStatic
    fun launchDefault(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job = IU.buf(scope, context, start, block, mask)

    /**
     * The chat screen every chat route shows: the messages of the open private chat (the public
     * mesh messages when none is open) and a field whose text the view model sends.
     */
    @JvmStatic
    @Composable
    fun ChatScreen(viewModel: ChatViewModel) {
        val chatState = viewModel.chatState
        val recentMessages by chatState.recentMessagesFlow.collectAsState()
        val messagesByPeer by chatState.messagesByPeerFlow.collectAsState()
        val selectedPeerId by chatState.selectedPeerIdFlow.collectAsState()
        @Suppress("UNCHECKED_CAST")
        val messages = (if (selectedPeerId != null) {
            (messagesByPeer as Map<String, List<NoghtehaMessage>>)[selectedPeerId as String]
        } else {
            recentMessages as List<NoghtehaMessage>
        }) ?: emptyList()
        var text by remember { mutableStateOf("") }
        Column(Modifier.fillMaxSize()) {
            LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp)) {
                items(messages) { message ->
                    Text("<${message.sender}> ${message.content}", Modifier.padding(vertical = 2.dp))
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(text, { text = it }, Modifier.weight(1f))
                IconButton(
                    onClick = {
                        viewModel.sendMessage(text)
                        text = ""
                    },
                    enabled = text.isNotBlank(),
                ) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.send_message))
                }
            }
        }
    }
}
