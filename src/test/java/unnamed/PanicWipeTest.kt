package unnamed

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.torrara.noghteha.MainActivity
import com.torrara.noghteha.keepRelaysOffline
import com.torrara.noghteha.NoghtehaApplication
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.ui.viewmodel.IdentityViewModel
import java.io.File
import java.security.KeyStore
import java.security.Security
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import unnamed.stubs.AndroidKeyStoreProvider

// Job I1: a panic wipe removes messages, media, preferences and Keystore keys, then ends the process
// (a wipe that hangs is ended by the idle timeout); a wipe cut short resumes at the next start.
// DatabaseKeyManager is instrumented so its loadLibrary("sqlcipher") is a no-op on the host.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, instrumentedPackages = ["unnamed.DatabaseKeyManager"])
class PanicWipeTest {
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

        const val SECRET = "seeded-secret"
        // The keys wrapping the database key and the settings holding the persistence switch.
        val seededKeys = listOf("noghteha_db_master_key", "noghteha_secure_settings_master_key")
    }

    private val app = ApplicationProvider.getApplicationContext<NoghtehaApplication>()

    /** Statics outlive the sandbox's previous application; each test starts as a fresh install. */
    @Before
    fun forgetPreviousInstall() {
        NoghtehaDatabase.cachedFlag = null
        TinkEncryptedPreferences.instances.clear()
        MessageRepository2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun keyAliases() = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.aliases().toList()

    private val mediaFiles get() = listOf("images/incoming/photo.jpg", "voicenotes/outgoing/note.m4a", "files/incoming/doc.pdf")
        .map { File(app.filesDir, it) } + File(app.cacheDir, "shared_files/doc.pdf")

    /** A saved message (encrypted DB, so a Keystore key too), media files and preferences. */
    private fun seed() = runBlocking {
        TinkEncryptedPreferences.getInstance(app, "noghteha_secure_settings")
            .edit().putBoolean("message_persistence_enabled", true).commit()
        NoghtehaDatabase.cachedFlag = true // as the settings switch does
        MessageRepository2.getInstance(app)
            .saveMessage(NoghtehaMessage(id = "m1", sender = "alice", content = SECRET, timestamp = Date(1_000L)), "global", false, false)
        mediaFiles.forEach { it.parentFile!!.mkdirs(); it.writeText(SECRET) }
        app.getSharedPreferences("geohash_prefs", Context.MODE_PRIVATE).edit().putString("bookmarks", SECRET).commit()
        app.createDeviceProtectedStorageContext().getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE)
            .edit().putString("nickname", SECRET).commit()
        assertTrue(app.getDatabasePath("noghteha_encrypted.db").exists())
        assertTrue(keyAliases().toString(), keyAliases().containsAll(seededKeys))
    }

    /** No file of the app holds a seeded value, and the keys that wrapped it are gone. */
    private fun assertNothingLeft() {
        val dirs = listOf(app.dataDir, app.createDeviceProtectedStorageContext().dataDir)
        val holding = dirs.flatMap { it.walk().filter { f -> f.isFile && f.readText(Charsets.ISO_8859_1).contains(SECRET) }.toList() }
        assertEquals(emptyList<File>(), holding)
        assertFalse(app.getDatabasePath("noghteha_encrypted.db").exists())
        mediaFiles.forEach { assertFalse(it.path, it.exists()) }
        assertEquals(emptyList<String>(), keyAliases().filter { it in seededKeys })
        // The finished wipe leaves not even its own marker file.
        assertFalse(Backoff.isWipeInterrupted(app))
        assertFalse(File(dirs[1], "shared_prefs/noghteha_wipe_state.xml").exists())
    }

    @Test
    fun panicFromTheChatLeavesNoMessagesMediaPrefsOrKeys() {
        keepRelaysOffline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        seed()

        runBlocking { activity.chatViewModel.panicClearAllData().join() }

        assertNothingLeft()
        // The wipe ends the process: Robolectric records the kill and the test JVM goes on.
        assertTrue(PanicWiper.stateFlow.value is Completed)
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun identityPanicModeWipesTheDatabaseItsMediaAndPreferences() {
        keepRelaysOffline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        seed()

        // MeshService.triggerPanicWipe: sessions, identity, favorites, database with media, keys, preferences.
        assertTrue(ViewModelProvider(activity)[IdentityViewModel::class.java].executePanicMode())

        assertFalse(app.getDatabasePath("noghteha_encrypted.db").exists())
        assertFalse("noghteha_db_master_key" in keyAliases())
        mediaFiles.dropLast(1).forEach { assertFalse(it.path, it.exists()) }
        assertFalse(File(app.dataDir, "shared_prefs/geohash_prefs.xml").exists())
        assertFalse(File(app.dataDir, "shared_prefs/noghteha_secure_settings.xml").exists())
        assertTrue(PanicWiper.stateFlow.value is Completed)
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun wipeThatHangsIsEndedByTheIdleTimeout() = runTest {
        // 120 s of the test's virtual time: a wipe still in progress ends the process, a completed one does not.
        val wiper = PanicWiper(app, null, null, null, null, null, null, null, null, null, null)
        PanicWiper.stateFlow.value = InProgressState()
        IdleTimeoutJob(wiper).run()
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
        ShadowProcess.clearKilledProcesses()
        PanicWiper.stateFlow.value = Completed(WipeReport())
        IdleTimeoutJob(wiper).run()
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun wipeCutShortResumesAtTheNextStartAndFinishes() {
        seed()
        // The wipe's own marker is on disk, then the process died before any data step ran.
        PanicWiper(app, null, null, null, null, null, null, null, null, null, null).setWipeInProgress(true)
        assertTrue(Backoff.isWipeInterrupted(app))

        // The next start: a new application object on the same storage.
        val next = NoghtehaApplication()
        Application::class.java.getDeclaredMethod("attach", Context::class.java)
            .apply { isAccessible = true }.invoke(next, app.baseContext)
        next.onCreate()
        val deadline = System.currentTimeMillis() + 20_000
        // The wipe clears its marker, then deletes the marker's file.
        val marker = File(app.createDeviceProtectedStorageContext().dataDir, "shared_prefs/noghteha_wipe_state.xml")
        while ((Backoff.isWipeInterrupted(app) || marker.exists()) && System.currentTimeMillis() < deadline) Thread.sleep(100)

        assertNothingLeft()
    }

    @Test
    fun bookmarkToggledAfterTheWipeDoesNotSaveTheWipedPlaceNamesAgain() {
        // A bookmark with its place name, saved by an earlier run, is loaded at the start.
        GeohashBookmarks.current = null
        TinkEncryptedPreferences.create(app, "geohash_prefs_encrypted").edit()
            .putString("locationChannel.bookmarks", "[\"u4pru\"]")
            .putString("locationChannel.bookmarkNames", "{\"u4pru\":\"$SECRET\"}").commit()
        keepRelaysOffline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val bookmarks = GeohashBookmarks.getInstance(app)
        val deadline = System.currentTimeMillis() + 10_000
        while (bookmarks.bookmarkNames.value.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)

        runBlocking { activity.chatViewModel.panicClearAllData().join() }
        // Then a geohash is bookmarked (the channel header's bookmark button): the names saved with it are none.
        bookmarks.toggle("9q8yy")
        val prefs = bookmarks.prefs!!
        while (prefs.getString("locationChannel.bookmarkNames", null) == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("[\"9q8yy\"]", prefs.getString("locationChannel.bookmarks", null))
        assertEquals("{}", prefs.getString("locationChannel.bookmarkNames", null))
    }
}
