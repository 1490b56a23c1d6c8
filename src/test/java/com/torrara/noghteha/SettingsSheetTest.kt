/*
 * Robolectric tests that drive the settings sheet of MainActivity through Compose test finders and
 * check both what the app does at once and what it keeps. Each test starts from onboardingDone,
 * opens MainActivity with startMain and opens the sheet through its settings content description.
 * The row, switch and ok helpers are used in that order to find rows, flip switches and confirm
 * the dialog a change raises. Tests of kept settings set the in-memory value back first and then
 * call restartApplication, so their assertion holds only if the saved value is read again. Tests
 * that change process-wide state put it back at their end.
 */
package com.torrara.noghteha

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.torrara.noghteha.db.NoghtehaDatabase
import java.io.File
import java.security.Security
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import unnamed.AppInitializer2
import unnamed.AppLanguage
import unnamed.AppearancePreferenceManager
import unnamed.Child
import unnamed.ConnectionMode
import unnamed.EphemeralIdentity
import unnamed.LocaleManager
import unnamed.NetworkPriority
import unnamed.NotificationSettings
import unnamed.PoWPreferenceManager
import unnamed.PoWSettings
import unnamed.RelayDirectory
import unnamed.StealthLevel
import unnamed.StealthSettings
import unnamed.stubs.AndroidKeyStoreProvider

// Jobs H1-H11, F6, D9 in the settings sheet of MainActivity's chat screen (the first commit's settings screen).
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class SettingsSheetTest {
    /**
     * Adds the stub keystore provider once for the class and removes it by NAME after every test
     * has run, so the provider does not stay in the JVM for other test classes.
     */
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

    /**
     * The empty rule launches nothing: tests start MainActivity themselves, so they can destroy it
     * and start a new one for the restart checks.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test so onboarding is skipped and the chat screen, with its settings
     * button, is reachable.
     */
    @Before
    fun freshInstall() = onboardingDone()

    private fun openSettings() = compose.onNodeWithContentDescription(app.getString(R.string.settings_title)).performClick()

    /**
     * Matches only a clickable node whose text equals the string in full. performScrollTo brings
     * rows further down the sheet into view before they are used.
     */
    private fun row(res: Int): SemanticsNodeInteraction = compose.onNode(hasClickAction() and hasText(app.getString(res))).performScrollTo()

    /**
     * The substring match lets the toggleable node's merged text carry more than the label itself.
     */
    private fun switch(res: Int): SemanticsNodeInteraction = compose.onNode(isToggleable() and hasText(app.getString(res), substring = true)).performScrollTo()

    /**
     * Each confirmation dialog here uses the platform's OK string for its confirm button.
     */
    private fun ok() = compose.onNodeWithText(app.getString(android.R.string.ok)).performClick()

    @Test
    fun nicknameIsCheckedThenChanged() {
        val chat = startMain(compose).get().chatViewModel
        openSettings()
        row(R.string.settings_nickname).performClick()
        val field = compose.onNodeWithTag("nickname_input")
        // The name field is cleared first so the first OK tests the empty case.
        field.performTextClearance()
        ok()
        compose.onNodeWithText(app.getString(R.string.settings_nickname_empty_error)).assertExists()
        // 33 characters is over the length the dialog accepts.
        field.performTextInput("a".repeat(33))
        ok()
        compose.onNodeWithText(app.getString(R.string.settings_nickname_too_long_error)).assertExists()
        // performTextInput inserts into the existing text, so the rejected 33 characters are
        // cleared before the valid name is typed.
        field.performTextClearance()
        field.performTextInput("alice")
        ok()
        // The row shows the new name; the chat announces under it.
        compose.onNodeWithText("alice").assertExists()
        // Checked in the view model's state, not only in the row, so the chat really uses the new
        // name.
        assertEquals("alice", chat.chatState.getNickname())
        assertEquals(app.getString(R.string.settings_nickname_changed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun languageIsAppliedAndKeptAfterARestart() {
        val first = startMain(compose)
        openSettings()
        row(R.string.settings_app_language).performClick()
        compose.onNodeWithText("فارسی").performClick()
        compose.waitForIdle()
        // Picking the Persian entry writes the enum name under app_language at once, before any
        // restart.
        assertEquals("PERSIAN", app.getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE).getString("app_language", null))
        try {
            first.pause().stop().destroy()
            restartApplication()
            val next = startMain(compose).get()
            // The new activity after the restart is laid out right to left, which shows the saved
            // language was applied at start.
            assertEquals(View.LAYOUT_DIRECTION_RTL, next.resources.configuration.layoutDirection)
            openSettings()
            compose.onNodeWithText("فارسی").performScrollTo().assertExists()
        } finally {
            // Sets the language back to SYSTEM even on failure, so later tests do not start in
            // Persian.
            LocaleManager.applyLanguage(AppLanguage.SYSTEM)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dynamicColourSwitchRecoloursTheAppAndIsKept() {
        startMain(compose)
        openSettings()
        // The lambda finds the switch again on each call, because toggling recomposes the sheet
        // and the node can move.
        val colour = { sheetPixelLeftOf(switch(R.string.settings_dynamic_color)) }
        val dynamic = colour()
        switch(R.string.settings_dynamic_color).performClick()
        compose.waitForIdle()
        assertNotEquals(dynamic, colour())
        // The setting is stored in device-protected storage, so this context is needed to read it.
        // The default of true makes a missing key fail the check.
        val saved = app.createDeviceProtectedStorageContext().getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE)
        assertFalse(saved.getBoolean("dynamic_color_enabled", true))
        // Puts the in-memory flow back to true, so a false after the restart can only come from
        // storage.
        AppearancePreferenceManager.dynamicColorEnabled.value = true
        restartApplication()
        assertFalse(AppearancePreferenceManager.dynamicColorEnabled.value)
    }

    @Test
    fun notificationSwitchesAreKeptAndObeyed() {
        startMain(compose)
        openSettings()
        for (res in listOf(R.string.settings_notifications_sound, R.string.settings_notifications_vibration, R.string.settings_notifications_hide_content)) {
            // Each of these switches takes one click, and the test later expects false, so each
            // must have started as true.
            switch(res).performClick()
        }
        switch(R.string.settings_notifications_enabled).performClick()
        for (flow in listOf(NotificationSettings.notificationsEnabled, NotificationSettings.soundEnabled, NotificationSettings.vibrationEnabled, NotificationSettings.hideNotificationContent)) {
            // All four flows are set back to true in memory before the restart, so each false read
            // afterwards comes from storage.
            flow.value = true
        }
        restartApplication()
        for (flow in listOf(NotificationSettings.notificationsEnabled, NotificationSettings.soundEnabled, NotificationSettings.vibrationEnabled, NotificationSettings.hideNotificationContent)) {
            assertEquals(false, flow.value)
        }
    }

    @Test
    fun proofOfWorkWithItsDifficultyIsKept() {
        startMain(compose)
        openSettings()
        // The proof-of-work item is a list of its own, just above the security section.
        val below = compose.onNodeWithText(app.getString(R.string.settings_security_section))
        // Scrolling to the security section header brings the proof-of-work item, which sits just
        // above it, into view.
        below.performScrollTo()
        // Turns proof of work on. The header is scrolled to again afterwards because the layout
        // can shift once the item is enabled.
        compose.onNode(hasClickAction() and hasText("On")).performClick()
        below.performScrollTo()
        // onNode fails if more than one node matches, so the slider must be the only node on
        // screen offering SetProgress.
        val slider = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // Every whole difficulty is a stop of its own: 1 is kept as 1.
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        assertEquals(PoWSettings(1, true), PoWPreferenceManager.current())
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(12f) }
        assertEquals(PoWSettings(12, true), PoWPreferenceManager.current())
        // A new process starts from the defaults; its start loads what the sheet saved.
        PoWPreferenceManager.enabled.value = false
        // Clearing the in-memory values before the restart means the restored 12 and true must
        // come from what the sheet saved.
        PoWPreferenceManager.difficulty.value = 0
        restartApplication()
        assertEquals(PoWSettings(12, true), PoWPreferenceManager.current())
        // Sets the values back to the defaults so later tests do not start with proof of work on.
        PoWPreferenceManager.enabled.value = false
        PoWPreferenceManager.difficulty.value = 0
    }

    @Test
    fun torSwitchStartsTorAndIsKept() {
        // The relays the app may reach under BALANCED: one loopback address that nothing serves.
        File(app.filesDir, RelayDirectory.FILE_NAME).writeText("Relay URL,Latitude,Longitude\nwss://127.0.0.1:9,52.5,13.4\n")
        // Reloads the directory from the file just written, before the activity starts.
        RelayDirectory.initialize(app)
        startMain(compose)
        openSettings()
        row(R.string.settings_network_priority_dialog_title).performClick()
        // The test switches the network priority to BALANCED before turning on Tor.
        row(R.string.settings_network_priority_balanced).performClick()
        try {
            switch(R.string.settings_tor).performClick()
            // Waits up to 10 seconds for Tor to report a proxy address.
            compose.waitUntil(10_000) { AppInitializer2.torProxyAddress != null }
            assertEquals(ConnectionMode.ON, Child.loadMode(app))
            switch(R.string.settings_tor).assertExists()
            Child.savedMode.value = ConnectionMode.OFF
            // loadMode still answers ON after the in-memory savedMode is set to OFF, so its answer
            // comes from storage.
            assertEquals(ConnectionMode.ON, Child.loadMode(app))
        } finally {
            // Stops Tor and sets the priority back to OFFLINE_ONLY even on failure, so later tests
            // do not run with Tor or relays.
            AppInitializer2.connectionMode = ConnectionMode.OFF
            AppInitializer2.stop()
            Child.priority.value = NetworkPriority.OFFLINE_ONLY
        }
    }

    @Test
    fun stealthLevelIsChosenAndKept() {
        startMain(compose)
        openSettings()
        row(R.string.settings_stealth_mode).performClick()
        // Tapping the maximum level's description text picks that level.
        compose.onNodeWithText(app.getString(R.string.settings_stealth_maximum_desc)).performClick()
        // The row names the level; the mesh stops advertising at maximum (belowMaximum).
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.settings_stealth_maximum))).assertExists()
        // getInstance hands back the same object the sheet wrote to, so its flows and preferences
        // show the choice.
        val stealth = StealthSettings.getInstance(app)
        assertFalse(stealth.belowMaximum.value)
        // The settings are a process singleton: read them where the choice was written.
        assertEquals(StealthLevel.MAXIMUM.name, stealth.preferences.getString("stealth_level", null))
        // Puts the level back to NORMAL, so the next test does not start at maximum.
        stealth.stealthLevel.value = StealthLevel.NORMAL
        stealth.belowMaximum.value = true
    }

    @Test
    fun fingerprintShowsAndPeerIdRotationIsSwitched() {
        val mesh = startMain(compose).get().chatViewModel.meshService
        val service = runMeshService()
        openSettings()
        row(R.string.settings_my_fingerprint).performClick()
        // The dialog shows the fingerprint in groups of 8 characters separated by spaces: a
        // 16-character fingerprint shows as two groups.
        compose.onNodeWithText(mesh.getNoiseService().getIdentityFingerprint().chunked(8).joinToString(" ")).assertExists()
        ok()
        // Rotation is on: a rotation now gives a new peer ID.
        val before = mesh.getPeerId()
        row(R.string.settings_force_rotate).performClick()
        // A forced rotation must change the mesh's peer ID while rotation is on.
        assertNotEquals(before, mesh.getPeerId())
        assertEquals(app.getString(R.string.settings_rotated_toast), ShadowToast.getTextOfLatestToast())
        // Turning it off asks first; the choice is kept for the next start.
        switch(R.string.settings_peerid_rotation).performClick()
        compose.onNodeWithText(app.getString(R.string.settings_peerid_rotation_warning_desc)).assertExists()
        ok()
        // The switch's choice is read through a new EphemeralIdentity, which shows it was stored.
        assertFalse(EphemeralIdentity(app).isRotationEnabled())
        // Stops the mesh service and the mesh so they do not outlive the test.
        service.destroy()
        mesh.halt()
    }

    @Test
    fun messageHistoryAsksAndClearAllDataWipes() {
        startMain(compose)
        // The settings file on disk is watched, because its removal shows the wipe has run.
        val settings = File(app.dataDir, "shared_prefs/noghteha_settings.xml")
        openSettings()
        switch(R.string.settings_message_persistence).performClick()
        compose.onNodeWithText(app.getString(R.string.settings_persistence_warning_desc)).assertExists()
        ok()
        // Clears the cached flag so the next call reads the stored setting again.
        NoghtehaDatabase.cachedFlag = null
        assertTrue(NoghtehaDatabase.isMessagePersistenceEnabled(app))
        // With history on, the clear-all card shows; it asks, then wipes everything.
        row(R.string.settings_clear_all_data).performClick()
        compose.onNodeWithText(app.getString(R.string.settings_clear_data_confirm_desc)).assertExists()
        ok()
        // Waits up to 20 seconds for the wipe to delete the settings file.
        compose.waitUntil(20_000) { !settings.exists() }
        // As every panic wipe, it ends the process (Robolectric records the kill).
        compose.waitUntil(5_000) { ShadowProcess.wasKilled(android.os.Process.myPid()) }
    }

    /** The colour just left of [node] in the settings sheet's window: the section card behind it. */
    private fun sheetPixelLeftOf(node: SemanticsNodeInteraction): Int {
        // Waits for idle first, so the node's bounds match the frame about to be drawn.
        compose.waitForIdle()
        val bounds = node.fetchSemanticsNode().boundsInWindow
        // Reads the window manager's list of root views by reflection, to reach the sheet's own
        // window.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        // The last view in the list is taken as the sheet's window, which was added after the
        // activity's own window.
        val sheet = views.last()
        val bitmap = Bitmap.createBitmap(sheet.width, sheet.height, Bitmap.Config.ARGB_8888)
        sheet.draw(Canvas(bitmap))
        // Samples the pixel 4 px left of the switch's left edge, at its vertical centre: a left
        // edge of 300.0 and a centre y of 120.5 give getPixel(296, 120).
        return bitmap.getPixel(bounds.left.toInt() - 4, bounds.center.y.toInt())
    }
}
