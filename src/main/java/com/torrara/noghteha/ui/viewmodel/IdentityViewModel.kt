/*
 * Exposes identity state to the UI and forwards identity actions (nickname changes, fingerprints,
 * peer ID rotation, panic wipes) to injected managers, chiefly the mesh service. The nickname and
 * peer fingerprint flows come from the chat state store. The pending nickname and the rotation
 * flag live in SavedStateHandle, so they outlast process death, and restorePendingOperations
 * replays them and then clears them. Debug info loads the static key pair, reports a shortened
 * fingerprint and the key checks, and then zero-fills the loaded arrays.
 */
package com.torrara.noghteha.ui.viewmodel

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.AndroidViewModel as AppViewModel
import unnamed.ChannelManager
import unnamed.ChatController
import unnamed.ChatStateStore
import unnamed.DataManager
import kotlinx.coroutines.Dispatchers
import unnamed.EncryptionHandler
import unnamed.GeohashViewModel
import unnamed.Launcher
import unnamed.MeshService
import unnamed.MessageRepository
import unnamed.NotificationController
import unnamed.PanicClearJob
import unnamed.PanicWiper
import androidx.lifecycle.SavedStateHandle
import unnamed.SecureStateStore
import kotlinx.coroutines.flow.StateFlow as StateFlowView
import unnamed.StringUtil
import kotlin.Pair as ValuePair
import androidx.lifecycle.viewModelScope

@HiltViewModel
class IdentityViewModel @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    // Managers injected
    private val chatState: ChatStateStore,
    private val dataManager: DataManager,
    private val identityManager: SecureStateStore,
    private val encryptionService: EncryptionHandler,
    private val meshService: MeshService,
    private val messageManager: MessageRepository,
    private val channelManager: ChannelManager,
    private val privateChatManager: ChatController,
    private val notificationManager: NotificationController,
    private val geohashViewModel: GeohashViewModel,
    val panicModeHandler: PanicWiper
) : AppViewModel(application) {

    // UI state States
    public final val nickname: StateFlowView<String?> = chatState.nicknameFlow as StateFlowView<String?>
    /**
     * Maps a peer ID to its fingerprint; getPeerFingerprint reads a one-time snapshot of this map
     * rather than observing it.
     */
    public final val peerFingerprints: StateFlowView<Map<String, String?>> = chatState.routesFlow as StateFlowView<Map<String, String?>>

    // SavedState als Source of Truth
    private val _pendingNickname: StateFlowView<String?> = savedStateHandle.getStateFlow(KEY_PENDING_NICKNAME, null)
    val pendingNickname: StateFlowView<String?> = _pendingNickname
    /**
     * Defaults to false when nothing was saved, so a fresh start never triggers a rotation on
     * restore.
     */
    private val _peerIdRotationPending: StateFlowView<Boolean> = savedStateHandle.getStateFlow(KEY_PEERID_ROTATION_PENDING, false)
    val peerIdRotationPending: StateFlowView<Boolean> = _peerIdRotationPending

    /**
     * The in-memory store is updated first, then the value is persisted, and the identity
     * announcement runs last, after both hold the new nickname.
     */
    fun setNickname(newNickname: String) {
        chatState.setNickname(newNickname)
        dataManager.saveNickname(newNickname)
        meshService.announceIdentity()
    }

    fun currentNickname(): String? {
        return chatState.getNickname()
    }

    fun getMyFingerprint(): String {
        return meshService.getNoiseService().getIdentityFingerprint()
    }

    fun forceRotatePeerID() {
        meshService.forceRotatePeerID()
    }

    fun restorePendingOperations() {
        // Restore Nickname
        val pending = _pendingNickname.value // Lese aktuellen Wert aus Flow
        // Null and empty values are both skipped, and an empty string is left in saved state
        // rather than cleared.
        if (!pending.isNullOrEmpty()) {
            setNickname(pending)
            // Cleared only after it has been applied, so a second restore call does not apply it
            // again.
            clearPendingNickname()
        }

        // Restore PeerID Rotation
        if (_peerIdRotationPending.value) { // Lese aktuellen Wert aus Flow
            forceRotatePeerID()
            // Resetting the flag after rotating keeps a later restore from rotating a second time.
            setPeerIdRotationPending(false)
        }
    }

    /**
     * Passing null has the same effect as clearPendingNickname.
     */
    fun savePendingNickname(nickname: String?) {
        savedStateHandle.set(KEY_PENDING_NICKNAME, nickname)
    }

    fun clearPendingNickname() {
        savedStateHandle.set(KEY_PENDING_NICKNAME, null)
    }

    fun setPeerIdRotationPending(pending: Boolean) {
        savedStateHandle.set(KEY_PEERID_ROTATION_PENDING, pending)
    }

    fun generateFingerprint(publicKey: ByteArray): String {
        return SecureStateStore.generateFingerprint(publicKey)
    }

    /**
     * Enable or disable PeerID rotation
     */
    fun setPeerIDRotationEnabled(enabled: Boolean) {
        // Delegate to MeshService
        meshService.setRotationEnabled(enabled)
    }

    /**
     * Check if PeerID rotation is enabled
     */
    fun isPeerIDRotationEnabled(): Boolean {
        return meshService.getEphemeralIdManager().isRotationEnabled()
    }

    /**
     * Get fingerprint for a specific peer
     */
    fun getPeerFingerprint(peerID: String): String? {
        // Returns null both for an unknown peer and for a peer whose entry is null.
        return peerFingerprints.value[peerID]
    }

    /**
     * Validate fingerprint format
     */
    fun isValidFingerprint(fingerprint: String): Boolean {
        // Accepts exactly 64 hex digits in either case. For example, 64 'a' characters match,
        // while 63 digits or any 'g' fail.
        val pattern = java.util.regex.Pattern.compile("^[a-fA-F0-9]{64}$")
        return pattern.matcher(fingerprint).matches()
    }

    /**
     * Execute panic mode - clear all sensitive data
     */
    fun executePanicMode(): Boolean {
        return meshService.executePanicMode()
    }

    /**
     * Clear all sensitive data in the background
     */
    fun panicClearAllData() {
        val scope = viewModelScope
        // Runs PanicClearJob on the IO dispatcher inside viewModelScope, so the wipe stays off the
        // main thread and ends with the view model's scope.
        Launcher.launch(scope, Dispatchers.IO, null, PanicClearJob(this, null), 2)
    }

    /**
     * Get debug information for identity state
     */
    fun getIdentityDebugInfo(): String {
        val builder = StringBuilder("=== Identity State Manager Debug ===\n")
        // Checks only the private key entry, while hasIdentityData requires both key entries.
        val hasIdentity = identityManager.getPreferences().contains("static_private_key")
        builder.append("Has identity: $hasIdentity")
        builder.append('\n')
        if (hasIdentity) {
            // Declared outside the try block so the finally block can still wipe whatever was
            // loaded.
            var keyPair: ValuePair<*, *>? = null
            try {
                keyPair = identityManager.loadStaticKeyPair()
                if (keyPair != null) {
                    val publicKey = keyPair.second as ByteArray
                    builder.append(
                        "Identity fingerprint: " +
                            StringUtil.prefix(16, SecureStateStore.generateFingerprint(publicKey)) + "..."
                    )
                    builder.append('\n')
                    builder.append(
                        "Key validation: private=" +
                            SecureStateStore.isValidPrivateKey(keyPair.first as ByteArray) +
                            ", public=" + SecureStateStore.isValidPublicKey(publicKey)
                    )
                    builder.append('\n')
                }
            } catch (e: Exception) {
                // Load and cast failures are written into the report instead of being thrown to
                // the caller.
                builder.append("Key validation failed: " + e.message)
                builder.append('\n')
            } finally {
                // Wipe the loaded key material from memory
                if (keyPair != null) {
                    // Nullable casts plus the emptiness checks mean the fill runs only on
                    // non-empty arrays.
                    val privateKey = keyPair.first as ByteArray?
                    val publicKey = keyPair.second as ByteArray?
                    if (privateKey != null && privateKey.isNotEmpty()) {
                        // Overwrites the returned arrays in place, and this runs whether
                        // validation succeeded or threw.
                        privateKey.fill(0)
                    }
                    if (publicKey != null && publicKey.isNotEmpty()) {
                        publicKey.fill(0)
                    }
                }
            }
        }
        return builder.toString()
    }

    /**
     * Check if identity data exists
     */
    fun hasIdentityData(): Boolean {
        // Identity counts as present only when both the private and the public key entries exist.
        return identityManager.getPreferences().contains("static_private_key") &&
               identityManager.getPreferences().contains("static_public_key")
    }

    companion object {
        /**
         * These keys are shared by getStateFlow and set, so renaming one would orphan values
         * already saved under the old name.
         */
        private const val KEY_PEERID_ROTATION_PENDING = "peerid_rotation_pending"
        private const val KEY_PENDING_NICKNAME = "pending_nickname"
        private const val TAG = "IdentityViewModel"
    }
}
