package com.torrara.noghteha

import android.app.Application
import android.app.NotificationManager
import androidx.compose.runtime.mutableStateOf
import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.NoisePayload
import com.torrara.noghteha.model.NoisePayloadType
import com.torrara.noghteha.model.PrivateMessagePacket
import com.torrara.noghteha.ui.ChatViewModel
import java.security.Security
import javax.crypto.Cipher
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ActionRunner2
import unnamed.ChannelKeyDeriver
import unnamed.DataManager
import unnamed.DelayOwner
import unnamed.DispatchFunction
import unnamed.MeshService
import unnamed.SecureStateStore
import unnamed.stubs.AndroidKeyStoreProvider

// Jobs C1-C3, D1, D5-D7, E1, J6: the chat view model as MainActivity gets it from the DI graph. A peer's
// messages reach it through the mesh receive path (SessionManager.process), as the transport hands
// them on.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class ChatViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() {
            Security.addProvider(AndroidKeyStoreProvider())
        }

        @JvmStatic
        @AfterClass
        fun removeKeystore() {
            Security.removeProvider(AndroidKeyStoreProvider.NAME)
        }
    }

    private val started = mutableListOf<MeshService>()

    @After
    fun haltMeshes() = started.forEach { it.halt() }

    @Test
    fun publicMessagesAndBlockCommand() {
        keepRelaysOffline()
        val chat = Robolectric.buildActivity(MainActivity::class.java).setup().get().chatViewModel
        // Blocking is only answered once the chat's start-up has finished.
        waitFor { chat.appMeshDelegate.isFingerprintBlocked("0000000000000000") != null }

        chat.sendMessage("hello mesh")
        assertTrue(timeline(chat).contains("hello mesh"))

        // The mesh starts as MainActivity starts it once onboarding is done; then peers' packets are handled.
        chat.meshService.startServices()
        started += chat.meshService
        val mallory = MeshPeer("mallory")
        mallory.deliver(chat.meshService, null)
        mallory.deliver(chat.meshService, "first from mallory")
        waitFor { timeline(chat).contains("first from mallory") }

        // "/block <name>" is a command: it is not sent, and the peer's later messages are dropped.
        chat.sendMessage("/block mallory")
        mallory.deliver(chat.meshService, "second from mallory")
        // Packets are handled in order: once bob's later message is shown, mallory's was dropped.
        val bob = MeshPeer("bob")
        bob.deliver(chat.meshService, null)
        bob.deliver(chat.meshService, "from bob")
        waitFor { timeline(chat).contains("from bob") }
        assertFalse(timeline(chat).contains("/block mallory"))
        assertFalse(timeline(chat).contains("second from mallory"))
    }

    @Test
    fun favoritesToggleAndPersist() {
        keepRelaysOffline()
        val chat = Robolectric.buildActivity(MainActivity::class.java).setup().get().chatViewModel
        // An offline peer known by its Noise key: the peer ID is the key in hex.
        val key = ByteArray(32) { (it * 7).toByte() }
        val peerID = key.joinToString("") { "%02x".format(it) }
        val fingerprint = SecureStateStore.generateFingerprint(key)

        chat.toggleFavorite(peerID)
        waitFor { favoriteSaved(chat.dataManager, key, fingerprint) == true }
        chat.toggleFavorite(peerID)
        waitFor { favoriteSaved(chat.dataManager, key, fingerprint) == false }
    }

    /** Both stores agree after a reload from storage: true or false, null while they differ. */
    private fun favoriteSaved(data: DataManager, key: ByteArray, fingerprint: String): Boolean? {
        val inSettings = data.getPrefs().getStringSet("favorites", emptySet())!!.contains(fingerprint)
        val inFavorites = DelayOwner(data.context).findFavorite(key)?.favorite ?: false
        return if (inSettings == inFavorites && data.isFavorite(fingerprint) == inSettings) inSettings else null
    }

    @Test
    fun passwordChannelRefusesAWrongPassword() {
        val chat = startedChat()
        // We made "#secret" with its password and left it: it stays known as password-protected.
        assertTrue(chat.joinChannel("#secret", "right"))
        chat.leaveChannel("#secret")
        // Carol, still in it, writes there: the mesh carries her message encrypted (IV, then ciphertext).
        val carol = MeshPeer("carol")
        carol.deliver(chat.meshService, null)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, ChannelKeyDeriver.deriveChannelKey("#secret", "right".toCharArray()))
        val bytes = cipher.iv + cipher.doFinal("psst".toByteArray())
        carol.deliver(chat.meshService, "") { sendEncryptedChannelMessage(bytes, "#secret") }
        waitFor { contents(chat.chatState.getMessageSnapshot()["#secret"]).contains("[Encrypted message]") }

        // A password her messages do not open is refused and reported; the right one joins.
        assertFalse(chat.joinChannel("#secret", "wrong"))
        assertEquals("#secret", chat.channelPasswordError.value)
        assertTrue(chat.joinChannel("#secret", "right"))
        assertNull(chat.channelPasswordError.value)
    }

    @Test
    fun privateChatIsNotifiedUntilOpenedAndMarksDelivery() {
        val chat = startedChat()
        val notifications = shadowOf(chat.getApplication<Application>().getSystemService(NotificationManager::class.java))
        fun notified() = notifications.allNotifications.count { it.channelId == "noghteha_private_messages" }
        val dave = MeshPeer("dave")
        // The session first: an announce from a peer without one starts the chat's own handshake, which the air here does not carry.
        dave.handshake(chat.meshService)
        dave.deliver(chat.meshService, null)

        // Dave writes while his chat is not open: a notification is posted; opening the chat clears it.
        dave.sendEncrypted(chat.meshService, NoisePayload(NoisePayloadType.PRIVATE_MESSAGE, PrivateMessagePacket("m-1", "psst").encode()!!))
        waitFor { notified() == 1 }
        chat.startPrivateChat(dave.id)
        waitFor { notified() == 0 }

        // Our reply shows in the chat and is marked delivered when his acknowledgement arrives.
        chat.sendMessage("hi dave")
        @Suppress("UNCHECKED_CAST")
        fun sent() = (chat.chatState.getMessagesByPeer()[dave.id] as List<NoghtehaMessage>).single { it.content == "hi dave" }
        dave.sendEncrypted(chat.meshService, NoisePayload(NoisePayloadType.DELIVERED, sent().id.toByteArray()))
        waitFor { sent().deliveryStatus is DeliveryStatus.Delivered }
    }

    @Test
    fun nicknameOver32CharactersIsRefused() {
        keepRelaysOffline()
        val chat = Robolectric.buildActivity(MainActivity::class.java).setup().get().chatViewModel
        val app = chat.getApplication<Application>()
        // The settings sheet's save: ActionRunner2 kind 4 checks the input, then hands it to setNickname.
        val save = DispatchFunction(1, chat, ChatViewModel::class.java, "setNickname", "setNickname(Ljava/lang/String;)V", 0, 4)
        val input = mutableStateOf("a".repeat(33))
        val error = mutableStateOf<String?>(null)
        ActionRunner2(app, save, input, error, 4).get2()
        assertEquals(app.getString(R.string.settings_nickname_too_long_error), error.value)
        assertNotEquals("a".repeat(33), chat.chatState.getNickname())
        input.value = "a".repeat(32)
        ActionRunner2(app, save, input, error, 4).get2()
        assertEquals("a".repeat(32), chat.chatState.getNickname())
    }

    /** The chat once its start-up has finished, with the mesh started as MainActivity starts it. */
    private fun startedChat(): ChatViewModel {
        keepRelaysOffline()
        val chat = Robolectric.buildActivity(MainActivity::class.java).setup().get().chatViewModel
        waitFor { chat.appMeshDelegate.isFingerprintBlocked("0000000000000000") != null }
        chat.meshService.startServices()
        started += chat.meshService
        return chat
    }

    @Suppress("UNCHECKED_CAST")
    private fun contents(messages: Any?): List<String> = (messages as List<NoghtehaMessage>?).orEmpty().map { it.content }

    @Suppress("UNCHECKED_CAST")
    private fun timeline(chat: ChatViewModel): List<String> =
        (chat.chatState.recentMessages.value as List<NoghtehaMessage>).map { it.content }
}
