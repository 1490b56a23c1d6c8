package com.torrara.noghteha.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ChatStateStore
import unnamed.DataManager
import unnamed.DelayOwner
import unnamed.MeshService
import unnamed.SecureStateStore
import unnamed.ToggleFavoriteJob

/**
 * The peers' favorite state: toggling flips the data manager's favorite by the peer's Noise key
 * fingerprint, stores it in the favorites persistence and tells the peer (ToggleFavoriteJob).
 */
@HiltViewModel
class PeerViewModel @Inject constructor(
    application: Application,
    private val chatState: ChatStateStore,
    @JvmField val dataManager: DataManager,
    val identityManager: SecureStateStore,
    @JvmField val meshService: MeshService,
    @JvmField val favoritesPersistence: DelayOwner,
) : AndroidViewModel(application) {

    fun toggleFavorite(peerID: String) {
        viewModelScope.launch(Dispatchers.IO, block = ToggleFavoriteJob(this, peerID, null) as suspend CoroutineScope.() -> Unit)
    }

    fun sendFavoriteNotification(peerID: String, nickname: String, isFavorite: Boolean) =
        PrivateChatViewModel.notifyFavorite(chatState, meshService, peerID, nickname, isFavorite)
}
