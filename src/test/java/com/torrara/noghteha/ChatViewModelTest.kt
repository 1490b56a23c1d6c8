package com.torrara.noghteha

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.RoutedPacket
import com.torrara.noghteha.ui.ChatViewModel
import com.torrara.noghteha.ui.viewmodel.PeerViewModel
import java.lang.reflect.Proxy
import java.security.Security
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DelayOwner
import unnamed.HandshakeManager
import unnamed.HexUtils
import unnamed.MeshDelegate
import unnamed.MeshService
import unnamed.ProtocolPacket
import unnamed.RssiMonitor
import unnamed.SecureStateStore
import unnamed.SyncClient
import unnamed.stubs.AndroidKeyStoreProvider

// Jobs C1-C3, D5, D7: the chat view model as MainActivity gets it from the DI graph. A peer's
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

    @Test
    fun publicMessagesAndBlockCommand() {
        val chat = Robolectric.buildActivity(MainActivity::class.java).setup().get().chatViewModel
        // Blocking is only answered once the chat's start-up has finished.
        waitFor { chat.appMeshDelegate.isFingerprintBlocked("0000000000000000") != null }

        chat.sendMessage("hello mesh")
        assertTrue(timeline(chat).contains("hello mesh"))

        // The mesh starts as MainActivity starts it once onboarding is done; then peers' packets are handled.
        chat.meshService.startServices()
        val mallory = Peer("mallory")
        mallory.deliver(chat, null)
        mallory.deliver(chat, "first from mallory")
        waitFor { timeline(chat).contains("first from mallory") }

        // "/block <name>" is a command: it is not sent, and the peer's later messages are dropped.
        chat.sendMessage("/block mallory")
        mallory.deliver(chat, "second from mallory")
        // Packets are handled in order: once bob's later message is shown, mallory's was dropped.
        val bob = Peer("bob")
        bob.deliver(chat, null)
        bob.deliver(chat, "from bob")
        waitFor { timeline(chat).contains("from bob") }
        assertFalse(timeline(chat).contains("/block mallory"))
        assertFalse(timeline(chat).contains("second from mallory"))
    }

    @Test
    fun favoritesToggleAndPersist() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val peers = ViewModelProvider(activity)[PeerViewModel::class.java]
        // An offline peer known by its Noise key: the peer ID is the key in hex.
        val key = ByteArray(32) { (it * 7).toByte() }
        val peerID = key.joinToString("") { "%02x".format(it) }
        val fingerprint = SecureStateStore.generateFingerprint(key)

        peers.toggleFavorite(peerID)
        waitFor { favoriteSaved(peers, key, fingerprint) == true }
        peers.toggleFavorite(peerID)
        waitFor { favoriteSaved(peers, key, fingerprint) == false }
    }

    /** Both stores agree after a reload from storage: true or false, null while they differ. */
    private fun favoriteSaved(peers: PeerViewModel, key: ByteArray, fingerprint: String): Boolean? {
        val inSettings = peers.dataManager.getPrefs().getStringSet("favorites", emptySet())!!.contains(fingerprint)
        val inFavorites = DelayOwner(peers.getApplication()).findFavorite(key)?.favorite ?: false
        return if (inSettings == inFavorites && peers.dataManager.isFavorite(fingerprint) == inSettings) inSettings else null
    }

    /** Another device: a mesh service with keys of its own, sending through its own send path. */
    private inner class Peer(nickname: String) {
        private val mesh: MeshService
        private val sent: SyncClient

        init {
            val context = RuntimeEnvironment.getApplication()
            // All services share the app's identity stores: emptying the key store and rotating the
            // ephemeral ID give this peer keys and a peer ID of its own.
            SecureStateStore(context).clearAll()
            mesh = MeshService(context, DelayOwner(context), HandshakeManager(context))
            mesh.forceRotatePeerID()
            mesh.delegate = Proxy.newProxyInstance(MeshDelegate::class.java.classLoader, arrayOf(MeshDelegate::class.java)) { _, method, _ ->
                if (method.name == "getNickname") nickname else if (method.returnType == java.lang.Boolean.TYPE) false else null
            } as MeshDelegate
            // Its sender as startServices wires it; its gossip store keeps what it broadcasts.
            mesh.messageSender.delegate = RssiMonitor(mesh, 10)
            sent = SyncClient(mesh.getStaticPeerId(), CoroutineScope(Dispatchers.IO), null)
            mesh.syncClient = sent
        }

        /** Sends its announce (text null) or a public message and hands the encoded packet to the chat's mesh. */
        fun deliver(chat: ChatViewModel, text: String?) {
            val before = synchronized(sent.lock) { sent.messages.size }
            if (text == null) mesh.announceIdentity() else mesh.sendMessage(text, emptyList<String>(), null)
            var packet: ProtocolPacket? = null
            waitFor {
                packet = synchronized(sent.lock) {
                    if (text == null) sent.announces.values.firstOrNull()?.packet
                    else sent.messages.values.elementAtOrNull(before)?.packet
                }
                packet != null
            }
            // Over the air: the bytes arrive on a link whose peer is the packet's sender.
            val back = ProtocolPacket.fromBinaryData(packet!!.toBinaryData())!!
            chat.meshService.getSessionManager().process(RoutedPacket(back, HexUtils.encodeHex(back.senderID), "link"))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun timeline(chat: ChatViewModel): List<String> =
        (chat.chatState.recentMessages.value as List<NoghtehaMessage>).map { it.content }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            idle()
            Thread.sleep(50)
        }
    }
}
