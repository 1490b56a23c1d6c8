package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Tag
import androidx.compose.material.icons.outlined.StickyNote2
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.produceState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrara.noghteha.R
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.ui.ChatViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * Static holder for kotlinx.coroutines launch in its compiled default form: bit 1 of the mask
 * takes the empty context, bit 2 the default start (see [IU.buf]).
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
object CoroutineLauncher {
    /** The icon MessageContentComposable's forward preview builds once for image messages. */
    @JvmField
    var imageIconCache: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job = IU.buf(scope, context, start, block, mask)

    /** Kotlin callers' form without the mask: a null context or start takes the default. */
    @JvmStatic
    @JvmName("launchTask")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>
    ): Job = IU.buf(scope, context, start, block, (if (context == null) 1 else 0) or (if (start == null) 2 else 0))

    @JvmStatic
    fun launchDefault(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job = IU.buf(scope, context, start, block, mask)

    /**
     * The chat screen every chat route shows: a header with the open chat (the private chat's
     * peer, the current #channel, else the app name) and its actions, the messages of the open
     * private chat or #channel (the public mesh messages when none is open) and a field whose text the view
     * model sends. The sidebar lists the peers (one opens its private chat), the channel dialog
     * is the first commit's JoinChannelDialog and the settings sheet is the first commit's settings
     * screen (SettingsSheet). Its panic row asks first (the first commit's warning texts), then
     * wipes through ChatViewModelAction id 8 and shows the wipe in progress.
     */
    @JvmStatic
    @Composable
    fun ChatScreen(viewModel: ChatViewModel) {
        val chatState = viewModel.chatState
        val recentMessages by chatState.recentMessagesFlow.collectAsState()
        val messagesByPeer by chatState.messagesByPeerFlow.collectAsState()
        val selectedPeerId by chatState.selectedPeerIdFlow.collectAsState()
        val currentChannel by chatState.currentChatIdFlow.collectAsState()
        val channelMessages by chatState.messageSnapshotFlow.collectAsState()
        val peers by chatState.peerListFlow.collectAsState()
        // The peers' nicknames by peer ID, as ChatSessionCoordinator publishes them.
        val peerNames by chatState.positionsFlow.collectAsState()
        val showSidebar by viewModel.showSidebar.collectAsState()
        val showSettings by viewModel.showSettings.collectAsState()
        var showJoinChannel by remember { mutableStateOf(false) }
        var confirmPanic by remember { mutableStateOf(false) }
        var showNotes by remember { mutableStateOf(false) }
        var panicJob by remember { mutableStateOf<Job?>(null) }
        @Suppress("UNCHECKED_CAST")
        val names = (peerNames as Map<String, String>?) ?: emptyMap()
        // A geohash channel's or a geohash direct message's timeline (GeohashViewModel) when one is open.
        @Suppress("UNCHECKED_CAST")
        val geohashMessages = GeohashChatParts.timeline(viewModel, selectedPeerId as String?, currentChannel as String?, messagesByPeer as Map<String, List<NoghtehaMessage>>?)
        @Suppress("UNCHECKED_CAST")
        val messages = geohashMessages ?: (if (selectedPeerId != null) {
            (messagesByPeer as Map<String, List<NoghtehaMessage>>)[selectedPeerId as String]
        } else if (currentChannel != null) {
            // The open #channel's messages, kept under the channel (ChannelManager, MessageRepository).
            (channelMessages as Map<String, List<NoghtehaMessage>>)[currentChannel as String]
        } else {
            recentMessages as List<NoghtehaMessage>
        }) ?: emptyList()
        // A geohash (location) channel, as the geohash_chat route selects it (LocationEffectBlock).
        val location by viewModel.getSelectedLocationChannel().collectAsState()
        val geohash = (location as? LocationChannelOption)?.channel?.geohash
        val title = (selectedPeerId as String?)?.let { "@" + (names[it] ?: it) }
            ?: (currentChannel as String?) ?: geohash?.let { "#$it" } ?: stringResource(R.string.app_name)
        val field = remember { mutableStateOf(TextFieldValue("")) }
        // A tapped sender's name goes into the field with the cursor after it (ViewActions kind 10; its "#xxxx"
        // suffix is kept in a geohash channel, ChatViewModelAction id 13).
        val mentionSender = remember {
            ViewActions(field, mutableStateOf(ChatViewModelAction(viewModel, 13)), mutableStateOf({ value: TextFieldValue -> field.value = value }))
        }
        var actionsFor by remember { mutableStateOf<NoghtehaMessage?>(null) }
        var forwarding by remember { mutableStateOf<NoghtehaMessage?>(null) }
        var viewer by remember { mutableStateOf<Pair<List<String>, Int>?>(null) }
        val context = LocalContext.current
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        Column(Modifier.fillMaxSize()) {
            // The title keeps one line (cut with an ellipsis); icons that leave it no room go to a second line.
            FlowRow(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
                Text(title, Modifier.weight(1f).align(Alignment.CenterVertically).testTag("chat_header"),
                    style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (geohash != null) {
                    // The geohash channel's bookmark toggle: the first commit's PairedAction kind 6
                    // (GeohashBookmarks.toggle, saved in the encrypted geohash preferences).
                    val bookmarks = remember(context) { GeohashBookmarks.getInstance(context) }
                    val saved by bookmarks.bookmarks.collectAsState()
                    IconButton(onClick = remember(bookmarks, geohash) { PairedAction(6, bookmarks, geohash) }) {
                        if (geohash.lowercase() in saved) {
                            Icon(Icons.Filled.Bookmark, contentDescription = stringResource(R.string.cd_remove_bookmark))
                        } else {
                            Icon(Icons.Filled.BookmarkBorder, contentDescription = stringResource(R.string.cd_add_bookmark))
                        }
                    }
                    // The notes left in this geohash: the first commit's LocationNotesSheet.
                    IconButton(onClick = { showNotes = true }, Modifier.testTag("location_notes_button")) {
                        Icon(Icons.Outlined.StickyNote2, contentDescription = stringResource(R.string.location_notes_description))
                    }
                }
                UnreadPrivateChatsButton(viewModel)
                ChannelHeaderActions(viewModel, selectedPeerId as String?, currentChannel as String?)
                // The location channels: a typed geohash, the map picker or a bookmark opens its channel.
                GeohashChatParts.LocationChannelsButton(viewModel, geohash)
                IconButton(onClick = { showJoinChannel = true }) {
                    Icon(Icons.Filled.Tag, contentDescription = stringResource(R.string.join_channel))
                }
                IconButton(onClick = { ChatViewModelAction(viewModel, 2).get() }) {
                    Icon(Icons.Filled.People, contentDescription = stringResource(R.string.cd_connected_peers))
                }
                IconButton(onClick = { ChatViewModelAction(viewModel, 7).get() }) {
                    Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.settings_title))
                }
            }
            val nickname by chatState.nicknameFlow.collectAsState()
            val myPeerID = viewModel.meshService.getPeerId()
            val timeFormatter = remember { java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()) }
            val imagePaths = messages.filter { it.type == com.torrara.noghteha.model.NoghtehaMessageType.Image }.map { it.content.trim() }
            // The bubbles read their colours from TextColors.LocalColors (the material scheme in force).
            androidx.compose.runtime.CompositionLocalProvider(TextColors.LocalColors provides BubbleColors.of(MaterialTheme.colorScheme)) {
                LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp)) {
                    itemsIndexed(messages) { index, message ->
                        if (message.sender == "system") {
                            MessageComposablesKt.SystemMessageBubble(message, timeFormatter, currentComposer, 0)
                        } else {
                            val isMine = message.senderPeerID == myPeerID || message.sender == nickname
                            val first = index == 0 || messages[index - 1].sender != message.sender
                            MessageComposablesKt.MessageWithId(
                                message, imagePaths, isMine, first, first && !isMine, (nickname as String?) ?: "", myPeerID, timeFormatter,
                                { m: NoghtehaMessage -> mentionSender.invoke(m.sender) },
                                { m: NoghtehaMessage -> actionsFor = m },
                                { m: NoghtehaMessage -> viewModel.cancelMediaSend(m.id) },
                                { _: String, paths: List<String>, index: Int -> viewer = paths to index },
                                currentComposer, 0, 0
                            )
                        }
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            MentionSuggestions(viewModel, field, ((peers as List<String>?) ?: emptyList()).mapNotNull { names[it] })
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(field.value, { field.value = it }, Modifier.weight(1f).testTag("message_input"))
                IconButton(
                    onClick = {
                        viewModel.sendMessage(field.value.text)
                        field.value = TextFieldValue("")
                    },
                    enabled = field.value.text.isNotBlank(),
                ) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.send_message))
                }
                // Held, the first commit's record button records a voice note; released, it goes to the open chat.
                VoiceRecordButtonKt.VoiceRecordButton(Modifier, SchemeColors.primary(MaterialTheme.colorScheme), { Unit }, { _: Any?, _: Any? -> Unit },
                    { path: Any? -> NoteSender(viewModel, 0).invoke(selectedPeerId, currentChannel, path) },
                    currentComposer, 0)
                // The first commit's attachment button: a picked image goes as an image note (NoteSender kind 1),
                // any other file as a file note (kind 2).
                val onFileReady = remember(selectedPeerId, currentChannel) {
                    { path: String ->
                        val image = FileUtils.messageTypeFor(FileUtils.mimeTypeFromExtension(path)) == com.torrara.noghteha.model.NoghtehaMessageType.Image
                        NoteSender(viewModel, if (image) 1 else 2).invoke(selectedPeerId, currentChannel, path)
                        Unit
                    }
                }
                ImagePickerButton(0, currentComposer, onFileReady, Modifier)
            }
        }
        viewer?.let { (paths, index) ->
            // A tapped image opens the first commit's image viewer at that image.
            val close = remember(paths) {
                object : ValueSupplier {
                    override fun get(): Any {
                        viewer = null
                        return Unit
                    }
                }
            }
            ImageGridDialog(paths, index, close, currentComposer, 0)
        }
        actionsFor?.let { message ->
            val dismiss = remember(message) {
                object : ValueSupplier {
                    override fun get(): Any {
                        actionsFor = null
                        return Unit
                    }
                }
            }
            val isMine = message.senderPeerID == viewModel.meshService.getPeerId() || message.sender == chatState.getNickname()
            MessageMenu(viewModel, message, isMine, dismiss) { forwarding = message }
        }
        forwarding?.let { message ->
            // The first commit's forward sheet (SettingsComposeLambda mode 1): pick the mesh, a joined channel or a
            // peer, then its button forwards through ChatLambda kind 0.
            val close = remember(message) { { forwarding = null } }
            val scheme = MaterialTheme.colorScheme
            val includeSender = remember(message) { mutableStateOf<Any?>(false) }
            val joined by chatState.blockedPeersFlow.collectAsState()
            val selected = remember(message) { mutableStateOf<Any?>(null) }
            ModalBottomSheet(onDismissRequest = close, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
                @Suppress("UNCHECKED_CAST")
                SettingsComposeLambda(
                    message, scheme, scheme, joined as Set<String>, (peers as List<String>?) ?: emptyList<String>(),
                    names, ChatLambda(viewModel, message, close, 0), includeSender, selected,
                ).invoke(this, currentComposer, 0)
            }
        }
        if (showNotes && geohash != null) {
            val close = remember {
                object : ValueSupplier {
                    override fun get(): Any {
                        showNotes = false
                        return Unit
                    }
                }
            }
            val nickname by chatState.nicknameFlow.collectAsState()
            LocationNotesUi.LocationNotesSheet(geohash, null, nickname as String?, close, null, currentComposer, 0)
        }
        if (showJoinChannel) {
            val close = remember {
                object : ValueSupplier {
                    override fun get(): Any {
                        showJoinChannel = false
                        return Unit
                    }
                }
            }
            // The first commit's join: the name with the password typed (or null).
            @Suppress("UNCHECKED_CAST")
            val join = remember(viewModel) { ChannelJoinAction(viewModel) } as (Any?, Any?) -> Unit
            JoinChannelDialog(
                join,
                close,
                currentChannel as String?,
                close,
                { _, _ -> showJoinChannel = false },
                currentComposer,
                0,
            )
        }
        if (showSidebar) {
            ModalBottomSheet(onDismissRequest = { ChatViewModelAction(viewModel, 3).get() }) {
                // The first commit's people item (SettingsComposeLambda mode 0): the peers under their nicknames, each
                // with its favourite star (or the geohash channel's people); a tap opens the private chat.
                val nickname by chatState.nicknameFlow.collectAsState()
                val where = remember { mutableStateOf<Any?>(location) }.apply { value = location }
                @Suppress("UNCHECKED_CAST")
                val people = SettingsComposeLambda(viewModel, (peers as List<String>?) ?: emptyList<String>(), names,
                    viewModel.meshService.getPeerManager().rssiByPeer, (nickname as String?) ?: "", MaterialTheme.colorScheme,
                    selectedPeerId as String?, { peerId: Any? -> viewModel.startPrivateChat(peerId as String); viewModel.hideSidebar() }, where)
                LazyColumn { item { people.invoke(this, currentComposer, 0) } }
            }
        }
        if (showSettings) {
            // The first commit's settings screen in a sheet, with its dialogs. The panic card asks first: the
            // sheet closes and the warning dialog below opens.
            SettingsSheet.Content(viewModel) {
                confirmPanic = true
                ChatViewModelAction(viewModel, 4).get()
            }
        }
        if (confirmPanic) {
            AlertDialog(
                onDismissRequest = { confirmPanic = false },
                confirmButton = {
                    TextButton(onClick = {
                        confirmPanic = false
                        panicJob = ChatViewModelAction(viewModel, 8).get() as Job
                    }) { Text(stringResource(R.string.settings_panic_mode), color = MaterialTheme.colorScheme.error) }
                },
                dismissButton = { TextButton(onClick = { confirmPanic = false }) { Text(stringResource(R.string.cd_cancel)) } },
                title = { SettingsScreen.PANIC_MODE_WARNING_TITLE.invoke(currentComposer, 0) },
                text = { SettingsScreen.PANIC_MODE_WARNING_DESC.invoke(currentComposer, 0) },
            )
        }
        val wiping = panicJob?.let { job -> produceState(true, job) { job.join(); value = false }.value } ?: false
        if (wiping) {
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {},
                title = { SettingsScreen.PANIC_WIPE_PROGRESS_TITLE.invoke(currentComposer, 0) },
                text = { SettingsScreen.PANIC_WIPE_PROGRESS_ROW.invoke(currentComposer, 0) },
            )
        }
    }
}
