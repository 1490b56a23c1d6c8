package com.torrara.noghteha.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import unnamed.ChatStateStore
import unnamed.DataManager
import unnamed.DelayOwner
import unnamed.MeshService
import unnamed.SecureStateStore

/**
 * The private chat with one peer: which peer is open comes from ChatStateStore, favorites are
 * kept by the favorites persistence and told to the peer as a private "[FAVORITED]" or
 * "[UNFAVORITED]" message that carries our nickname (MessageHandler.handleFavoriteNotification
 * reads it on the other side).
 */
@HiltViewModel
class PrivateChatViewModel @Inject constructor(
    application: Application,
    private val chatState: ChatStateStore,
    @JvmField val dataManager: DataManager,
    val identityManager: SecureStateStore,
    @JvmField val meshService: MeshService,
    @JvmField val favoritesPersistence: DelayOwner,
) : AndroidViewModel(application) {

    companion object {
        /**
         * A new lock for one peer's key (SwitchFunction1 kind 6), so updates of the same peer's
         * favorite entry (ToggleFavoriteLambda) can be kept from interleaving.
         */
        @JvmStatic
        fun forKey(key: String): Mutex = Mutex()

        /** Sends the peer "[FAVORITED]:<our nickname>" or "[UNFAVORITED]:<our nickname>". */
        @JvmStatic
        fun notifyFavorite(chatState: ChatStateStore, meshService: MeshService, peerID: String, nickname: String, isFavorite: Boolean) {
            val tag = if (isFavorite) "[FAVORITED]" else "[UNFAVORITED]"
            val myNickname = chatState.getNickname() ?: meshService.getPeerId()
            meshService.sendPrivateMessage("$tag:$myNickname", peerID, nickname, UUID.randomUUID().toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    val selectedPrivateChatPeer: StateFlow<String?> = chatState.selectedPeerIdFlow as StateFlow<String?>

    fun startPrivateChat(peerID: String) {
        chatState.setSelectedPeerId(peerID)
    }

    fun endPrivateChat() {
        chatState.setSelectedPeerId(null)
    }

    fun sendFavoriteNotification(peerID: String, nickname: String, isFavorite: Boolean) =
        notifyFavorite(chatState, meshService, peerID, nickname, isFavorite)
}
