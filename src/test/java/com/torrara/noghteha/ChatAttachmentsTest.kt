/*
 * Drives MainActivity's chat screen under Robolectric through its Compose UI. Files are "picked"
 * through a fake content provider, sent over a simulated GATT server to a second in-process mesh,
 * and received files are opened and saved through their viewers. @Before resets process-wide
 * singletons (database flag, encrypted preference instances, repository instance) and the shared
 * packet list, so each test starts from a fresh state. The shadow GATT server from MediaNotesTest
 * records outgoing notifications in notified; the first test replays them into the second mesh's
 * session manager. Every MeshService a test creates is recorded in meshes and halted in @After.
 */
package com.torrara.noghteha

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.wifi.aware.WifiAwareManager
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.model.NoghtehaMessageType
import java.io.File
import java.security.Security
import java.util.Date
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.BleUuids
import unnamed.HexUtils
import unnamed.MeshService
import unnamed.MeshSessionDelegate
import unnamed.MessageRepository2
import unnamed.OnboardingState
import unnamed.ProtocolPacket
import unnamed.RssiMonitor
import unnamed.TinkEncryptedPreferences
import unnamed.stubs.AndroidKeyStoreProvider

// Jobs G1, G2 on the chat screen: the attachment button sends a picked image or file to a channel or a
// private chat; a received image or file opens in its viewer and is saved from there.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = NoghtehaApplication::class, shadows = [MediaNotesTest.NotifyingGattServer::class])
class ChatAttachmentsTest {
    /** Files a picker offers (and a document the user chose to save into): content://picked/NAME in cacheDir/picked. */
    class PickedFiles : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.cacheDir, "picked/" + uri.lastPathSegment)
        override fun onCreate() = true
        /**
         * The type comes from the file's extension through MimeTypeMap; null when the map knows no
         * type for it.
         */
        override fun getType(uri: Uri): String? =
            android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(file(uri).extension)
        /**
         * Every query gets one row holding the file's name and current length, whatever
         * projection, selection or order is asked.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
        /**
         * The mode string is parsed, so a write mode opens the file for writing. That is how the
         * save test's document reaches cacheDir/picked/saved.txt.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
        /**
         * Insert, delete and update do nothing; files are only read here, or written through
         * openFile.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() {
            // Added once for the class and removed after it, so only this class's tests see the
            // stub.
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
    private val meshes = mutableListOf<MeshService>()

    @Before
    fun chatScreenReady() {
        // notified is static and filled by the shadow server, so packets left from an earlier test
        // would otherwise be replayed in this one.
        MediaNotesTest.notified.clear()
        // Clears process-wide caches so the next activity opens the database and encrypted
        // preferences anew.
        NoghtehaDatabase.cachedFlag = null
        TinkEncryptedPreferences.instances.clear()
        // The repository singleton's instance field is private, so reflection sets it to null;
        // otherwise the new activity would reuse the previous test's repository.
        MessageRepository2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Language choice and first-time onboarding are preset as done, so start-up has no
        // first-run step left to ask about.
        app.getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE).edit().putBoolean("language_selected", true).commit()
        app.getSharedPreferences("noghteha_permissions", Context.MODE_PRIVATE).edit()
            .putBoolean("first_time_onboarding_complete", true).commit()
        // Grants the Bluetooth, nearby-Wi-Fi, notification and location permissions before any
        // activity starts.
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // Battery optimisation is already ignored, Wi-Fi Aware is unavailable and Bluetooth is on,
        // so Bluetooth is the only transport the mesh can find.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(WifiAwareManager::class.java)).setAvailable(false)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        keepRelaysOffline()
        // The authority picked matches the URIs that picked() builds; the folder is created so
        // those files can be written.
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        File(app.cacheDir, "picked").mkdirs()
    }

    @After
    fun haltMeshes() {
        // Halts every mesh a test created, so none keeps running into the next test.
        meshes.forEach { it.halt() }
        MediaNotesTest.notified.clear()
    }

    /** The chat screen once the start-up has finished (the screen is built anew when it does). */
    private fun chatScreen(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
            // Recorded before the wait, so @After halts it even when the wait fails.
            meshes.add(it.chatViewModel.meshService)
            // Waits for onboarding to reach COMPLETE, then for Compose to go idle, before any node
            // is looked up.
            waitFor { it.viewModel.onboardingState.value == OnboardingState.COMPLETE }
            compose.waitForIdle()
        }

    private fun picked(name: String, bytes: ByteArray): Uri {
        // Writes the bytes where PickedFiles will read them and returns the URI that resolves to
        // that file.
        File(app.cacheDir, "picked/$name").writeBytes(bytes)
        return Uri.parse("content://picked/$name")
    }

    /** The attachment button, then the system picker answering with uri. */
    private fun attach(activity: Activity, uri: Uri) {
        // The click must start an ACTION_GET_CONTENT request. The shadow records it, and the test
        // answers as the system picker would, with RESULT_OK and the URI as data.
        compose.onNodeWithContentDescription(app.getString(R.string.cd_pick_file)).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        compose.waitForIdle()
    }

    private fun png(width: Int, height: Int): ByteArray = java.io.ByteArrayOutputStream().also {
        // A blank ARGB bitmap of the given size, encoded as PNG; PNG is lossless, so the quality
        // of 100 has no effect.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * Every file under filesDir/dir/incoming at any depth, because walk() recurses; a missing
     * folder gives an empty list.
     */
    private fun incoming(dir: String): List<File> = File(app.filesDir, "$dir/incoming").walk().filter { it.isFile }.toList()

    @Test
    fun imageAndFilePickedOnTheScreenReachTheOtherDeviceInAChannelAndAPrivateChat() {
        val activity = chatScreen()
        val chat = activity.chatViewModel
        // startServices brings up the GATT server that the rest of the test talks to.
        chat.meshService.startServices()
        // A device subscribed to our notifications: what the mesh sends it is handed to bob's mesh.
        val host = chat.meshService.connectionManager.serverHost
        // The server appears asynchronously, so the test polls until it exists.
        waitFor { host.gattServer != null }
        val callback = shadowOf(host.gattServer!!).gattServerCallback
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        // A fake remote device connects and writes ENABLE_NOTIFICATION_VALUE to the
        // characteristic's descriptor, subscribing to it. From then on, the shadow server records
        // what the mesh notifies in notified.
        callback.onConnectionStateChange(device, 0, BluetoothProfile.STATE_CONNECTED)
        callback.onDescriptorWriteRequest(device, 1, host.characteristic!!.getDescriptor(BleUuids.descriptorUuid), false, true, 0,
            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        // The identity is announced only after a subscriber exists, so the announcement is among
        // the recorded packets.
        chat.meshService.announceIdentity()
        val bob = MeshPeer("bob").also { meshes.add(it.mesh) }
        // Its receive path and ephemeral ID as startServices wires them.
        bob.mesh.getMeshTransport().service = RssiMonitor(bob.mesh, 6)
        bob.mesh.getSessionManager().delegate = MeshSessionDelegate(bob.mesh)
        bob.mesh.getMeshTransport().setEphemeralId(bob.id)
        bob.handshake(chat.meshService)
        // handed counts the recorded packets already delivered, so each air() call forwards only
        // new ones. With 5 recorded and handed at 3, it drops 3, delivers 2 and sets handed to 5.
        // Entries that fromBinaryData turns into null are skipped.
        var handed = 0
        fun air() = MediaNotesTest.notified.drop(handed).also { handed += it.size }.mapNotNull { ProtocolPacket.fromBinaryData(it) }
            .forEach { bob.mesh.getSessionManager().process(com.torrara.noghteha.model.RoutedPacket(it, HexUtils.encodeHex(it.senderID), "link")) }

        // In #ops: an image (the copier sends it downscaled to 512 as JPEG; the receiver checks its SHA-256) and a file.
        compose.onNodeWithContentDescription(app.getString(R.string.join_channel)).performClick()
        // The channel-name field is found by its hint text together with a set-text action, which
        // tells it apart from other text nodes.
        compose.onNode(hasSetTextAction() and hasText(app.getString(R.string.channel_name_hint))).performTextInput("ops")
        // This join_channel node has the label as text and a click action, unlike the first one,
        // which was found by content description.
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.join_channel))).performClick()
        attach(activity, picked("photo.png", png(1024, 512)))
        // 3000 bytes of (i*7) mod 256, so reordering or truncation shows up in the byte-for-byte
        // comparison.
        val doc = ByteArray(3000) { (it * 7).toByte() }
        attach(activity, picked("notes.txt", doc))
        // Each poll first delivers newly recorded packets, then checks whether one image and one
        // file have arrived on the receiving side.
        waitFor { air(); incoming("images").size == 1 && incoming("files").size == 1 }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(incoming("images").single().path, bounds)
        // 1024×512 scaled to fit 512 keeps its 2:1 ratio, giving 512×256, and arrives re-encoded
        // as JPEG.
        assertEquals(Triple(512, 256, "image/jpeg"), Triple(bounds.outWidth, bounds.outHeight, bounds.outMimeType))
        // The plain file must arrive unchanged, byte for byte.
        assertArrayEquals(doc, incoming("files").single().readBytes())

        // Privately to bob, Noise-encrypted: another file.
        chat.appMeshDelegate.didUpdatePeerList(listOf(bob.id))
        compose.onNodeWithContentDescription(app.getString(R.string.cd_connected_peers)).performClick()
        compose.onNodeWithText(bob.id).performClick()
        val report = ByteArray(2000) { (it * 3).toByte() }
        attach(activity, picked("report.bin", report))
        // A second file in files/incoming marks the private transfer's arrival. It is picked out
        // by its report prefix, because the folder already holds the channel's file.
        waitFor { air(); incoming("files").size == 2 }
        assertArrayEquals(report, incoming("files").single { it.name.startsWith("report") }.readBytes())
    }

    // G2: the sender's own image and file show in its chat (from outgoing copies that stay) and open in their viewers.
    @Test
    fun sentImageAndFileShowInTheSendersChatAndOpen() {
        val activity = chatScreen()
        // A 300×200 PNG and 300 bytes of the letter a, both sent from the sender's own screen.
        attach(activity, picked("photo.png", png(300, 200)))
        attach(activity, picked("notes.txt", ByteArray(300) { 'a'.code.toByte() }))
        // The test expects the bubble to show the name with (1) added before the extension, and
        // polls until that node exists.
        waitFor { compose.onAllNodesWithText("notes (1).txt").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("notes (1).txt").performClick()
        // The title formatted with the file's name shows the file viewer is open.
        compose.onNodeWithText(app.getString(R.string.file_viewer_name, "notes (1).txt")).assertExists()
        // The file viewer is closed first, so the image bubble beneath it can be clicked.
        compose.onNodeWithText(app.getString(R.string.file_viewer_close)).performClick()
        waitFor { compose.onAllNodesWithContentDescription(app.getString(R.string.cd_image)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(app.getString(R.string.cd_image)).performClick()
        // The save action's content description shows the image viewer is open.
        compose.onNodeWithContentDescription(app.getString(R.string.file_viewer_save)).assertExists()
    }

    /** A message the mesh hands to the chat: a file of type saved in filesDir/dir/incoming. */
    private fun received(chat: com.torrara.noghteha.ui.ChatViewModel, type: NoghtehaMessageType, dir: String, name: String, bytes: ByteArray): File {
        // The file is written first, so the message's content path points at an existing file;
        // parent folders are created as needed.
        val file = File(app.filesDir, "$dir/incoming/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        // Delivered straight to the chat's mesh delegate with no radio involved. The id m-NAME
        // keeps ids distinct between files.
        chat.appMeshDelegate.didReceiveMessage(NoghtehaMessage(id = "m-$name", sender = "alice", content = file.path, type = type,
            timestamp = Date(), senderPeerID = "1122334455667788"))
        compose.waitForIdle()
        return file
    }

    @Test
    fun receivedImageIsViewedAndSavedToTheGallery() {
        val chat = chatScreen().chatViewModel
        // A 64×48 bitmap encoded as JPEG at quality 90.
        val image = received(chat, NoghtehaMessageType.Image, "images", "cat.jpg", java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray())
        // The bubble decodes the image off the main thread.
        waitFor { compose.onAllNodesWithContentDescription(app.getString(R.string.cd_image)).fetchSemanticsNodes().isNotEmpty() }
        // onFirst picks the first of possibly several image nodes.
        compose.onAllNodesWithContentDescription(app.getString(R.string.cd_image)).onFirst().performClick()
        compose.onNodeWithContentDescription(app.getString(R.string.file_viewer_save)).performClick()
        // The test waits until any toast has been shown, then checks that it carries the
        // image-saved text.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.toast_image_saved), ShadowToast.getTextOfLatestToast())
        // single() also requires exactly one insert, which must go to the external images
        // collection under the received file's name.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals(image.name, insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
    }

    @Test
    fun receivedFileIsViewedAndSavedAsADocument() {
        val activity = chatScreen()
        // 1500 bytes cycling through 0..250 (i mod 251).
        val bytes = ByteArray(1500) { (it % 251).toByte() }
        received(activity.chatViewModel, NoghtehaMessageType.File, "files", "minutes.txt", bytes)
        waitFor { compose.onAllNodesWithText("minutes.txt").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("minutes.txt").performClick()
        compose.onNodeWithText(app.getString(R.string.file_viewer_name, "minutes.txt")).assertExists()
        compose.onNodeWithText(app.getString(R.string.file_viewer_save)).performClick()
        // The system asks where: a new document named as the file, which the user puts in the picker's folder.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals("minutes.txt", request.intent.getStringExtra(Intent.EXTRA_TITLE))
        // Created empty, so its length starts at 0 and the wait below watches it grow to the sent
        // size.
        val target = File(app.cacheDir, "picked/saved.txt").apply { createNewFile() }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/saved.txt")))
        // Polls until the document holds all 1500 bytes, then compares the content.
        waitFor { target.length() == bytes.size.toLong() }
        assertArrayEquals(bytes, target.readBytes())
    }

    @Test
    fun emptyFileIsRefusedWithItsMessage() {
        val activity = chatScreen()
        // A zero-length pick must be refused, and the only sign checked is the error_file_empty
        // toast.
        attach(activity, picked("empty.txt", ByteArray(0)))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.error_file_empty), ShadowToast.getTextOfLatestToast())
    }
}
