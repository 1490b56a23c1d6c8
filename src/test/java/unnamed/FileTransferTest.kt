package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.wifi.aware.WifiAwareManager
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.torrara.noghteha.NoghtehaApplication
import com.torrara.noghteha.halt
import com.torrara.noghteha.model.NoghtehaFilePacket
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.NoghtehaMessageType
import java.io.File
import java.lang.reflect.Proxy
import java.security.MessageDigest
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.stubs.AndroidKeyStoreProvider
import unnamed.stubs.RadioLink

// Jobs G1, G2: files and images sent by one device's media sender over the radio stand-in, saved
// and loaded for display on the other.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NoghtehaApplication::class, shadows = [TwoPeerMeshTest.LinkedGatt::class, TwoPeerMeshTest.LinkedGattServer::class])
class FileTransferTest {
    private val context get() = ApplicationProvider.getApplicationContext<NoghtehaApplication>()
    private val received = CopyOnWriteArrayList<NoghtehaMessage>()
    private lateinit var a: MeshService
    private lateinit var b: MeshService
    private lateinit var media: ChatService

    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Before
    fun setUp() {
        Security.addProvider(AndroidKeyStoreProvider())
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(context.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
        // A: the app's own mesh service and media sender; B: another device with keys of its own.
        a = context.injectedMeshService.get()
        a.getPeerId()
        val component = context.generatedComponent() as ApplicationComponent
        media = ChatService(component.providerJ.get() as ChatStateStore, component.providerM.get() as MessageRepository, a,
            CoroutineScope(Dispatchers.IO))
        SecureStateStore(context).clearAll()
        CompositionHelper.getOrCreateMasterKey(context, "noghteha_ephemeral_identity").edit().clear().commit()
        b = MeshService(context, DelayOwner(context), HandshakeManager(context))
        a.delegate = delegate("alice", null)
        b.delegate = delegate("bob", received)
        assertTrue(a.startServices())
        assertTrue(b.startServices())
        // A's client connects to B's server over the link; both announce.
        val server = await { b.connectionManager.serverHost.gattServer }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        a.connectionManager.clientManager.handleScanResult(ScanResult(adapter.getRemoteDevice("0B:0B:0B:0B:0B:0B"), null, -50, 0L))
        val gatt = a.connectionManager.clientManager.clients["0B:0B:0B:0B:0B:0B"]!!
        RadioLink.connect(gatt, shadowOf(gatt).gattCallback, server, shadowOf(server).gattServerCallback,
            adapter.getRemoteDevice("0A:0A:0A:0A:0A:0A"))
        await { b.connectionManager.connectionPool.subscribers.firstOrNull() }
        a.announceIdentity()
        b.announceIdentity()
        await { b.getPeerNicknames()[a.getPeerId()] }
        await { a.getPeerNicknames()[b.getPeerId()] }
    }

    @After
    fun tearDown() {
        RadioLink.disconnectAll()
        a.halt()
        b.halt()
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
    }

    private fun delegate(nickname: String, seen: MutableList<NoghtehaMessage>?): MeshDelegate =
        Proxy.newProxyInstance(MeshDelegate::class.java.classLoader, arrayOf(MeshDelegate::class.java)) { _, method, args ->
            when (method.name) {
                "getNickname" -> nickname
                "didReceiveMessage" -> seen?.add(args[0] as NoghtehaMessage).let { null }
                else -> if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        } as MeshDelegate

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)

    /** The file card's loader (FilePacketSaver) on a received path: the packet the chat shows. */
    private fun shown(path: String): NoghtehaFilePacket? {
        val loading = mutableStateOf(false)
        val failed = mutableStateOf(false)
        val packet = mutableStateOf<NoghtehaFilePacket?>(null)
        runBlocking { FilePacketSaver(null, loading, failed, packet, path).invoke(this) }
        assertEquals(packet.value == null, failed.value)
        return packet.value
    }

    @Test
    fun fileSentToAPeerAndToAChannelIsSavedAndShownOnTheOtherDevice() {
        val doc = File(context.cacheDir, "notes.txt").apply { writeBytes(ByteArray(2500) { (it % 97).toByte() }) }
        // To B privately: Noise handshake first (A's first private message starts it), then the encrypted file in
        // fragments. A session that comes up while a queue flush still runs (200 ms tail) is not flushed again, so the
        // file goes out once the session is up and the flushes have ended.
        a.sendPrivateMessage("hello", b.getPeerId(), "bob", "m-0")
        await { if (a.getNoiseService().hasSession(b.getPeerId()) && b.getNoiseService().hasSession(a.getPeerId())) Unit else null }
        Thread.sleep(300)
        await { if ((a.messageSender.fileFlushFlags[b.getPeerId()] as AtomicBoolean?)?.get() == true) null else Unit }
        media.sendFileNote(b.getPeerId(), null, doc.path)
        val private = await { received.firstOrNull { it.isPrivate && it.type == NoghtehaMessageType.File } }
        assertEquals(NoghtehaMessageType.File, private.type)
        val saved = File(private.content)
        assertEquals(File(context.filesDir, "files/incoming"), saved.parentFile.parentFile)
        assertArrayEquals(sha256(doc.readBytes()), sha256(saved.readBytes()))
        val card = shown(saved.path)!!
        assertEquals(2500L, card.fileSize)
        assertEquals("text/plain", card.mimeType)

        // To a channel: broadcast, received with the channel named.
        media.sendFileNote(null, "#ops", doc.path)
        val inChannel = await { received.firstOrNull { it.channel == "#ops" } }
        assertArrayEquals(sha256(doc.readBytes()), sha256(File(inChannel.content).readBytes()))
        // A path that is gone shows as unavailable.
        assertEquals(null, shown(File(context.cacheDir, "gone.txt").path))
    }

    @Test
    fun cameraImageIsDownscaledBeforeSendingAndCanBeSavedToTheGallery() {
        val photo = File(context.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The camera path's coroutine: downscaled on IO, then handed on the main thread to the image sender.
        val scope = CoroutineScope(Dispatchers.IO)
        val handed = java.util.concurrent.atomic.AtomicReference<Any?>()
        scope.launch {
            try {
                DownscaleSaveCoroutine(null, { path -> handed.set(path); media.sendImageNote(null, null, path as String) }, context,
                    photo.path, "failed").invoke(this)
            } catch (e: Throwable) {
                handed.set(e)
            }
        }
        assertTrue(await { handed.get() ?: ShadowToast.getTextOfLatestToast() }.toString(), handed.get() is String)
        val image = await { received.firstOrNull { it.type == NoghtehaMessageType.Image } }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(image.content, bounds)
        assertEquals(512 to 256, bounds.outWidth to bounds.outHeight)
        assertEquals("image/jpeg", bounds.outMimeType)
        // The camera's original is gone once handed over (deleted after the hand-off returns).
        await { if (photo.exists()) null else Unit }

        // B saves the received image to the gallery: a MediaStore entry under Pictures.
        scope.launch { saveImageToFile(context, image.content) }
        await { ShadowToast.getTextOfLatestToast() }
        val insert = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/jpeg", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals(File(image.content).name, insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        assertEquals(context.getString(com.torrara.noghteha.R.string.toast_image_saved), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun receivedFilesOverTheLimitOrWithAWrongChecksumAreRefused() {
        val content = ByteArray(100) { it.toByte() }
        // The claimed size over the limit, then content that does not match its SHA-256, then a good one.
        a.sendFileBroadcast(NoghtehaFilePacket("big.bin", 1047553L, "application/octet-stream", content, sha256(content)))
        a.sendFileBroadcast(NoghtehaFilePacket("bad.bin", 100L, "application/octet-stream", content, sha256(ByteArray(1))))
        a.sendFileBroadcast(NoghtehaFilePacket("good.bin", 100L, "application/octet-stream", content, sha256(content)))
        val got = await { received.firstOrNull() }
        assertEquals("good.bin", File(got.content).name)
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, received.size)
    }

    @Test
    fun cancelledTransferStopsSending() {
        // A's link sends wait behind a held task, so the file card's cancel comes before they run.
        val hold = CountDownLatch(1)
        val sends = Executors.newSingleThreadExecutor().apply { execute { hold.await() } }
        val router = a.connectionManager.router
        router.scope = CoroutineScope(sends.asCoroutineDispatcher())
        val doc = File(context.cacheDir, "first.txt").apply { writeBytes(ByteArray(2500) { it.toByte() }) }
        media.sendFileNote(null, "#ops", doc.path)
        val job = await { router.peerJobs.values.firstOrNull() }
        @Suppress("UNCHECKED_CAST")
        fun notes() = media.state.getMessageSnapshot()["#ops"] as List<NoghtehaMessage>
        assertTrue(media.cancelMediaSend(notes().single().id))
        hold.countDown()
        assertTrue(job.isCancelled)
        assertTrue(notes().isEmpty())
        // Only the cancelled note stopped: the next one on the same link arrives, and alone.
        media.sendFileNote(null, "#ops", File(context.cacheDir, "second.txt").apply { writeBytes(doc.readBytes()) }.path)
        val got = await { received.firstOrNull { it.channel == "#ops" } }
        assertEquals("second.txt", File(got.content).name)
        Thread.sleep(300)
        assertEquals(1, received.size)
        sends.shutdown()
    }
}
