package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * ChatSessionController's peer-list job: with each new peer list, the private chat that is open
 * counts as read and its notifications are cleared, while its peer is among the connected ones.
 */
class PollTask(private val controller: ChatSessionController, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.peerUpdates.collect { peers ->
            val open = controller.chatState.getSelectedPeerId() ?: return@collect
            if ((peers as? List<*>)?.contains(open) == true) {
                controller.messageRepository.markChatRead(open)
                controller.notificationManager.clearForChat(open)
            }
        }
    }
}
