package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.torrara.noghteha.R
import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.ui.ChatViewModel

// Parts of the chat screen (CoroutineLauncher.ChatScreen): a message's long-press menu, the mention
// suggestions above the input field and the header's unread private chats button.

/**
 * The long-press menu: copy (ActionRunner2 kind 0, a sensitive clip) or forward (onForward opens the
 * forward sheet); another's message can block its sender (ActionRunner2 kind 1), our private message
 * that failed can be sent again (ChatActionContinuation label 4). The first commit's preview of the
 * message (MessageContentComposable kind 1; no sender named: the sheet's switch decides that).
 */
@Composable
fun MessageMenu(viewModel: ChatViewModel, message: NoghtehaMessage, isMine: Boolean, dismiss: ValueSupplier, onForward: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = { dismiss.get() },
        confirmButton = {
            TextButton(onClick = { ActionRunner2(context, message, scope, dismiss, 0).get2() }) {
                Text(stringResource(android.R.string.copy))
            }
        },
        dismissButton = {
            TextButton(onClick = { onForward(); dismiss.get() }) {
                Text(stringResource(R.string.forward_message_title))
            }
        },
        text = {
            Column {
                val scheme = MaterialTheme.colorScheme
                remember(message, scheme) { MessageContentComposable(message, CoroutineElementA.of(scheme), scheme, false) }
                    .invoke(currentComposer, 0)
                if (!isMine) {
                    TextButton(onClick = { ActionRunner2(viewModel, message.sender, message, dismiss).get2() }) {
                        Text(stringResource(R.string.message_block_sender))
                    }
                } else if (message.isPrivate && message.deliveryStatus is DeliveryStatus.Failed) {
                    TextButton(onClick = { ChatActionContinuation(viewModel, message, dismiss).get() }) {
                        Text(stringResource(R.string.message_resend))
                    }
                }
            }
        },
    )
}

/**
 * The nicknames starting with the "@name" typed at the end of the field; a tap puts the mention in
 * its place with the cursor after it (ViewActions kind 1, ChatViewModel.selectMentionSuggestion).
 */
@Composable
fun MentionSuggestions(viewModel: ChatViewModel, field: MutableState<TextFieldValue>, nicknames: Collection<String>) {
    val typed = Regex("@([\\p{L}\\p{N}_]*)$").find(field.value.text)?.groupValues?.get(1) ?: return
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        for (name in nicknames.filter { it.startsWith(typed, ignoreCase = true) }.distinct()) {
            Text(
                "@$name",
                Modifier.fillMaxWidth().clickable {
                    ViewActions(viewModel, field.value, { value: TextFieldValue -> field.value = value }, 1).invoke(name)
                }.padding(8.dp),
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * While private chats hold unread messages: the mail icon badged with their number
 * (SettingsContentLambda kind 1); a tap opens the latest of them (ChatViewModelAction id 0).
 */
@Composable
fun UnreadPrivateChatsButton(viewModel: ChatViewModel) {
    val counts by viewModel.chatState.unreadCountsFlow.collectAsState()
    @Suppress("UNCHECKED_CAST")
    val unread = (counts as Map<String, Int>).filterValues { it > 0 }.keys
    val badged = remember { mutableStateOf<Any?>(unread) }.apply { value = unread }
    if (unread.isEmpty()) return
    val scheme = MaterialTheme.colorScheme
    IconButton(onClick = { ChatViewModelAction(viewModel, 0).get() }) {
        remember(scheme) { SettingsContentLambda(scheme, badged, 1) }.invoke(currentComposer, 0)
    }
}
