/*
 * Wraps joinChannel as two-string callbacks; the passwordless one ignores its second argument and
 * passes null and true instead.
 */
package unnamed

import com.torrara.noghteha.ui.ChatViewModel

internal fun ChannelJoinWithoutPasswordAction(viewModel: ChatViewModel): (String, String) -> Unit = { channelName: String, _: String ->
 viewModel.joinChannel(channelName, null, true)
}

internal fun ChannelJoinAction(viewModel: ChatViewModel): (String, String?) -> Unit = { channelName: String, password: String? ->
 viewModel.joinChannel(channelName, password)
}
