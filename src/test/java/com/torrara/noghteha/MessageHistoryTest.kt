package com.torrara.noghteha

import android.app.Application
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.model.NoghtehaMessage
import java.security.Security
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.Child
import unnamed.NetworkPriority
import unnamed.TinkEncryptedPreferences
import unnamed.stubs.AndroidKeyStoreProvider

// Job I2: with message history on, the private messages sent and received are saved and show again in their
// chat after a restart; with it off nothing is written. DatabaseKeyManager is instrumented so its
// loadLibrary("sqlcipher") is a no-op on the host.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, instrumentedPackages = ["unnamed.DatabaseKeyManager"])
class MessageHistoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() {
            Security.removeProvider(AndroidKeyStoreProvider.NAME)
            Security.addProvider(AndroidKeyStoreProvider())
        }

        @JvmStatic
        @AfterClass
        fun removeKeystore() {
            Security.removeProvider(AndroidKeyStoreProvider.NAME)
        }

        const val PEER = "0a1b2c3d4e5f6071"
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The offline priority keepRelaysOffline saved outlives the test in the sandbox's statics (the priority and the
     * cached encrypted settings); the next test starts from the default.
     */
    @After
    fun defaultPriority() {
        TinkEncryptedPreferences.instances.clear()
        Child.priority.value = NetworkPriority.BALANCED
    }

    /** The peer the mesh reports, opened from the sidebar. */
    private fun openPrivateChat(controller: ActivityController<MainActivity>) {
        controller.get().chatViewModel.appMeshDelegate.didUpdatePeerList(listOf(PEER))
        compose.onNodeWithContentDescription(app.getString(R.string.cd_connected_peers)).performClick()
        compose.onNodeWithText(PEER).performClick()
    }

    private fun exchange(controller: ActivityController<MainActivity>, text: String) {
        compose.onNodeWithTag("message_input").performTextInput("$text sent")
        compose.onNodeWithContentDescription(app.getString(R.string.send_message)).performClick()
        controller.get().chatViewModel.appMeshDelegate.didReceiveMessage(NoghtehaMessage(id = "$text-in", sender = "alice",
            content = "$text received", timestamp = Date(), isPrivate = true, senderPeerID = PEER))
        compose.onNodeWithText("$text received", substring = true).assertExists()
    }

    private fun saved(): List<String> = runBlocking {
        NoghtehaDatabase.getDatabase(app)!!.messageDao().getMessagesForConversationSync(PEER).map { it.content }
    }

    /** The process's application is [next]: what asks a context for it (Hilt's components) gets the new one. */
    private fun becomeTheApplication(next: Application) {
        RuntimeEnvironment.application = next
        val packageInfo = next.baseContext.javaClass.getDeclaredField("mPackageInfo").apply { isAccessible = true }.get(next.baseContext)
        packageInfo.javaClass.getDeclaredField("mApplication").apply { isAccessible = true }.set(packageInfo, next)
    }

    @Test
    fun privateMessagesAreSavedWhileHistoryIsOnAndShowAfterARestart() {
        onboardingDone()
        val first = startMain(compose)
        openPrivateChat(first)
        exchange(first, "off")

        // History on: the sheet's switch asks, OK saves the setting (ChatActionContinuation kind 11).
        compose.onNodeWithContentDescription(app.getString(R.string.settings_title)).performClick()
        compose.onNode(isToggleable() and hasText(app.getString(R.string.settings_message_persistence), substring = true)).performScrollTo().performClick()
        compose.onNodeWithText(app.getString(android.R.string.ok)).performClick()
        Espresso.pressBack()
        exchange(first, "on")
        compose.waitUntil(10_000) { saved().size == 2 }
        assertEquals(setOf("on sent", "on received"), saved().toSet())

        // The next start: a new process (its own memory) reopens the chat and shows what was saved.
        first.pause().stop().destroy()
        becomeTheApplication(restartApplication())
        val next = startMain(compose)
        openPrivateChat(next)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("on received", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("on sent", substring = true).assertExists()
        compose.onNodeWithText("off received", substring = true).assertDoesNotExist()
    }
}
