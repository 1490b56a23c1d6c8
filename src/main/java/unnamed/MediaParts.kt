@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE",
    "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE"
)

package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.ActivityOptionsCompat
import com.torrara.noghteha.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

// The app pieces that MediaUtils.kt's image picker, image dialog and join-channel dialog name:
// launcher plumbing, callbacks, restart blocks and dialog content.

/** The launcher rememberImagePicker hands out; it launches through the remembered holder. */
class ManagedLauncher(private val holder: ActivityResultLauncherHolder<Any?>) : androidx.activity.result.ActivityResultLauncher<Any?>() {
    override fun launch(input: Any?, options: ActivityOptionsCompat?) {
        holder.launch(input, options)
    }

    override fun unregister() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberImagePicker")
    }

    override val contract: ActivityResultContract<Any?, *>
        get() = holder.launcher!!.contract
}

/**
 * Registers the contract under the saved key while the picker is in the composition; the result
 * goes to the current onResult, and leaving the composition unregisters it.
 */
class RegisterLauncherEffect(
    private val holder: ActivityResultLauncherHolder<Any?>,
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityResultContract<Any?, Any?>,
    private val onResult: State<Any?>,
    private val kind: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        holder.launcher = registry.register(key, contract) { result ->
            (onResult.value as (Any?) -> Unit).invoke(result)
        }
        return object : DisposableEffectResult {
            override fun dispose() {
                holder.unregister()
            }
        }
    }
}

/**
 * Kind 1: the attachment picker's contract, any file (images among them: the callback tells them
 * apart); the result is its Uri, or null.
 */
class PickContract(private val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val getContent = ActivityResultContracts.GetContent()

    override fun createIntent(context: Context, input: Any?): Intent = getContent.createIntent(context, "*/*")

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = getContent.parseResult(resultCode, intent)
}

/** GetContent for the given MIME type (a String input replaces it); the result is a Uri, or null. */
class ContentContract(private val mimeType: String) : ActivityResultContract<Any?, Any?>() {
    private val getContent = ActivityResultContracts.GetContent()

    override fun createIntent(context: Context, input: Any?): Intent =
        getContent.createIntent(context, input as? String ?: mimeType)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = getContent.parseResult(resultCode, intent)
}

object LauncherKeys {
    /** A fresh random key for a launcher registration. */
    @JvmField
    val generator: ValueSupplier = object : ValueSupplier {
        override fun get(): Any = UUID.randomUUID().toString()
    }
}

/**
 * The picker's result callback: the first commit's SwitchingCallback kind 6 (the picked Uri is
 * copied by AttachmentCopier, an image downscaled into images/outgoing, any other file into
 * files/outgoing, and the copy's path handed to onFileReady).
 */
typealias IndexedAction = SwitchingCallback

/** The picker button's click: launches the picker (its contract takes no input). */
class LaunchPicker(private val launcher: ManagedLauncher, private val kind: Int) : ValueSupplier {
    override fun get(): Any {
        launcher.launch(null)
        return Unit
    }
}

class PickButtonRestart(
    private val modifier: Modifier,
    private val onFileReady: (String) -> Unit,
    private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        ImagePickerButton(updateChangedFlags(changed or 1), composer, onFileReady, modifier)
    }
}

class ImageDialogRestart(
    private val imagePaths: List<String>,
    private val startIndex: Int,
    private val onClose: ValueSupplier,
    private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        ImageGridDialog(imagePaths, startIndex, onClose, composer, updateChangedFlags(changed or 1))
    }
}

class JoinDialogRestart(
    private val onJoinChannel: (Any?, Any?) -> Unit,
    private val onDismiss: ValueSupplier,
    private val channelName: String?,
    private val onAction: ValueSupplier,
    private val onSubmit: (Any?, Any?) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        JoinChannelDialog(onJoinChannel, onDismiss, channelName, onAction, onSubmit, composer, updateChangedFlags(changed or 1))
    }
}

/** A bound reference to receiver.size() (the pager's page count). */
class CallableRef(
    private val arity: Int,
    private val flags: Int,
    private val owner: Class<*>,
    private val receiver: Any?,
    private val name: String,
    private val signature: String
) : () -> Int {
    override fun invoke(): Int = (receiver as Collection<*>).size

    override fun toString(): String = "function $name (Kotlin reflection is not available)"
}

/** The pager state's first value: the given page and offset, the page count read through pageCount. */
class PagerModelInit(private val initialPage: Int, private val offsetFraction: Float, private val pageCount: () -> Int) : ValueSupplier {
    override fun get(): Any = PagerModel(initialPage, offsetFraction, pageCount)
}

/**
 * The image pager's state: the page count is read through pageCountState, which the dialog sets
 * to the current list on every composition. Saved as page, offset and count.
 */
class PagerModel(currentPage: Int, currentPageOffsetFraction: Float, updatedPageCount: () -> Int) :
    PagerState(currentPage, currentPageOffsetFraction) {
    @JvmField
    var pageCountState: MutableState<() -> Int> = mutableStateOf(updatedPageCount)

    override val pageCount: Int
        get() = pageCountState.value.invoke()

    companion object {
        @JvmStatic
        val saver: Saver<PagerModel, *> = listSaver(
            save = { listOf(it.currentPage, it.currentPageOffsetFraction.coerceIn(-0.5f, 0.5f), it.pageCount) },
            restore = { saved -> PagerModel(saved[0] as Int, saved[1] as Float) { saved[2] as Int } }
        )
    }
}

/** Closes a dialog by clearing its visibility state. */
class HideDialog(private val visible: MutableState<Any?>, private val kind: Int) : ValueSupplier {
    override fun get(): Any {
        visible.value = false
        return Unit
    }
}

/** The text state of the join dialog: empty at first. */
class EmptyTextInit(private val kind: Int) : ValueSupplier {
    override fun get(): Any = mutableStateOf("")
}

/** Closes the image dialog once its list is empty. */
class CloseWhenEmpty(private val onClose: ValueSupplier, completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onClose.invoke()
    }
}

/** Follows the focus interactions of source: focused stays true while any focus is not released. */
class CollectEvents(
    private val source: InteractionSource,
    private val focused: MutableState<Any?>,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val focusInteractions = ArrayList<FocusInteraction.Focus>()
        source.interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> focusInteractions.add(interaction)
                is FocusInteraction.Unfocus -> focusInteractions.remove(interaction.focus)
            }
            focused.value = focusInteractions.isNotEmpty()
        }
    }
}

/**
 * Checks the typed channel name after each edit: more than 32 characters gives the too-long
 * message, any other character than the pattern allows gives the invalid message.
 */
class ValidateChannelName(
    private val tooLongMessage: String,
    private val pattern: Regex,
    private val invalidMessage: String,
    private val text: MutableState<Any?>,
    private val nameError: MutableState<Any?>,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val name = text.value as String
        nameError.value = when {
            name.length > 32 -> tooLongMessage
            name.isNotEmpty() && !pattern.matches(name) -> invalidMessage
            else -> null
        }
    }
}

/** Copies the image at uri into the shared Pictures collection under displayName. */
class SaveToGalleryTask(
    completion: kotlin.coroutines.Continuation<*>?,
    private val context: Context,
    private val uri: Uri,
    private val displayName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mimeType = context.contentResolver.getType(uri) ?: "image/jpeg"
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        input.use { insertImage(context, displayName, mimeType, it) }
    }
}

/** Copies the image file at path into the shared Pictures collection under name. */
class SaveToFileTask(
    private val context: Context,
    private val name: String,
    private val mimeType: String,
    private val path: String,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FileInputStream(path).use { insertImage(context, name, mimeType, it) }
    }
}

/** One MediaStore image entry written from input; pending until the copy is complete. */
private fun insertImage(context: Context, name: String, mimeType: String, input: java.io.InputStream) {
    val resolver = context.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= 29) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
    }
    val target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        ?: throw IOException("Failed to create the MediaStore entry")
    try {
        val output = resolver.openOutputStream(target) ?: throw IOException("Cannot write $target")
        output.use { input.copyTo(it) }
        if (Build.VERSION.SDK_INT >= 29) {
            resolver.update(target, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        }
    } catch (e: IOException) {
        resolver.delete(target, null, null)
        throw e
    }
}

/** Kind 3: the image viewer fills the screen instead of the platform dialog width. */
fun SlotVariant(kind: Int): DialogProperties = DialogProperties(usePlatformDefaultWidth = false)

object ButtonContents {
    /** The keep-running card's button: "Disable battery optimization". */
    @JvmField
    val primary: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.disable_battery_optimization))
    }

    /** The picker button's icon: the first commit's attachment icon (ScreenLambda.PICK_FILE_ICON). */
    @JvmField
    val pickIcon: (Composer, Int) -> Unit = ConfigHolder.action as (Composer, Int) -> Unit
}

object DeleteDialogTexts {
    @JvmField
    val title: (Composer, Int) -> Unit = { composer, _ ->
        composeWith(composer) { Text(stringResource(R.string.delete_image_title)) }
    }

    @JvmField
    val text: (Composer, Int) -> Unit = { composer, _ ->
        composeWith(composer) { Text(stringResource(R.string.delete_image_message)) }
    }
}

/** The delete dialog's cancel button. */
class DialogDismissButton(private val visible: MutableState<Any?>, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composeWith(composer) {
            TextButton(onClick = { visible.value = false }) { Text(stringResource(R.string.cd_cancel)) }
        }
    }
}

/** The join dialog's cancel button. */
class CancelButton(private val onDismiss: ValueSupplier, private val colors: ColorScheme, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composeWith(composer) {
            TextButton(onClick = { onDismiss.invoke() }) {
                Text(stringResource(R.string.cd_cancel), color = colors.onSurface)
            }
        }
    }
}

/** The join dialog's title. */
class DialogTitle(private val colors: ColorScheme, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composeWith(composer) {
            Text(stringResource(R.string.join_channel), color = colors.onSurface)
        }
    }
}

/**
 * The join dialog's confirm button: a name that is empty or breaks the pattern sets the error
 * message; otherwise the trimmed name goes to onJoinChannel with the password (null when none was
 * typed), then to onSubmit.
 */
class JoinButton(
    private val onSubmit: (Any?, Any?) -> Unit,
    private val text: MutableState<Any?>,
    private val pattern: Regex,
    private val onJoinChannel: (Any?, Any?) -> Unit,
    private val errorMessage: MutableState<Any?>,
    private val colors: ColorScheme,
    private val password: MutableState<Any?>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composeWith(composer) {
            val invalid = stringResource(R.string.channel_name_invalid_error)
            TextButton(onClick = {
                val name = (text.value as String).trim()
                if (name.isEmpty() || name.length > 32 || !pattern.matches(name)) {
                    errorMessage.value = invalid
                } else {
                    errorMessage.value = ""
                    onJoinChannel(name, (password.value as String).ifEmpty { null })
                    onSubmit(name, null)
                }
            }) {
                Text(stringResource(R.string.join_channel), color = colors.primary)
            }
        }
    }
}

/**
 * Dialog bodies. The join dialog's (ColorScheme first): the channel-name field with its error
 * line and a progress indicator while joining. The image dialog's delete confirmation (a
 * CoroutineScope first): its button removes the image on the current page.
 */
class DialogBody private constructor(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val e: Any?,
    private val f: Any?,
    private val g: Any?,
    private val join: Boolean,
    private val h: Any? = null
) : (Composer, Int) -> Unit {
    constructor(
        scope: CoroutineScope,
        state: PagerState,
        imagePaths: List<String>,
        pickerLauncher: ManagedLauncher,
        showDeleteIcons: MutableState<Any?>,
        deletePickerImagePath: MutableState<Any?>,
        context: Context
    ) : this(scope, state, imagePaths, pickerLauncher, showDeleteIcons, deletePickerImagePath, context, false)

    constructor(
        colors: ColorScheme,
        text: MutableState<Any?>,
        channelName: String?,
        onAction: ValueSupplier,
        nameError: MutableState<Any?>,
        errorMessage: MutableState<Any?>,
        isLoading: MutableState<Any?>,
        password: MutableState<Any?>
    ) : this(colors, text, channelName, onAction, nameError, errorMessage, isLoading, true, password)

    override fun invoke(composer: Composer, changed: Int) {
        if (join) joinBody(composer) else deleteButton(composer)
    }

    private fun joinBody(composer: Composer) {
        val colors = a as ColorScheme
        val text = b as MutableState<Any?>
        val nameError = e as MutableState<Any?>
        val errorMessage = f as MutableState<Any?>
        val isLoading = g as MutableState<Any?>
        val password = h as MutableState<Any?>
        composeWith(composer) {
            Column(modifier = Modifier.fillMaxWidth()) {
                val error = (nameError.value as String?) ?: (errorMessage.value as String).ifEmpty { null }
                OutlinedTextField(
                    value = text.value as String,
                    onValueChange = {
                        text.value = it
                        errorMessage.value = ""
                    },
                    label = { ScreenLambda.CHANNEL_NAME_HINT.invoke(currentComposer, 0) },
                    prefix = { ScreenLambda.CHANNEL_HASH_PREFIX.invoke(currentComposer, 0) },
                    isError = error != null,
                    supportingText = error?.let { message -> { Text(message, color = colors.error) } },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                // A password makes the channel password-protected (or opens one that is).
                OutlinedTextField(
                    value = password.value as String,
                    onValueChange = { password.value = it },
                    label = { ScreenLambda.CHANNEL_PASSWORD_OPTIONAL.invoke(currentComposer, 0) },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                if (isLoading.value as Boolean) {
                    CircularProgressIndicator(modifier = Modifier.padding(top = 8.dp))
                }
            }
        }
    }

    private fun deleteButton(composer: Composer) {
        val scope = a as CoroutineScope
        val state = b as PagerState
        val imagePaths = c as List<String>
        val showDeleteIcons = e as MutableState<Any?>
        val deletePath = f as MutableState<Any?>
        composeWith(composer) {
            TextButton(onClick = {
                val path = imagePaths.getOrNull(state.currentPage)
                deletePath.value = path
                showDeleteIcons.value = false
                if (path != null) {
                    scope.launch(Dispatchers.IO) { File(path).delete() }
                }
            }) {
                Icon(Icons.Filled.Delete, contentDescription = null)
            }
        }
    }
}

/**
 * A picked image replaces the one whose path the delete step recorded (kind 5); without one,
 * nothing is written.
 */
class AddImageCallback(
    private val scope: CoroutineScope,
    private val targetPath: MutableState<Any?>,
    private val context: Context,
    private val kind: Int,
    private val flag: Boolean
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val uri = result as? Uri ?: return
        val path = targetPath.value as String? ?: return
        scope.launch(Dispatchers.IO) {
            val input = context.contentResolver.openInputStream(uri) ?: return@launch
            input.use { stream -> FileOutputStream(path).use { stream.copyTo(it) } }
        }
    }
}

/**
 * The full-screen image viewer: a pager over the image files with close, save and delete
 * buttons (delete asks first through showDeleteIcons).
 */
class ViewerContent(
    private val state: PagerState,
    private val imagePaths: List<String>,
    private val context: Context,
    private val onClose: ValueSupplier,
    private val showDeleteIcons: MutableState<Any?>,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composeWith(composer) {
            val scope = rememberCoroutineScope()
            Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                HorizontalPager(state = state, modifier = Modifier.fillMaxSize()) { page ->
                    val bitmap = BitmapFactory.decodeFile(imagePaths[page])
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = stringResource(R.string.cd_image),
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.fillMaxSize()
                        )
                    } else {
                        Text(stringResource(R.string.image_unavailable), color = Color.White, modifier = Modifier.align(Alignment.Center))
                    }
                }
                Row(modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)) {
                    IconButton(onClick = {
                        val path = imagePaths.getOrNull(state.currentPage)
                        if (path != null) {
                            scope.launch { saveImageToFile(context, path) }
                        }
                    }) { Icon(Icons.Filled.Save, contentDescription = stringResource(R.string.file_viewer_save), tint = Color.White) }
                    IconButton(onClick = { showDeleteIcons.value = true }) {
                        Icon(Icons.Filled.Delete, contentDescription = null, tint = Color.White)
                    }
                    IconButton(onClick = { onClose.invoke() }) {
                        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.file_viewer_close), tint = Color.White)
                    }
                }
            }
        }
    }
}
