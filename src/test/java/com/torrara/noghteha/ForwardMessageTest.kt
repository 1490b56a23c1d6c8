package com.torrara.noghteha

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.torrara.noghteha.model.NoghtehaMessage
import java.util.Date
import java.security.Security
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.stubs.AndroidKeyStoreProvider

// Job C5 (forward): a received message is forwarded from its long-press menu through the forward sheet to a peer
// (a forwarded private message, MessageSender.sendPrivateForwardedMessage), to a joined channel and to the mesh
// (MeshService.sendForwardedMessage, ForwardMessageCoroutine); bob's device takes in what the mesh sends.
// A phone-sized screen: on Robolectric's default 470dp the sheet's button gets no height below its list.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, qualifiers = "w360dp-h800dp", shadows = [MediaNotesTest.NotifyingGattServer::class])
class ForwardMessageTest {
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

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun receivedMessageIsForwardedToAPeerAChannelAndTheMesh() {
        onboardedInstall()
        keepRelaysOffline()
        val chat = Robolectric.buildActivity(MainActivity::class.java).setup().get().chatViewModel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        compose.waitForIdle()
        val mesh = chat.meshService
        mesh.startServices()
        mesh.subscribeDevice()
        mesh.announceIdentity()
        // Bob, listed by the chat, with a Noise session; we are in #ops.
        val bob = MeshPeer("bob")
        bob.listen()
        bob.handshake(mesh)
        bob.deliver(mesh, null)
        chat.joinChannel("#ops")
        chat.switchToChannel(null)
        // Carol's message as the mesh hands it to the chat.
        chat.appMeshDelegate.didReceiveMessage(
            NoghtehaMessage(id = "m1", sender = "carol", content = "pass it on", timestamp = Date(), senderPeerID = "1122334455667788"))
        shadowOf(Looper.getMainLooper()).idle()

        fun forwardTo(destination: String): NoghtehaMessage {
            val before = bob.received.size
            compose.onNodeWithTag("message_bubble_m1").performTouchInput { longClick() }
            compose.onNodeWithText(app.getString(R.string.forward_message_title)).performClick()
            compose.onNodeWithText(destination).performClick()
            compose.onNode(hasText(app.getString(R.string.forward_message_title)) and hasClickAction()).performClick()
            waitFor { bob.hear(); bob.received.size > before }
            return bob.received.last()
        }
        val private = forwardTo("bob")
        assertEquals(listOf("pass it on", true, true), listOf(private.content, private.isPrivate, private.isForwarded))
        // A broadcast forward carries what the first commit's ForwardMessageCoroutine puts in it: the text (in
        // the channel's message form for a channel), no forwarded mark.
        val channel = forwardTo("#ops")
        assertEquals(listOf("pass it on", "#ops"), listOf(channel.content, channel.channel))
        val public = forwardTo(app.getString(R.string.forward_to_mesh))
        assertEquals(listOf("pass it on", null, mesh.getPeerId()), listOf(public.content, public.channel, public.senderPeerID))
        listOf(bob.mesh, mesh).forEach { it.halt() }
        compose.waitForIdle()
    }
}
