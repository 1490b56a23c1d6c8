package unnamed

import android.app.Application
import android.content.Context
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.db.entity.ConversationType
import com.torrara.noghteha.model.NoghtehaMessage
import java.security.Security
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import unnamed.stubs.AndroidKeyStoreProvider

// DatabaseKeyManager is instrumented so that its System.loadLibrary("sqlcipher") is a no-op on the host.
// The SQLCipher stand-in does not encrypt, but a file opens only with the key it was keyed with.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["unnamed.DatabaseKeyManager"])
class EncryptedDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val dbPrefs get() = context.getSharedPreferences("noghteha_db_prefs", Context.MODE_PRIVATE)
    private val legacySettings get() =
        context.createDeviceProtectedStorageContext().getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // Replace any AndroidKeyStore another sandbox installed: its classes are not this sandbox's.
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
        Security.addProvider(AndroidKeyStoreProvider())
        resetProcessState()
    }

    @After
    fun tearDown() {
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
        resetProcessState()
    }

    /** Statics live as long as the sandbox; each test starts as a fresh install. */
    private fun resetProcessState() {
        NoghtehaDatabase.instance?.close()
        NoghtehaDatabase.instance = null
        NoghtehaDatabase.cachedFlag = null
        NoghtehaDatabase.cachedCount = 0
        NoghtehaDatabase.keyFailureActive = false
        NoghtehaDatabase.keyFailureCount = 0
        NoghtehaDatabase.clearCachedKey()
        TinkEncryptedPreferences.instances.clear()
        MessageRepository2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        synchronized(WriteBufferHolder.buffer) {
            WriteBufferHolder.buffer.queue.clear()
            WriteBufferHolder.buffer.totalBytes = 0L
        }
        for (store in listOf("noghteha_secure_settings", "noghteha_db_prefs_encrypted")) {
            for (name in listOf(store, store + "_keyset", store + "_key_daead")) {
                context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
            }
        }
        dbPrefs.edit().clear().commit()
        legacySettings.edit().clear().commit()
        context.deleteDatabase("noghteha_encrypted.db")
    }

    private fun enablePersistence() {
        TinkEncryptedPreferences.getInstance(context, "noghteha_secure_settings")
            .edit().putBoolean("message_persistence_enabled", true).commit()
    }

    /** The app process ends: the open handle and the key held in memory are gone. */
    private fun restartProcess() {
        NoghtehaDatabase.instance?.close()
        NoghtehaDatabase.instance = null
        NoghtehaDatabase.clearCachedKey()
    }

    private fun message(id: String, content: String) =
        NoghtehaMessage(id = id, sender = "alice", content = content, timestamp = Date(1_000L))

    @Test
    fun savedMessageIsReadAfterRestartWithTheUnwrappedKey() = runBlocking<Unit> {
        enablePersistence()
        MessageRepository2.getInstance(context).saveMessage(message("m1", "hello mesh"), "global", false, false)
        MessageRepository2.getInstance(context).saveMessage(message("m2", "second"), "global", false, false)

        // The passphrase is stored only wrapped by the Keystore master key.
        val firstKey = NoghtehaDatabase.getDatabaseKey(context)
        val wrapped = dbPrefs.getString("encrypted_db_key", null)
        assertNotNull(wrapped)
        assertNotNull(dbPrefs.getString("db_key_iv", null))
        assertFalse(android.util.Base64.decode(wrapped, android.util.Base64.NO_WRAP).contentEquals(firstKey))

        restartProcess()
        val db = NoghtehaDatabase.getDatabase(context)!!
        // The next start unwraps the same key instead of making a new one.
        assertArrayEquals(firstKey, NoghtehaDatabase.getDatabaseKey(context))
        assertEquals(wrapped, dbPrefs.getString("encrypted_db_key", null))
        val saved = db.messageDao().getMessageById("m1")!!
        assertEquals("hello mesh", saved.content)
        assertEquals("global", saved.conversationId)
        assertEquals(2, db.conversationDao().getConversation("global")!!.unreadCount)

        // The paging query hands the conversation out a page at a time.
        val pages = db.messageDao().getMessagesPaged("global")
        val first = pages.load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page
        val second = pages.load(PagingSource.LoadParams.Append(first.nextKey!!, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(setOf("m1", "m2"), (first.data + second.data).map { it.id }.toSet())
    }

    @Test
    fun version1DatabaseMigratesToVersion7KeepingItsRows() = runBlocking<Unit> {
        // The version 1 schema: messages without the forwarding and local-notice columns, peers
        // without nostrPubkey and lastConnectedTransport, no full-text table.
        val file = context.getDatabasePath("noghteha_encrypted.db").apply { parentFile!!.mkdirs() }
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `sender` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `isRelay` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `encrypted_content` BLOB, `originalSender` TEXT, `recipientNickname` TEXT, `senderPeerID` TEXT, `channel` TEXT, `mentions` TEXT, `deliveryStatus` TEXT, `powDifficulty` INTEGER, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE INDEX `index_messages_conversationId` ON `messages` (`conversationId`)")
            v1.execSQL("CREATE INDEX `index_messages_timestamp` ON `messages` (`timestamp`)")
            v1.execSQL("CREATE TABLE `conversations` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `displayName` TEXT NOT NULL, `lastMessagePreview` TEXT, `lastMessageTime` INTEGER, `lastMessageSender` TEXT, `unreadCount` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE INDEX `index_conversations_lastMessageTime` ON `conversations` (`lastMessageTime`)")
            v1.execSQL("CREATE TABLE `peers` (`peerID` TEXT NOT NULL, `nickname` TEXT NOT NULL, `publicKey` TEXT, `lastSeen` INTEGER, `isTrusted` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `notes` TEXT, `firstSeen` INTEGER NOT NULL, PRIMARY KEY(`peerID`))")
            v1.execSQL("CREATE INDEX `index_peers_nickname` ON `peers` (`nickname`)")
            v1.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            v1.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'version-1-hash')")
            v1.execSQL("INSERT INTO messages (id, conversationId, sender, content, timestamp, type, isRelay, isPrivate, isEncrypted, isRead) VALUES ('old1', '#general', 'bob', 'kept across upgrades', 5, 'Message', 0, 0, 0, 1)")
            v1.execSQL("INSERT INTO peers (peerID, nickname, isTrusted, isBlocked, firstSeen) VALUES ('p1', 'bob', 1, 0, 7)")
            v1.version = 1
        }

        enablePersistence()
        val db = NoghtehaDatabase.getDatabase(context)!!
        assertEquals(7, db.openHelper.writableDatabase.version)
        val old = db.messageDao().getMessageById("old1")!!
        assertEquals("kept across upgrades", old.content)
        assertFalse(old.isForwarded)
        assertFalse(old.isLocalNotice)
        // The full-text index added at version 4 was built for the rows already stored.
        assertEquals(listOf("old1"), db.messageDao().searchMessages("upgrades", 10).map { it.id })
        val peer = db.peerDao().getPeer("p1")!!
        assertEquals("bob", peer.nickname)
        assertTrue(peer.isTrusted)
        assertNull(peer.nostrPubkey)
    }

    @Test
    fun withPersistenceOffThereIsNoDatabaseAndCallersGoOn() = runBlocking<Unit> {
        assertFalse(NoghtehaDatabase.isMessagePersistenceEnabled(context))
        assertNull(NoghtehaDatabase.getDatabase(context))

        // Repository writes are dropped, not buffered, and nothing fails.
        val repository = MessageRepository2.getInstance(context)
        repository.saveMessage(message("m1", "not kept"), "global", false, false)
        assertNull(repository.upsertConversation("#general", ConversationType.CHANNEL, "General"))
        assertEquals(0, repository.flushDeferredWrites())
        assertTrue(WriteBufferHolder.buffer.queue.isEmpty())
        // No key was made and no file written.
        assertNull(dbPrefs.getString("encrypted_db_key", null))
        assertFalse(context.getDatabasePath("noghteha_encrypted.db").exists())
    }

    @Test
    fun legacyPersistenceSettingMovesIntoEncryptedSettingsThatOutliveARestart() {
        legacySettings.edit().putBoolean("message_persistence_enabled", true).commit()
        assertTrue(NoghtehaDatabase.isMessagePersistenceEnabled(context))
        assertFalse(legacySettings.contains("message_persistence_enabled"))

        // After a restart the flag comes from the Tink store, which holds neither name nor value in clear.
        NoghtehaDatabase.cachedFlag = null
        TinkEncryptedPreferences.instances.clear()
        assertTrue(NoghtehaDatabase.isMessagePersistenceEnabled(context))
        val stored = context.getSharedPreferences("noghteha_secure_settings", Context.MODE_PRIVATE).all
        assertEquals(1, stored.size)
        assertFalse(stored.keys.single().contains("persistence"))
        assertNotEquals("true", stored.values.single())
    }

    @Test
    fun wrappedKeyThatNoLongerUnwrapsIsReplacedByANewKey() = runBlocking<Unit> {
        enablePersistence()
        MessageRepository2.getInstance(context).saveMessage(message("m1", "lost with its key"), "global", false, false)
        val firstKey = NoghtehaDatabase.getDatabaseKey(context)
        val firstWrapped = dbPrefs.getString("encrypted_db_key", null)

        // The master key is invalidated (a new key under the alias): the stored key fails its GCM tag.
        restartProcess()
        NoghtehaDatabase.createMasterKey()
        assertNotNull(NoghtehaDatabase.getDatabase(context))
        val newWrapped = dbPrefs.getString("encrypted_db_key", null)
        assertNotNull(newWrapped)
        assertNotEquals(firstWrapped, newWrapped)
        val newKey = NoghtehaDatabase.getDatabaseKey(context)
        assertFalse(newKey.contentEquals(firstKey))
        assertFalse(NoghtehaDatabase.keyFailureActive)
        // With no fallback key the file that the new key cannot open was deleted and recreated.
        assertNull(NoghtehaDatabase.getDatabase(context)!!.messageDao().getMessageById("m1"))

        // The replacement key unwraps at the next start.
        restartProcess()
        assertNotNull(NoghtehaDatabase.getDatabase(context))
        assertArrayEquals(newKey, NoghtehaDatabase.getDatabaseKey(context))
    }

    @Test
    fun fileStillKeyedWithTheFallbackKeyIsRekeyedToTheNewKeyAndKeepsItsRows() = runBlocking<Unit> {
        enablePersistence()
        MessageRepository2.getInstance(context).saveMessage(message("m1", "kept by the fallback key"), "global", false, false)
        // An older install also kept the database key in plain prefs.
        val oldKey = NoghtehaDatabase.getDatabaseKey(context)
        dbPrefs.edit().putString("noghteha_db_key", android.util.Base64.encodeToString(oldKey, android.util.Base64.NO_WRAP)).commit()

        // The Keystore key is lost, so a new database key is made that does not open the file.
        restartProcess()
        NoghtehaDatabase.createMasterKey()
        val db = NoghtehaDatabase.getDatabase(context)!!
        assertEquals("kept by the fallback key", db.messageDao().getMessageById("m1")!!.content)
        assertFalse(NoghtehaDatabase.getDatabaseKey(context).contentEquals(oldKey))

        // The file was rekeyed: without the fallback key the next start opens it with the new key.
        dbPrefs.edit().remove("noghteha_db_key").commit()
        restartProcess()
        assertNotNull(NoghtehaDatabase.getDatabase(context)!!.messageDao().getMessageById("m1"))
    }

    @Test
    fun unreadableKeyStoreDefersTheOpenBuffersWritesAndRetriesAfterBackoff() = runBlocking<Unit> {
        enablePersistence()
        val repository = MessageRepository2.getInstance(context)
        repository.saveMessage(message("m1", "before restart"), "global", true, false)

        // After a restart the Keystore cannot be read: the key is unavailable, not lost.
        restartProcess()
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
        repository.saveMessage(message("m2", "while unavailable"), "global", true, false)
        assertTrue(NoghtehaDatabase.keyFailureActive)
        assertEquals(1, WriteBufferHolder.buffer.queue.size)
        assertNotNull(dbPrefs.getString("encrypted_db_key", null))

        // Within the 5 s backoff no new open is tried, even with the Keystore back.
        Security.addProvider(AndroidKeyStoreProvider())
        assertNull(NoghtehaDatabase.getDatabase(context))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        assertEquals(1, repository.flushDeferredWrites())
        val db = NoghtehaDatabase.getDatabase(context)!!
        assertEquals(listOf("m1", "m2"), db.messageDao().getMessagesForConversationSync("global").map { it.id }.sorted())
        assertFalse(NoghtehaDatabase.keyFailureActive)
    }
}
