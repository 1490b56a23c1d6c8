package com.torrara.noghteha.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.FragmentStats
import unnamed.TransferProgressEvent

/**
 * Media state of the chat screen: how far each outgoing file, image or voice note got, by
 * transfer id, as the transfer progress manager reports it (file cards show it as a progress bar).
 */
@HiltViewModel
class MediaViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {
    private val _transferProgress = MutableStateFlow<Map<String, TransferProgressEvent>>(emptyMap())
    val transferProgress: StateFlow<Map<String, TransferProgressEvent>> = _transferProgress.asStateFlow()

    init {
        viewModelScope.launch { FragmentStats.getInstance().events.collect { handleTransferProgressEvent(it) } }
    }

    /** Keeps the latest report of a running transfer; a finished one (sent or failed) is dropped. */
    fun handleTransferProgressEvent(event: TransferProgressEvent) {
        val id = event.transferId ?: return
        _transferProgress.value =
            if (event.completed || event.failed) _transferProgress.value - id else _transferProgress.value + (id to event)
    }
}
