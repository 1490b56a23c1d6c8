package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.net.wifi.aware.WifiAwareManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torrara.noghteha.NoghtehaApplication
import com.torrara.noghteha.halt
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.RoutedPacket
import java.lang.reflect.Proxy
import java.util.Date
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothGattServer
import unnamed.stubs.AndroidKeyStoreProvider
import unnamed.stubs.RadioLink

// Jobs J5, C1, C2, D3 (mesh side): two of the app's own mesh services joined by the radio stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, shadows = [TwoPeerMeshTest.LinkedGatt::class, TwoPeerMeshTest.LinkedGattServer::class])
class TwoPeerMeshTest {
    /** Robolectric's GATT client, its writes and service discovery going over the radio stand-in. */
    @Implements(BluetoothGatt::class)
    class LinkedGatt : ShadowBluetoothGatt() {
        @RealObject lateinit var gatt: BluetoothGatt

        @Implementation
        override fun discoverServices(): Boolean {
            RadioLink.servicesFor(gatt).forEach { addDiscoverableService(it) }
            return super.discoverServices()
        }

        @Implementation
        override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, value: ByteArray, writeType: Int): Int =
            RadioLink.write(gatt, characteristic, value, writeType)

        @Implementation
        override fun writeDescriptor(descriptor: BluetoothGattDescriptor, value: ByteArray): Int =
            RadioLink.writeDescriptor(gatt, descriptor, value)
    }

    /** Robolectric's GATT server with the notify call it lacks, going over the radio stand-in. */
    @Implements(BluetoothGattServer::class)
    class LinkedGattServer : ShadowBluetoothGattServer() {
        @RealObject lateinit var server: BluetoothGattServer

        @Implementation
        protected fun notifyCharacteristicChanged(device: BluetoothDevice, characteristic: BluetoothGattCharacteristic,
                                                  confirm: Boolean, value: ByteArray): Int =
            RadioLink.notify(server, device, characteristic, value)
    }

    /** What a mesh delegate (the chat) is told. */
    class Seen {
        val messages = CopyOnWriteArrayList<NoghtehaMessage>()
        val peerLists = CopyOnWriteArrayList<List<*>>()
        val acks = CopyOnWriteArrayList<String>()
        val receipts = CopyOnWriteArrayList<String>()
    }

    private fun delegate(nickname: String, seen: Seen): MeshDelegate =
        Proxy.newProxyInstance(MeshDelegate::class.java.classLoader, arrayOf(MeshDelegate::class.java)) { _, method, args ->
            when (method.name) {
                "getNickname" -> nickname
                "didReceiveMessage" -> seen.messages.add(args[0] as NoghtehaMessage).let { null }
                "didUpdatePeerList" -> seen.peerLists.add(args[0] as List<*>).let { null }
                "didReceiveDeliveryAck" -> seen.acks.add(args[0] as String).let { null }
                "didReceiveReadReceipt" -> seen.receipts.add(args[0] as String).let { null }
                else -> if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        } as MeshDelegate

    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private val context get() = ApplicationProvider.getApplicationContext<NoghtehaApplication>()
    private lateinit var a: MeshService
    private val started = mutableListOf<MeshService>()
    private lateinit var b: MeshService
    private val seenA = Seen()
    private val seenB = Seen()

    @Before
    fun setUp() {
        Security.addProvider(AndroidKeyStoreProvider())
        shadowOf(context).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // No Wi-Fi Aware on this host (Robolectric would attach with a null session): the mesh runs on Bluetooth.
        shadowOf(context.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
        // A is the app's own mesh service; B a second one whose identity store was emptied first,
        // so it has keys of its own.
        a = context.injectedMeshService.get()
        a.getPeerId()
        b = newService()
        a.delegate = delegate("alice", seenA)
        b.delegate = delegate("bob", seenB)
        assertTrue(a.startServices())
        assertTrue(b.startServices())
        started += listOf(a, b)
    }

    /** Another device's mesh service: the identity stores are emptied first, so it has keys and an ephemeral ID of its own. */
    private fun newService(): MeshService {
        SecureStateStore(context).clearAll()
        CompositionHelper.getOrCreateMasterKey(context, "noghteha_ephemeral_identity").edit().clear().commit()
        return MeshService(context, DelayOwner(context), HandshakeManager(context))
    }

    @After
    fun tearDown() {
        RadioLink.disconnectAll()
        started.forEach { it.halt() }
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
    }

    /** A's scan finds B's advertisement; A's GATT client connects to B's GATT server over the link. */
    private fun link(central: MeshService, peripheral: MeshService, peripheralAddress: String, centralAddress: String): RadioLink {
        val server = await { peripheral.connectionManager.serverHost.gattServer }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val client = central.connectionManager.clientManager
        client.handleScanResult(ScanResult(adapter.getRemoteDevice(peripheralAddress), null, -50, 0L))
        val gatt = client.clients[peripheralAddress]!!
        val link = RadioLink.connect(gatt, shadowOf(gatt).gattCallback, server, shadowOf(server).gattServerCallback,
            adapter.getRemoteDevice(centralAddress))
        await { central.connectionManager.connectionPool.connections[peripheralAddress] }
        await { peripheral.connectionManager.connectionPool.subscribers.firstOrNull() }
        return link
    }

    @Test
    fun announcedPeerIsListedAndItsPublicMessageArrives() {
        link(a, b, "0B:0B:0B:0B:0B:0B", "0A:0A:0A:0A:0A:0A")
        a.announceIdentity()
        val aId = a.getPeerId()
        await { seenB.peerLists.lastOrNull()?.takeIf { aId in it } }

        a.sendMessage("hi @bob", listOf("bob"), "#mesh")
        val got = await { seenB.messages.firstOrNull() }
        assertEquals("hi @bob", got.content)
        assertEquals("alice", got.sender)
        assertEquals(aId, got.senderPeerID)
    }

    @Test
    fun privateMessageGoesThroughAHandshakeIsDecryptedAndAcknowledged() {
        link(a, b, "0B:0B:0B:0B:0B:0B", "0A:0A:0A:0A:0A:0A")
        a.announceIdentity()
        b.announceIdentity()
        val aId = a.getPeerId()
        val bId = b.getPeerId()
        await { seenA.peerLists.lastOrNull()?.takeIf { bId in it } }

        // A's own send path: with no session yet, a message is queued and starts the Noise handshake over the link.
        // (A session that comes up while a flush of that queue still runs, 200 ms tail, is not flushed again, so
        // the message checked here is sent once the session is up and its flush has ended.)
        a.sendPrivateMessage("hello", bId, "bob", "m-0")
        await { if (a.getNoiseService().hasSession(bId) && b.getNoiseService().hasSession(aId)) Unit else null }
        Thread.sleep(300)
        await { if ((a.messageSender.messageFlushFlags[bId] as AtomicBoolean?)?.get() == true) null else Unit }
        a.sendPrivateMessage("secret hello", bId, "bob", "m-1")
        val got = await { seenB.messages.firstOrNull { it.content == "secret hello" } }
        assertEquals("secret hello", got.content)
        assertEquals(aId, got.senderPeerID)
        assertTrue(got.isPrivate)
        // B's message handler acknowledges delivery; B's read receipt comes back too.
        await { seenA.acks.firstOrNull { it == "m-1" } }
        // The session proved B's key: A's courier keeps it, so mail to B can be sealed while B is away.
        await { a.courier.getStorage().pinnedKeys.getKey(PeerIdentityCache.sha256Fingerprint(b.peerCallbacks.localPublicKey())) }
        b.sendReadReceipt("m-1", aId, "bob")
        await { seenA.receipts.firstOrNull { it == "m-1" } }
    }

    @Test
    fun largeMessageCrossesInFragmentsAndSpentOrRepeatedPacketsAreDropped() {
        // A - B - C: B is a peripheral to A and a central to C, and relays between them.
        val c = newService()
        val seenC = Seen()
        c.delegate = delegate("carol", seenC)
        assertTrue(c.startServices())
        started.add(c)
        val ab = link(a, b, "0B:0B:0B:0B:0B:0B", "0A:0A:0A:0A:0A:0A")
        val bc = link(b, c, "0C:0C:0C:0C:0C:0C", "0B:0B:0B:0B:0B:0B")
        a.announceIdentity()
        await { seenC.peerLists.lastOrNull()?.takeIf { a.getPeerId() in it } }

        // Longer than one attribute value: it goes out as fragments and is rebuilt at B and C.
        val long = "x".repeat(1500)
        a.sendMessage(long, emptyList<String>(), null)
        assertEquals(long, await { seenB.messages.firstOrNull() }.content)
        assertEquals(long, await { seenC.messages.firstOrNull() }.content)
        assertEquals(0, ab.refused.get() + bc.refused.get())

        // A message sent with one hop left reaches B but goes no further; the same packet again is a repeat.
        val aId = a.getPeerId()
        SendPublicMessageTask.broadcastMessage(a.messageSender.delegate!!, aId,
            NoghtehaMessage(sender = "alice", content = "last hop", timestamp = Date(), senderPeerID = aId), ContactStore(1))
        await { seenB.messages.firstOrNull { it.content == "last hop" } }
        val sync = a.syncClient!!
        val last = synchronized(sync.lock) { sync.messages.values.map { it.packet }.first { it.ttl == 1.toByte() } }
        MeshService.broadcastPacket(a, RoutedPacket(last))
        a.sendMessage("after", emptyList<String>(), null)
        await { seenC.messages.firstOrNull { it.content == "after" } }
        assertEquals(1, seenB.messages.count { it.content == "last hop" })
        assertTrue(seenC.messages.none { it.content == "last hop" })
    }
}
