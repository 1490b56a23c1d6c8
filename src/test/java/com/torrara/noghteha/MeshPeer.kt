package com.torrara.noghteha

import android.os.Looper
import com.torrara.noghteha.model.NoisePayload
import com.torrara.noghteha.model.RoutedPacket
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DelayOwner
import unnamed.HandshakeManager
import unnamed.HexUtils
import unnamed.MeshDelegate
import unnamed.MeshService
import unnamed.MessageSender
import unnamed.ProtocolPacket
import unnamed.RssiMonitor
import unnamed.SecureStateStore
import unnamed.SyncClient

/** Another device: a mesh service with keys of its own, sending through its own send path. */
class MeshPeer(nickname: String) {
    val mesh: MeshService
    private val sent: SyncClient
    /** The messages its mesh hands to its chat. */
    val received = java.util.concurrent.CopyOnWriteArrayList<com.torrara.noghteha.model.NoghtehaMessage>()

    init {
        val context = RuntimeEnvironment.getApplication()
        // All services share the app's identity stores: emptying the key store and rotating the
        // ephemeral ID give this peer keys and a peer ID of its own.
        SecureStateStore(context).clearAll()
        mesh = MeshService(context, DelayOwner(context), HandshakeManager(context))
        mesh.forceRotatePeerID()
        mesh.delegate = Proxy.newProxyInstance(MeshDelegate::class.java.classLoader, arrayOf(MeshDelegate::class.java)) { _, method, args ->
            when {
                method.name == "getNickname" -> nickname
                method.name == "didReceiveMessage" -> received.add(args[0] as com.torrara.noghteha.model.NoghtehaMessage).let { null }
                method.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as MeshDelegate
        // Its sender as startServices wires it; its gossip store keeps what it broadcasts.
        mesh.messageSender.delegate = RssiMonitor(mesh, 10)
        // It has no links: what its sync would hand a peer (once it hears an announce) goes nowhere.
        sent = SyncClient(mesh.getStaticPeerId(), CoroutineScope(Dispatchers.IO), object : SyncClient.Delegate {
            override fun getConnectedPeerIds(): List<String> = emptyList()
            override fun sendPacketToPeer(peerID: String, packet: ProtocolPacket) {}
        })
        mesh.syncClient = sent
    }

    val id: String get() = mesh.getPeerId()

    /**
     * Sends its announce (text null) or a public message (or what send broadcasts) and hands the
     * encoded packet to the other mesh, over the link with address [link].
     */
    fun deliver(to: MeshService, text: String?, link: String = "link", send: MeshService.() -> Unit = { sendMessage(text!!, emptyList<String>(), null) }) {
        val before = synchronized(sent.lock) { sent.messages.size }
        val announced = synchronized(sent.lock) { sent.announces[id]?.packet }
        if (text == null) mesh.announceIdentity() else mesh.send()
        var packet: ProtocolPacket? = null
        waitFor {
            packet = synchronized(sent.lock) {
                if (text == null) sent.announces[id]?.packet?.takeIf { it !== announced }
                else sent.messages.values.elementAtOrNull(before)?.packet
            }
            packet != null
        }
        arrive(to, packet!!, link)
    }

    /** Its receive path and ephemeral ID as startServices wires them: packets handed to it are taken in. */
    fun listen() {
        mesh.getMeshTransport().service = RssiMonitor(mesh, 6)
        mesh.getSessionManager().delegate = unnamed.MeshSessionDelegate(mesh)
        mesh.getMeshTransport().setEphemeralId(id)
    }

    /** A new ephemeral peer ID, as the started service's rotation callback takes it (MeshService.onEphemeralIdRotated). */
    fun rotate() {
        mesh.forceRotatePeerID()
        mesh.onEphemeralIdRotated()
    }

    private var heard = 0

    /** Takes in, in order, what the subscribed device was notified since it last heard (MeshService.subscribeDevice). */
    fun hear() {
        val packets = MediaNotesTest.notified.drop(heard).also { heard += it.size }.mapNotNull { ProtocolPacket.fromBinaryData(it) }
        for (packet in packets) mesh.getSessionManager().process(RoutedPacket(packet, HexUtils.encodeHex(packet.senderID), "link"))
    }

    /** A Noise session with the other mesh, its handshake messages handed across directly. */
    fun handshake(to: MeshService) {
        val mine = mesh.getNoiseService()
        val theirs = to.getNoiseService()
        val m2 = theirs.processHandshakeMessage(mine.initiate(to.getPeerId())!!, id)!!
        theirs.processHandshakeMessage(mine.processHandshakeMessage(m2, to.getPeerId())!!, id)
    }

    /** A Noise payload to the other mesh as its sender wraps it: encrypted, type 17, signed. */
    fun sendEncrypted(to: MeshService, payload: NoisePayload) {
        val ciphertext = mesh.getNoiseService().encrypt(payload.encode(), to.getPeerId())
        val packet = ProtocolPacket(2, 17, MessageSender.hexToBytes8(id), MessageSender.hexToBytes8(to.getPeerId()),
            System.currentTimeMillis(), ciphertext, null, 7)
        arrive(to, mesh.sign(packet))
    }

    // Over the air: the bytes arrive on a link whose peer is the packet's sender.
    private fun arrive(to: MeshService, packet: ProtocolPacket, link: String = "link") {
        val back = ProtocolPacket.fromBinaryData(packet.toBinaryData())!!
        to.getSessionManager().process(RoutedPacket(back, HexUtils.encodeHex(back.senderID), link))
    }
}

/**
 * A device connected to the mesh's GATT server and subscribed to its notifications: what the mesh sends
 * is recorded (MediaNotesTest.NotifyingGattServer) for MeshPeer.hear.
 */
fun MeshService.subscribeDevice() {
    val host = connectionManager.serverHost
    waitFor { host.gattServer != null }
    val callback = shadowOf(host.gattServer!!).gattServerCallback
    val device = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
    callback.onConnectionStateChange(device, 0, android.bluetooth.BluetoothProfile.STATE_CONNECTED)
    callback.onDescriptorWriteRequest(device, 1, host.characteristic!!.getDescriptor(unnamed.BleUuids.descriptorUuid), false, true, 0,
        android.bluetooth.BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
}

fun waitFor(check: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!check()) {
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }
}

/** A started device ends with its test: its link goes inactive and its coroutines (its scan duty cycle too) stop, so none run on beside later tests. */
fun MeshService.halt() {
    connectionManager.setActive(false)
    connectionManager.getScope().cancel()
    getSessionManager().scope.cancel()
    serviceScope.cancel()
    connectionManager.powerController.stop()
}
