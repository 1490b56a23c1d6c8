package unnamed

import androidx.compose.foundation.interaction.PressInteraction.Cancel as ConnectionRequestEvent
import androidx.compose.foundation.interaction.PressInteraction.Press as ConnectionRequest
import unnamed.PressIndicationNode as ConnectionState

/**
 * Sends [request], wrapped in a [ConnectionRequestEvent], on the connection's
 * channel. Does nothing when the connection has no channel.
 */
suspend fun ConnectionStart(
	state: ConnectionState,
	request: ConnectionRequest
) {
	// A null channel drops the request without any signal to the caller.
	val ch = state.channel ?: return

	// `send` suspends until the channel accepts the event.
	ch.send(ConnectionRequestEvent(request))
}
