package unnamed

import com.torrara.noghteha.ui.ChatViewModel

/**
 * The chat view model's listener on the message router: called with a peer id once a Noise
 * session with that peer is established; the router's outbox for the peer is then sent.
 * [label] 14 is the view model's own listener (ChatInitializer).
 */
class SessionEstablishedListener(private val model: ChatViewModel, private val label: Int) : (String) -> Unit {
    override fun invoke(peerID: String) {
        when (label) {
            14 -> {
                Logger.verbose("Session established with ", peerID, ", flushing router outbox", "msg")
                ChatViewModel.flushOutbox(peerID)
            }
            else -> throw IllegalStateException("Unknown SessionEstablishedListener label $label")
        }
    }
}
