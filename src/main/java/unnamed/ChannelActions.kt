/*
 * Two composables share one ChatViewModel. ChannelHeaderActions draws the switch menu and the
 * leave dialog from two local remembered flags, then always composes ChannelPasswordPrompt. That
 * prompt reads its own flows and shows its dialog only while connectedFlow is true and
 * draftTextFlow holds a channel name. The buttons either flip local flags or call into the view
 * model; nothing is passed back between the two composables.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.torrara.noghteha.R
import com.torrara.noghteha.ui.ChatViewModel

/**
 * The chat header's channel menu: the joined channels to switch to and, with a channel open, leaving
 * it once the first commit's confirmation (ScreenLambda.LEAVE_CHANNEL_CONFIRM_MESSAGE, its button
 * BadgeIconComposable kind 0) is accepted. With it, the password prompt ChannelManager raises when a
 * join needs a password (or one was refused).
 */
@Composable
fun ChannelHeaderActions(viewModel: ChatViewModel, privatePeer: String?, channel: String?) {
    // Recomposes on each emission. An empty set hides the whole menu button, but the password
    // prompt below still composes.
    val joined by viewModel.chatState.blockedPeersFlow.collectAsState()
    var switching by remember { mutableStateOf(false) }
    var leaving by remember { mutableStateOf(false) }
    // Sorted so the menu order stays the same across emissions; for example, {"#b", "#a"} lists #a
    // first.
    @Suppress("UNCHECKED_CAST")
    val channels = (joined as Set<String>).sorted()
    // With a private chat open, open is null, so the leave item and the leave dialog stay hidden
    // even when channel is set.
    val open = if (privatePeer == null) channel else null
    if (channels.isNotEmpty()) {
        Box {
            IconButton(onClick = { switching = true }) {
                Icon(Icons.Filled.SwapHoriz, contentDescription = stringResource(R.string.cd_channels))
            }
            // Picking a channel collapses the menu before switching, so the menu is not left
            // expanded over the new channel.
            DropdownMenu(expanded = switching, onDismissRequest = { switching = false }) {
                for (name in channels) {
                    DropdownMenuItem(text = { Text(name) }, onClick = {
                        switching = false
                        viewModel.switchToChannel(name)
                    })
                }
                // This item does not leave at once. It collapses the menu and raises leaving, and
                // that flag opens the confirmation dialog below.
                if (open != null) {
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.chat_leave)) },
                        onClick = {
                            switching = false
                            leaving = true
                        },
                        leadingIcon = { Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = null) },
                    )
                }
            }
        }
    }
    // leaving can stay true after switching to a private chat. The dialog is then hidden, and it
    // reappears once open is non-null again.
    if (open != null && leaving) {
        val scheme = MaterialTheme.colorScheme
        // Confirm and dismiss both lower leaving. Only confirm calls leaveChannel, with the name
        // captured in open.
        AlertDialog(
            onDismissRequest = { leaving = false },
            confirmButton = {
                TextButton(onClick = {
                    leaving = false
                    viewModel.leaveChannel(open)
                }) { BadgeIconComposable(0, scheme).invoke(this, currentComposer, 0) }
            },
            dismissButton = { TextButton(onClick = { leaving = false }) { Text(stringResource(R.string.cd_cancel)) } },
            title = { Text(open) },
            text = { ScreenLambda.LEAVE_CHANNEL_CONFIRM_MESSAGE.invoke(currentComposer, 0) },
        )
    }
    // Composed unconditionally, so the prompt can appear even when no channels are joined.
    ChannelPasswordPrompt(viewModel)
}

/**
 * The channel's password, asked while ChannelManager's prompt flag is up: a refused one is reported
 * until the field changes (ChatViewModelAction id 9); the join goes through ChatActionContinuation
 * label 1 to the first commit's ChannelJoinAction, and a joined channel lowers the flag.
 */
@Composable
private fun ChannelPasswordPrompt(viewModel: ChatViewModel) {
    // connectedFlow must be exactly true: a null or false value hides the prompt.
    val asked by viewModel.chatState.connectedFlow.collectAsState()
    val asking by viewModel.chatState.draftTextFlow.collectAsState()
    // Holds the name of the refused channel. Comparing it with channel means a refusal for another
    // channel never marks this field.
    val refused by viewModel.channelPasswordError.collectAsState()
    val channel = asking as String?
    if (asked != true || channel == null) return
    // Keyed on the channel, so a prompt for another channel starts with an empty field instead of
    // keeping the previous password.
    var password by remember(channel) { mutableStateOf("") }
    // Remembered per view model, so one action instance serves the close handler and every edit.
    val clearError = remember(viewModel) { ChatViewModelAction(viewModel, 9) }
    // Shared by outside dismissal and the cancel button: it calls clearPasswordIfActive for this
    // channel, then clears the refusal.
    val close = {
        viewModel.channelManager.clearPasswordIfActive(channel)
        clearError.get()
        Unit
    }
    // The join button is disabled while the field is empty, so no join is sent with a blank
    // password. A tap does not close the dialog, which stays up until connectedFlow or
    // draftTextFlow changes.
    AlertDialog(
        onDismissRequest = close,
        confirmButton = {
            TextButton(
                onClick = { ChatActionContinuation(ChannelJoinRequest(channel, password), channel, ChannelJoinAction(viewModel), 1).get() },
                enabled = password.isNotEmpty(),
            ) { Text(stringResource(R.string.join_channel)) }
        },
        dismissButton = { TextButton(onClick = close) { Text(stringResource(R.string.cd_cancel)) } },
        title = { Text(channel) },
        text = {
            OutlinedTextField(
                value = password,
                onValueChange = {
                    password = it
                    clearError.get()
                },
                label = { ScreenLambda.PASSWORD_LABEL.invoke(currentComposer, 0) },
                isError = refused == channel,
                supportingText = if (refused == channel) {
                    { Text(stringResource(R.string.channel_wrong_password), color = MaterialTheme.colorScheme.error) }
                } else null,
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
            )
        },
    )
}
