/*
 * Runs the chat's note sending, voice recording, voice note playback and size-limit checks on
 * Robolectric, with two shadows standing in for hardware: NotifyingGattServer collects every
 * notified packet into the shared list `notified`, and Microphone fills the recorder's output
 * file. startedChat opens MainActivity and fakes a device that subscribes to notifications, so
 * what the chat sends shows up in `notified`. sent() rebuilds packets from that list, including
 * reassembled fragments. The image test replays the same list into a second MeshService built in
 * the test. chatScreen opens the activity without a subscriber or microphone permission, for the
 * tests that drive the UI.
 */
package com.torrara.noghteha

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.media.MediaFormat
import android.media.MediaRecorder
import android.net.wifi.aware.WifiAwareManager
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.model.NoghtehaFilePacket
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.NoghtehaMessageType
import com.torrara.noghteha.model.RoutedPacket
import com.torrara.noghteha.ui.ChatViewModel
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.Security
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothGattServer
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiAwareManager
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.util.DataSource
import unnamed.AmplitudePoller
import unnamed.BleUuids
import unnamed.DelayOwner
import unnamed.FragmentManager
import unnamed.HandshakeManager
import unnamed.HexUtils
import unnamed.LoadStatus
import unnamed.MeshDelegate
import unnamed.MeshService
import unnamed.MeshSessionDelegate
import unnamed.MessageRepository2
import unnamed.NoteSender
import unnamed.PacketType
import unnamed.ProtocolPacket
import unnamed.RssiMonitor
import unnamed.SecureStateStore
import unnamed.TinkEncryptedPreferences
import unnamed.VoiceRecorder
import unnamed.WaveformLoadCoroutine
import unnamed.stubs.AndroidKeyStoreProvider

// Jobs G1-G3: notes sent from the chat as its note buttons send them (NoteSender), out over the
// GATT server to a subscribed device; a second mesh service takes the notified packets in.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class, shadows = [MediaNotesTest.NotifyingGattServer::class, MediaNotesTest.Microphone::class])
class MediaNotesTest {
    /** Robolectric's GATT server with the notify call it lacks: records what is notified. */
    @Implements(BluetoothGattServer::class)
    class NotifyingGattServer : ShadowBluetoothGattServer() {
        /**
         * Overrides the four-argument notify that the mesh calls on the server. It keeps the value
         * and reports success, so every outgoing packet lands in `notified` in send order.
         */
        @Implementation
        protected fun notifyCharacteristicChanged(
            device: BluetoothDevice, characteristic: BluetoothGattCharacteristic, confirm: Boolean, value: ByteArray
        ): Int {
            // The list lives in the companion because Robolectric creates the shadow instance, not
            // the test, so the test can reach it only through static state.
            notified.add(value)
            return BluetoothStatusCodes.SUCCESS
        }
    }

    /** Robolectric's recorder, which writes nothing: once started, the file holds what a microphone gave. */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        @Implementation
        override fun start() {
            super.start()
            // Written after super.start so the file exists while recording. It holds 1024 bytes
            // counting up and wrapping every 256, so a finished recording is never an empty file.
            File(outputPath).writeBytes(ByteArray(1024) { it.toByte() })
        }
    }

    /**
     * `notified` is cleared both in reset and in haltMeshes, so packets from a mesh still running
     * never leak into another test's sent().
     */
    companion object {
        val notified = CopyOnWriteArrayList<ByteArray>()

        @JvmStatic
        @BeforeClass
        fun keystore() {
            // The keystore provider is added once per class and removed in removeKeystore, so
            // every test in the class shares one provider.
            Security.addProvider(AndroidKeyStoreProvider())
        }

        @JvmStatic
        @AfterClass
        fun removeKeystore() {
            Security.removeProvider(AndroidKeyStoreProvider.NAME)
        }
    }

    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The mesh services a test started: halted after it, so none notifies into the next test. */
    private val started = mutableListOf<MeshService>()

    @Before
    fun reset() {
        notified.clear()
        // Statics outlive the sandbox's previous application: a fresh install.
        NoghtehaDatabase.cachedFlag = null
        // Together with the database flag and the repository instance, this drops static caches
        // that would otherwise still point at the previous test's application.
        TinkEncryptedPreferences.instances.clear()
        MessageRepository2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun haltMeshes() {
        // Halting each started mesh keeps its threads from notifying into the next test.
        started.forEach { it.halt() }
        notified.clear()
    }

    /** The chat of a started app whose mesh has a device subscribed to its notifications. */
    private fun startedChat(): ChatViewModel {
        // RECORD_AUDIO is granted here, unlike in chatScreen, so VoiceRecorder can start directly.
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // No Wi-Fi Aware on this host (its shadow would attach with no session): BLE only.
        Shadow.extract<ShadowWifiAwareManager>(app.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
        keepRelaysOffline()
        val chat = Robolectric.buildActivity(MainActivity::class.java).setup().get().chatViewModel
        started.add(chat.meshService)
        // waitFor accepts any result that is non-null and not false, so this loops until the
        // delegate's lookup returns a value. That is the signal that the view model has finished
        // starting.
        waitFor { chat.appMeshDelegate.isFingerprintBlocked("0000000000000000") != null }
        assertTrue(chat.meshService.startServices())
        val host = chat.meshService.connectionManager.serverHost
        waitFor { host.gattServer != null }
        val callback = shadowOf(host.gattServer!!).gattServerCallback
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        // The callbacks are called directly, as a remote device connecting and then writing
        // ENABLE_NOTIFICATION_VALUE to the CCCD would trigger them. After this the server has a
        // subscriber to notify.
        callback.onConnectionStateChange(device, 0, BluetoothProfile.STATE_CONNECTED)
        val cccd = host.characteristic!!.getDescriptor(BleUuids.descriptorUuid)
        callback.onDescriptorWriteRequest(device, 1, cccd, false, true, 0, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        return chat
    }

    /** The packets notified so far, fragments put together again, of the given type. */
    private fun sent(type: PacketType): List<ProtocolPacket> {
        // A fresh FragmentManager on every call, so reassembly starts over from the whole of
        // `notified` each time. Fragments add a packet only where handleFragment returns one, and
        // mapNotNull drops the rest.
        val fragments = FragmentManager()
        return notified.mapNotNull { ProtocolPacket.fromBinaryData(it) }
            .mapNotNull { if (it.type == PacketType.FRAGMENT.code) fragments.handleFragment(it) else it }
            .filter { it.type == type.code }
    }

    @Test
    fun imageSentByTheChatArrivesIntactAtAnotherDevice() {
        val chat = startedChat()
        // The announce goes out before the file, so the replay below hands Bob the sender's
        // announce ahead of the file transfer.
        chat.meshService.announceIdentity()
        // 3000 bytes of the pattern i*31, so that bytes out of place would change the digest
        // compared at the end.
        val image = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(3000) { (it * 31).toByte() }) }
        NoteSender(chat, 1).invoke(null, null, image.path)
        // The sender's own timeline shows the image at once (from its outgoing copy).
        waitFor { timeline(chat).any { it.type == NoghtehaMessageType.Image && File(it.content).readBytes().contentEquals(image.readBytes()) } }
        // Waits until both an announce and a file transfer have been notified, so the loop below
        // replays a complete exchange.
        waitFor { sent(PacketType.ANNOUNCE).isNotEmpty() && sent(PacketType.FILE_TRANSFER).isNotEmpty() }

        // Bob: another device with keys of its own; its packet handling as startServices wires it.
        SecureStateStore(app).clearAll()
        val bob = MeshService(app, DelayOwner(app), HandshakeManager(app)).also { started.add(it) }
        bob.forceRotatePeerID()
        val received = CopyOnWriteArrayList<NoghtehaMessage>()
        // Boolean-returning methods answer false because a proxy returning null for a primitive
        // return type throws NullPointerException. Every other method answers null.
        bob.delegate = Proxy.newProxyInstance(MeshDelegate::class.java.classLoader, arrayOf(MeshDelegate::class.java)) { _, method, args ->
            when (method.name) {
                "getNickname" -> "bob"
                "didReceiveMessage" -> received.add(args[0] as NoghtehaMessage).let { null }
                else -> if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        } as MeshDelegate
        bob.getMeshTransport().service = RssiMonitor(bob, 6)
        bob.getSessionManager().delegate = MeshSessionDelegate(bob)
        // Over the air: the announce first, then the file (whole or in fragments), in order.
        for (packet in notified.mapNotNull { ProtocolPacket.fromBinaryData(it) }) {
            // Each packet is routed with the hex of its own sender ID as the peer ID, as if it had
            // come straight from that device.
            bob.getSessionManager().process(RoutedPacket(packet, HexUtils.encodeHex(packet.senderID), "link"))
        }
        // waitFor returns the first received image message itself, not a Boolean.
        val got = waitFor { received.firstOrNull { it.type == NoghtehaMessageType.Image } }
        val saved = File(got.content)
        // Saved in the sender's own folder of incoming images.
        assertEquals(File(app.filesDir, "images/incoming"), saved.parentFile.parentFile)
        // Digests rather than raw arrays keep a failure message short while still proving
        // byte-for-byte equality.
        assertArrayEquals(sha256(image.readBytes()), sha256(saved.readBytes()))
    }

    @Test
    fun fileOverTheSizeLimitIsRefusedWithItsError() {
        val chat = startedChat()
        // 1047553 is 1023 × 1024 + 1, one byte over the "1023 KB" named in the expected error.
        val big = File(app.cacheDir, "big.bin").apply { writeBytes(ByteArray(1047553)) }
        NoteSender(chat, 2).invoke(null, null, big.path)
        val toast = waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(app.getString(R.string.error_file_too_large, "1023 KB"), toast)
        // Nothing of it went out.
        assertTrue(sent(PacketType.FILE_TRANSFER).isEmpty())
        // A refused file must not reach the timeline either, so its path must be absent from every
        // message.
        assertTrue(timeline(chat).none { it.content == big.path })
    }

    @Test
    fun voiceNoteIsRecordedSentAndItsWaveformLoads() {
        val chat = startedChat()
        // Recording runs on the host's MediaRecorder shadow (Microphone above), which keeps the settings.
        val recorder = VoiceRecorder(app)
        val file = recorder.start()!!
        // The shadow keeps the source, encoder and output path VoiceRecorder set, so its setup can
        // be checked without a real recorder.
        val shadow = shadowOf(recorder.recorder!!)
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.audioSource)
        assertEquals(MediaRecorder.AudioEncoder.AAC, shadow.audioEncoder)
        assertEquals(file.path, shadow.outputPath)
        assertEquals(File(app.filesDir, "voicenotes/outgoing"), file.parentFile)

        // The record button's poller: started ten seconds ago, it stops the recorder and hands the
        // file to the voice note sender.
        val haptics = mutableListOf<HapticFeedbackType>()
        val isRecording = mutableStateOf(true)
        val recorderState = mutableStateOf<VoiceRecorder?>(recorder)
        val poller = AmplitudePoller(
            mutableStateOf({ _: Int, _: Long -> }), object : HapticFeedback {
                override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) { haptics.add(hapticFeedbackType) }
            },
            mutableStateOf({ path: String -> NoteSender(chat, 0).invoke(null, null, path); Unit }),
            isRecording, recorderState, mutableStateOf(System.currentTimeMillis() - 10_000L)
        )
        // runBlocking returns only when the poller's loop ends. Its start time lies ten seconds in
        // the past, so it stops at once; the asserts below check that it cleared isRecording and
        // gave a single LongPress.
        runBlocking { poller.invoke(CoroutineScope(Dispatchers.Default)) }
        assertEquals(false, isRecording.value)
        assertEquals(listOf(HapticFeedbackType.LongPress), haptics)
        waitFor { timeline(chat).any { it.type == NoghtehaMessageType.Audio && it.content == file.path } }
        // The note goes out as a FILE_TRANSFER whose payload decodes to a file packet carrying the
        // MIME type.
        val packet = waitFor { sent(PacketType.FILE_TRANSFER).firstOrNull() }
        assertEquals("audio/mp4", NoghtehaFilePacket.decode(packet.payload)!!.mimeType)

        // The player's waveform, read from the file: the host's extractor serves it as 16-bit PCM
        // (a quiet half, then a loud one) through a pass-through decoder.
        val pcm = ByteBuffer.allocate(48000).order(ByteOrder.LITTLE_ENDIAN)
        // 24000 little-endian 16-bit samples fill the 48000-byte buffer exactly: the first 12000
        // are 1000, the rest 16000.
        repeat(24000) { pcm.putShort(if (it < 12000) 1000 else 16000) }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path), MediaFormat.createAudioFormat("audio/raw", 44100, 1), pcm.array())
        // A decoder that copies each input buffer to its output, so the waveform reader gets the
        // PCM unchanged.
        ShadowMediaCodec.addDecoder("audio/raw", ShadowMediaCodec.CodecConfig(4096, 4096) { input, output -> output.put(input) })
        val points = SnapshotStateList<Float>()
        val status = mutableStateOf(LoadStatus.LOADING)
        runBlocking {
            WaveformLoadCoroutine(null, points, file.path, null, app, null, status, mutableStateOf("")).load()
        }
        assertEquals(LoadStatus.LOADED, status.value)
        // The test expects 120 points scaled to the loudest sample. The first, from the quiet
        // half, is about 1000 / 16000 = 0.0625, and the last, from the loud half, is 1.
        assertEquals(120, points.size)
        assertEquals(1000f / 16000f, points.first(), 0.01f)
        assertEquals(1f, points.last(), 0.001f)
    }

    /** The chat screen after onboarding (all it asks for granted but the microphone). */
    private fun chatScreen(): MainActivity {
        app.getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE).edit().putBoolean("language_selected", true).commit()
        app.getSharedPreferences("noghteha_permissions", Context.MODE_PRIVATE).edit()
            .putBoolean("first_time_onboarding_complete", true).commit()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        Shadow.extract<ShadowWifiAwareManager>(app.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        keepRelaysOffline()
        // Its mesh is recorded in `started` so haltMeshes stops it even though no test here calls
        // startServices.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { started.add(it.chatViewModel.meshService) }
    }

    @Test
    fun recordButtonAsksForTheMicrophoneThenSendsWhatWasRecordedWhileHeld() {
        val activity = chatScreen()
        val chat = activity.chatViewModel
        val button = compose.onNodeWithContentDescription(app.getString(R.string.cd_record_voice))

        // A press asks for RECORD_AUDIO; the answer is yes.
        button.performTouchInput { down(center); up() }
        // The press must have asked for RECORD_AUDIO alone. The grant and the result callback then
        // play the part of the system dialog answering yes.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Held, it records into voicenotes/outgoing; released, the note shows in the open chat. The
        // clock stands still meanwhile: the level poller's 80 ms ticks would never let Compose idle.
        compose.mainClock.autoAdvance = false
        button.performTouchInput { down(center) }
        // Waits until exactly one file exists in the folder. singleOrNull gives null while there
        // are none, or more than one.
        val file = waitFor { File(app.filesDir, "voicenotes/outgoing").listFiles()?.singleOrNull() }
        button.performTouchInput { up() }
        compose.mainClock.autoAdvance = true
        // Idles Compose on every attempt, so the release's work can finish before the timeline is
        // read again.
        waitFor { compose.waitForIdle(); timeline(chat).any { it.type == NoghtehaMessageType.Audio && it.content == file.path } }
        compose.waitForIdle()
    }

    @Test
    fun voiceNoteInTheChatPausesWhenTappedAgain() {
        val chat = chatScreen().chatViewModel
        val note = File(app.filesDir, "voicenotes/outgoing/note.m4a").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024)) }
        // The host's player takes the file for a minute of audio; the bubble's player is kept.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.path), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val players = CopyOnWriteArrayList<ShadowMediaPlayer>()
        // Collects each MediaPlayer shadow as it is created. The bubble's player is the last one
        // created before the check below.
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        NoteSender(chat, 0).invoke(null, null, note.path)
        val play = compose.onNodeWithContentDescription(app.getString(R.string.cd_voice_message))
        waitFor { compose.waitForIdle(); players.lastOrNull()?.state == ShadowMediaPlayer.State.PREPARED }
        val player = players.last()

        // While it plays, its progress ticks every 100 ms: the clock is moved by hand.
        compose.mainClock.autoAdvance = false
        play.performClick()
        // With autoAdvance off, one frame must be stepped by hand for the click to reach the
        // player before its state is read.
        compose.mainClock.advanceTimeByFrame()
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        play.performClick()
        compose.mainClock.advanceTimeByFrame()
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.state)
        compose.mainClock.autoAdvance = true
        // The clock runs on its own again before the final idle, so the test leaves no frames
        // pending.
        compose.waitForIdle()
    }

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)

    @Suppress("UNCHECKED_CAST")
    private fun timeline(chat: ChatViewModel): List<NoghtehaMessage> = chat.chatState.recentMessages.value as List<NoghtehaMessage>

    /**
     * Polls for up to 15 s of wall time. A non-null result other than false is returned; anything
     * else retries, and the call fails with "timed out" after the deadline.
     */
    private fun <T> waitFor(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // The first attempt runs before the deadline is checked, so a condition that already
            // holds returns with no waiting.
            what()?.takeIf { it != false }?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // Each pass runs 200 ms of main-looper time for scheduled UI work, then sleeps 50 ms
            // of real time so background threads can also progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }
}
