/*
 * Runs three WorkManager workers by calling doWork directly through TestListenableWorkerBuilder
 * inside runBlocking, with no scheduling or constraints involved. Each test first plants the data
 * its worker should act on, then checks what survived. The message and peer tests open the
 * database through database(), which turns message persistence on first. The relay directory test
 * serves replies from a loopback HTTPS server, one per worker run, and points the JVM default
 * trust store at the server's own certificate. In its finally block it puts the properties, the
 * shared HTTP clients and the temp file back as they were.
 */
package com.torrara.noghteha

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestListenableWorkerBuilder
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.db.entity.MessageEntity
import com.torrara.noghteha.db.entity.PeerEntity
import com.torrara.noghteha.nostr.NostrEvent
import com.torrara.noghteha.workers.MessageCleanupWorker
import com.torrara.noghteha.workers.RelayDirectoryUpdateWorker
import com.torrara.noghteha.workers.StaleDataCleanupWorker
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.Security
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.NostrEventDeduplicator
import unnamed.RelayHttpClients
import unnamed.stubs.AndroidKeyStoreProvider

// Job J1: each periodic worker, run by WorkManager's test builder under the real application, does
// its work on data made for it. DatabaseKeyManager is instrumented so that its
// System.loadLibrary("sqlcipher") is a no-op on the host.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, instrumentedPackages = ["unnamed.DatabaseKeyManager"])
class WorkersTest {
    companion object {
        /**
         * One day in milliseconds, 86_400_000, typed Long by the L suffix; 31 * DAY is
         * 2_678_400_000, which would overflow an Int.
         */
        private const val DAY = 24 * 60 * 60 * 1000L

        @JvmStatic
        @BeforeClass
        fun keystore() {
            Security.addProvider(AndroidKeyStoreProvider())
        }

        @JvmStatic
        @AfterClass
        fun removeKeystore() {
            // Removal is by provider name; Security.addProvider does nothing (returns -1) when a
            // provider of that name is already installed, so this lets a later class install its
            // own instance.
            Security.removeProvider(AndroidKeyStoreProvider.NAME)
        }
    }

    private val app = ApplicationProvider.getApplicationContext<NoghtehaApplication>()

    // The database exists only with message persistence on, set as the settings switch does.
    private fun database(): NoghtehaDatabase {
        // commit() writes synchronously, so the flag is stored before the database is asked for
        // below.
        NoghtehaDatabase.getSecureSettings(app)!!.edit().putBoolean("message_persistence_enabled", true).commit()
        NoghtehaDatabase.cachedFlag = null
        // The !! fails the test right here if no database is returned despite the flag.
        return NoghtehaDatabase.getDatabase(app)!!
    }

    @Test
    fun messageCleanupDeletesOldMessagesAndStaleOutgoingMedia() = runBlocking {
        val dao = database().messageDao()
        val now = System.currentTimeMillis()
        // One message 31 days old and one a day old; the assertions expect the worker's age cutoff
        // to fall between them.
        dao.insert(MessageEntity("old", "peer1", "alice", "old", now - 31 * DAY))
        dao.insert(MessageEntity("new", "peer1", "alice", "new", now - DAY))
        val outgoing = File(app.filesDir, "images/outgoing").apply { mkdirs() }
        // The stale file's modification time is set two hours back, while the fresh one keeps the
        // current time, so the media cutoff must lie between zero and two hours.
        val staleMedia = File(outgoing, "stale.jpg").apply { writeText("x"); setLastModified(now - 2 * 3_600_000L) }
        val freshMedia = File(outgoing, "fresh.jpg").apply { writeText("x") }

        val result = TestListenableWorkerBuilder<MessageCleanupWorker>(app).build().doWork()

        assertEquals(Result.success(), result)
        assertNull(dao.getMessageById("old"))
        assertNotNull(dao.getMessageById("new"))
        assertFalse(staleMedia.exists())
        assertTrue(freshMedia.exists())
    }

    @Test
    fun relayDirectoryIsDownloadedFromTheConfiguredSource() = runBlocking {
        // A loopback HTTPS server (the relay clients allow TLS only) with a self-signed certificate
        // that the client is made to trust through the JVM's default trust store.
        val store = File.createTempFile("loopback", ".p12")
        // The certificate is copied out of the classpath into a real file, because the
        // javax.net.ssl.trustStore property takes a file path.
        javaClass.getResourceAsStream("/loopback-tls.p12")!!.use { input -> store.outputStream().use { input.copyTo(it) } }
        // The same PKCS12 file serves as the server's key store here and as the client's trust
        // store below.
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "changeit".toCharArray()) } }
        val tls = SSLContext.getInstance("TLS")
        // Null trust managers and a null random source select the JVM defaults; the server only
        // presents its certificate and does not check clients.
        tls.init(KeyManagerFactory.getInstance("SunX509").apply { init(keys, "changeit".toCharArray()) }.keyManagers, null, null)
        // One reply is taken per request, in order. First comes a 500 with no body. Then a 200
        // with 20 lines of 14 bytes (280 bytes). Last, a 200 whose 9-byte body is below the
        // 100-byte minimum named below. A fourth request would find the queue empty.
        val replies = ArrayDeque(listOf(500 to "", 200 to "relay,lat,lon\n".repeat(20), 200 to "too short"))
        // Port 0 lets the OS pick a free port, which is read back from server.address when the URL
        // is built.
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.createContext("/nostr_relays.csv") { exchange ->
            val (code, body) = replies.removeFirst()
            val bytes = body.toByteArray()
            // With HttpExchange, a length of -1 means no body and a positive length fixes the body
            // size; an empty body cannot be sent with length 0, which would mean chunked.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // These properties only change the default trust store for TLS clients created afterwards,
        // which is why the clients are reset right after they are set.
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        RelayHttpClients.resetClients()
        try {
            // The URL goes into device-protected storage, where the worker is expected to read the
            // directory source.
            app.createDeviceProtectedStorageContext().getSharedPreferences("relay_directory_prefs", Context.MODE_PRIVATE)
                .edit().putString("directory_url", "https://127.0.0.1:${server.address.port}/nostr_relays.csv").commit()
            val saved = File(app.filesDir, "nostr_relays_latest.csv")
            // Each call builds a fresh worker and so consumes the next queued reply.
            fun run() = runBlocking { TestListenableWorkerBuilder<RelayDirectoryUpdateWorker>(app).build().doWork() }

            // A server error is retried and saves nothing.
            assertEquals(Result.retry(), run())
            assertFalse(saved.exists())
            // A good list is saved.
            assertEquals(Result.success(), run())
            assertEquals("relay,lat,lon\n".repeat(20), saved.readText())
            // A body under 100 bytes is retried and keeps the saved list.
            assertEquals(Result.retry(), run())
            assertEquals("relay,lat,lon\n".repeat(20), saved.readText())
        } finally {
            // stop(0) closes the server without waiting for open exchanges to finish.
            server.stop(0)
            // Cleared so later tests in the same JVM do not use the loopback certificate as their
            // trust store; the clients are then reset again so none built with it remain.
            listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
                .forEach { System.clearProperty(it) }
            RelayHttpClients.resetClients()
            store.delete()
        }
    }

    @Test
    fun staleDataCleanupClearsAFullDeduplicatorAndOldPeers() = runBlocking {
        val dao = database().peerDao()
        val now = System.currentTimeMillis()
        dao.upsert(PeerEntity("gone", "bob", lastSeen = now - 31 * DAY))
        // Carol's peer is as old as Bob's, yet it is expected to survive, so trust exempts a peer
        // from the age rule.
        dao.upsert(PeerEntity("trusted", "carol", lastSeen = now - 31 * DAY, isTrusted = true))
        dao.upsert(PeerEntity("recent", "dave", lastSeen = now - DAY))
        val dedup = NostrEventDeduplicator.sharedCache.getDeduplicator()
        // Adds 9 001 distinct event ids, e0 through e8999, each with an empty handler; the test
        // expects this count to be enough for the worker to clear the whole cache.
        repeat(9_001) { dedup.deduplicate(NostrEvent("e$it", "pk", 0L, 1, emptyList(), "", null)) { } }

        val result = TestListenableWorkerBuilder<StaleDataCleanupWorker>(app).build().doWork()

        assertEquals(Result.success(), result)
        // Zero entries left shows the cache was emptied, not trimmed.
        assertEquals(0, dedup.getStats().size)
        assertNull(dao.getPeer("gone"))
        assertNotNull(dao.getPeer("trusted"))
        assertNotNull(dao.getPeer("recent"))
    }
}
