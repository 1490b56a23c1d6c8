/*
 * Drives the chat screen through its Compose nodes while MeshPeer objects act as other devices,
 * each a separate MeshService whose packets are handed straight to the chat mesh's session
 * manager. Each test builds MainActivity through start(), which waits for start-up before starting
 * the mesh, and then acts on the screen or on the chat state. A peer announces before it sends, so
 * the chat knows its nickname and keys by the time its messages arrive. Every mesh made in a test,
 * the chat's and each peer's, goes into meshes and is halted after the test. The keystore provider
 * is added once before the class runs and removed after it.
 */
package com.torrara.noghteha

import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.NoisePayload
import com.torrara.noghteha.model.NoisePayloadType
import com.torrara.noghteha.model.PrivateMessagePacket
import com.torrara.noghteha.ui.ChatViewModel
import java.security.Security
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DelayOwner
import unnamed.MeshService
import unnamed.stubs.AndroidKeyStoreProvider

// Jobs C4, C5, D1, D3, D5, D6, D7 on the chat screen with other devices (MeshPeer): a message's menu blocks its
// sender or resends our failed message, mentions are suggested and notified, unread private chats are badged,
// the people list names the peers and toggles their favourite.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, qualifiers = "w360dp-h800dp", shadows = [MediaNotesTest.NotifyingGattServer::class])
class MessageActionsTest {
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
    /**
     * Filled by start() and by each peer a test makes, so haltMeshes can stop all of them.
     */
    private val meshes = mutableListOf<MeshService>()

    @Before
    fun onboardingDone() = onboardedInstall()

    @After
    fun haltMeshes() {
        // Halting cancels each mesh's coroutines, so none of this test's work runs on into the
        // next test.
        meshes.forEach { it.halt() }
        compose.waitForIdle()
    }

    /** The chat screen once its start-up has finished, its mesh started. */
    private fun start(): ChatViewModel {
        // Keeps relays offline, so delivery in these tests goes only through the mesh.
        keepRelaysOffline()
        val chat = Robolectric.buildActivity(MainActivity::class.java).setup().get().chatViewModel
        meshes.add(chat.meshService)
        // The result of this block check matters only in being non-null, which this helper takes
        // as the end of the screen's start-up.
        waitFor { chat.appMeshDelegate.isFingerprintBlocked("0000000000000000") != null }
        chat.meshService.startServices()
        // Runs the main-looper work that starting the services posts before the screen is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.waitForIdle()
        return chat
    }

    private fun peer(nickname: String, chat: ChatViewModel) = MeshPeer(nickname).also {
        meshes.add(it.mesh)
        // A null text sends the peer's announce, so the chat learns its ID and nickname before any
        // message from it.
        it.deliver(chat.meshService, null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun timeline(chat: ChatViewModel) = chat.chatState.recentMessagesFlow.value as List<NoghtehaMessage>

    @Test
    fun senderBlockedFromTheMenuStaysBlockedAfterRotatingHisId() {
        val chat = start()
        val bob = peer("bob", chat)
        bob.deliver(chat.meshService, "one")
        waitFor { timeline(chat).any { it.content == "one" } }
        // A long press on the bubble, tagged with the message's id, opens its menu.
        compose.onNodeWithTag("message_bubble_" + timeline(chat).single { it.content == "one" }.id).performTouchInput { longClick() }
        compose.onNodeWithText(app.getString(R.string.message_block_sender)).performClick()

        // Bob comes back under a new peer ID; messages are handled in order, so once carol's shows, his was dropped.
        bob.rotate()
        // After rotating, bob must announce again, because the chat has not yet heard his new peer
        // ID.
        bob.deliver(chat.meshService, null)
        bob.deliver(chat.meshService, "two")
        val carol = peer("carol", chat)
        carol.deliver(chat.meshService, "from carol")
        waitFor { timeline(chat).any { it.content == "from carol" } }
        // This check needs carol's message to have been shown first, because messages are handled
        // in order.
        assertTrue(timeline(chat).none { it.content == "two" })
    }

    @Test
    fun failedPrivateMessageIsResentFromTheMenu() {
        val chat = start()
        // Notifications to the subscribed device are recorded by the NotifyingGattServer shadow
        // set in Config, which is how bob.hear gets the resent packet.
        chat.meshService.subscribeDevice()
        val bob = MeshPeer("bob").also { meshes.add(it.mesh) }
        // Without listen, bob would not take in the packets that hear hands him.
        bob.listen()
        // The Noise session has to exist before the resend, so the private message can be
        // encrypted to bob.
        bob.handshake(chat.meshService)
        bob.deliver(chat.meshService, null)
        // Our message to bob that failed (its courier copy expired), in his chat.
        chat.chatState.upsertPeerMessage(bob.id, NoghtehaMessage(id = "m-1", sender = "me", content = "are you there",
            timestamp = Date(), isPrivate = true, recipientNickname = "bob", senderPeerID = chat.meshService.getPeerId(),
            deliveryStatus = DeliveryStatus.Failed("expired")))
        compose.onNodeWithContentDescription(app.getString(R.string.cd_connected_peers)).performClick()
        compose.onNodeWithText("bob").performClick()
        compose.onNodeWithTag("message_bubble_m-1").performTouchInput { longClick() }
        compose.onNodeWithText(app.getString(R.string.message_resend)).performClick()
        // The resend is asynchronous, so bob hears again on each poll until the message arrives.
        waitFor { bob.hear(); bob.received.any { it.content == "are you there" && it.isPrivate } }
    }

    @Test
    fun mentionIsSuggestedAndNotified() {
        val chat = start()
        val bob = peer("bob", chat)
        // The @ suggestion can name bob only after his announce has mapped his ID to his nickname.
        waitFor { (chat.chatState.positionsFlow.value as Map<*, *>)[bob.id] == "bob" }
        compose.onNodeWithTag("message_input").performTextInput("@b")
        compose.onNodeWithText("@bob").performClick()
        compose.onNodeWithTag("message_input").performTextInput("hi")
        // Picking the suggestion replaces "@b" with "@bob " including the space, so typing "hi"
        // gives "@bob hi".
        compose.onNodeWithTag("message_input").assertTextEquals("@bob hi")

        // Bob mentions us: the mentions channel shows it.
        bob.deliver(chat.meshService, "look @" + chat.chatState.getNickname())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Polls because the mention is notified only after the delivered message has been
        // processed.
        waitFor { notifications.allNotifications.any { it.channelId == "noghteha_mentions" } }
    }

    @Test
    fun unreadPrivateMessageIsBadgedUntilItsChatIsOpened() {
        val chat = start()
        val bob = MeshPeer("bob").also { meshes.add(it.mesh) }
        bob.handshake(chat.meshService)
        bob.deliver(chat.meshService, null)
        // This skips bob's send path and builds the encrypted type-17 packet directly, so the chat
        // gets a private message it has not read.
        bob.sendEncrypted(chat.meshService, NoisePayload(NoisePayloadType.PRIVATE_MESSAGE, PrivateMessagePacket("m-1", "psst").encode()!!))
        waitFor { compose.onAllNodesWithContentDescription(app.getString(R.string.cd_unread_private_messages)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(app.getString(R.string.cd_unread_private_messages)).performClick()
        // Tapping the badge opens bob's private chat, and opening it marks the message read, so
        // the next line finds no badge.
        compose.onNodeWithTag("chat_header").assertTextEquals("@bob")
        compose.onNodeWithContentDescription(app.getString(R.string.cd_unread_private_messages)).assertDoesNotExist()
    }

    @Test
    fun peopleListShowsNicknamesAndTogglesAFavourite() {
        val chat = start()
        val bob = peer("bob", chat)
        compose.onNodeWithContentDescription(app.getString(R.string.cd_connected_peers)).performClick()
        compose.onNodeWithText("bob").assertExists()
        compose.onNodeWithContentDescription(app.getString(R.string.cd_add_favorite)).performClick()
        compose.onNodeWithContentDescription(app.getString(R.string.cd_remove_favorite)).assertExists()
        // Saved by bob's Noise key.
        val key = chat.meshService.getPeerInfo(bob.id)!!.noisePublicKey!!
        // The favourite is stored asynchronously and keyed by bob's Noise public key, not his peer
        // ID, so this polls the store.
        waitFor { DelayOwner(app).findFavorite(key)?.favorite == true }
    }
}
