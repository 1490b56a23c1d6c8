/*
 * Collects top-level helpers for a Compose-based Android app: composables written directly against
 * the composer (an activity-result launcher, an image-picker button, an image pager dialog with
 * delete confirmation, a channel-join dialog), coroutine plumbing (channel creation, context
 * merging, thread-context update and restore, lock-free segment lookup), okio serialization of a
 * response's code, timings and headers, text-layout ellipsis offsets, and small storage and
 * formatting utilities. The composables keep remembered values in a fixed slot order, so each
 * rememberedValue read must stay paired with its update in the same position. writeMetadata and
 * readHeaders share one newline-separated format, and updateThreadContext returns the state that
 * restoreThreadContext later takes. The closed and no-thread-elements sentinels are compared by
 * identity.
 */
@file:JvmName("MediaUtils")
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE",
    "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE"
)
@file:OptIn(InternalComposeApi::class)

package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.Paint
import android.net.Uri
import android.os.UserManager
import android.text.Layout
import android.view.inputmethod.HandwritingGesture
import androidx.compose.ui.platform.LocalContext
import com.torrara.noghteha.R
import java.io.File
import java.util.Locale
import androidx.activity.result.ActivityResultRegistryOwner as ResultRegistryOwner
import androidx.compose.foundation.interaction.InteractionSource as Emitter
import androidx.compose.ui.geometry.Rect as OffsetRect
import androidx.compose.ui.graphics.vector.ImageVector as VectorIcon
import androidx.compose.ui.text.input.CommitTextCommand as CommitText
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand as DeleteSurrounding
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.SetSelectionCommand as SetSelection
import kotlin.coroutines.CoroutineContext as ContextChain
import kotlinx.coroutines.CoroutineScope as ScopeHandle
import kotlinx.coroutines.channels.BufferOverflow as OverflowMode
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.ui.Modifier as Modifier2
import androidx.activity.result.ActivityResultRegistryOwner as RegistryOwnerActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier.Companion as EmptyModifier
import androidx.compose.ui.graphics.Brush as FillBrush
import androidx.compose.ui.graphics.Canvas as DrawingCanvas
import androidx.compose.ui.graphics.Shadow as ShadowStyle
import androidx.compose.ui.graphics.drawscope.DrawStyle as StrokeStyle
import androidx.compose.ui.layout.AlignmentLine as PropertyKey
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.node.LookaheadCapablePlaceable as LayoutNodeRef
import androidx.compose.ui.text.AnnotatedString as EditBuffer
import androidx.compose.ui.text.MultiParagraph as Index
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.style.TextDecoration as Spec
import kotlin.coroutines.ContinuationInterceptor.Key as InterceptorKey
import kotlin.coroutines.EmptyCoroutineContext as EmptyContextChain
import kotlin.coroutines.jvm.internal.CoroutineStackFrame as StackFrame
import kotlin.text.Regex as NamePattern
import kotlin.time.DurationUnit as DurationUnitRef
import kotlinx.coroutines.JobImpl as JobNode
import kotlinx.coroutines.UndispatchedMarker
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.channels.Channel.Factory as ChannelDefaults
import kotlinx.coroutines.sync.MutexImpl as FlagState
import okio.BufferedSink as ByteSink
import okio.BufferedSource as LineSource
import unnamed.ComposableLambdaMemo as ComposableLambdas
import unnamed.Dispatching.Io as IoDispatcher
import unnamed.Dispatching.Main as MainDispatcher
import unnamed.ImageSavedToast as NotifyFileSaved
import unnamed.ImageSavedToast as NotifySaved
import unnamed.ResponseHeaders as HeaderMap
import unnamed.SaveImageFailedToast as NotifyFileSaveFailed
import unnamed.SaveImageFailedToast as NotifySaveFailed

/**
 * Builds an activity-result launcher inside composition, working on the composer directly. It
 * finds a result registry owner, remembers one holder and one launcher around it, and re-creates
 * the registration effect when the registry, holder, key, contract or callback state changes. The
 * returned launcher is the same object on every recomposition, so callers can remember lambdas
 * that capture it.
 */
fun rememberImagePicker(
    contract: ActivityResultContract<Any?, Any?>,
    onResult: (Any?) -> Unit,
    composer: UiComposer,
    changed: Int
): ManagedLauncher {
    StateSupport.rememberUpdated(contract, composer)
    val currentOnResult = StateSupport.rememberUpdated(onResult, composer)
    // The key comes from rememberSaveable with no inputs, so it stays fixed for this call site; a
    // different key means a new registration in the effect below.
    val callbackKey = Saveables.rememberSaveable(arrayOfNulls<Any>(0), null, LauncherKeys.generator, composer, 3072, 6) as String
    // A null owner from the composition local falls back to the Context chain below.
    var registryOwner = composer.consume(ResultRegistryLocals.owner) as ResultRegistryOwner?
    if (registryOwner == null) {
        // The two branches open groups with different keys, so the slot table stays aligned
        // whichever branch ran in the previous composition.
        composer.startGroup(1006590171)
        // Walk the wrapped contexts until one of them owns a result registry.
        var context: Context? = composer.consume(LocalContext) as Context
        while (true) {
            // Any non-wrapper context ends the search with null; an Activity is itself a
            // ContextWrapper, so it is tested before being unwrapped.
            if (context !is ContextWrapper) {
                context = null
                break
            }
            if (context is ResultRegistryOwner) {
                break
            }
            context = context.baseContext
        }
        registryOwner = context as ResultRegistryOwner?
    } else {
        composer.startGroup(1006589303)
    }
    composer.endGroup(false)
    // Throws IllegalStateException with this message when neither the local nor any wrapped
    // context offers an owner.
    checkNotNull(registryOwner) { "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner" }
    val activity = registryOwner as RegistryOwnerActivity
    val empty = ComposerValues.empty
    // The holder is created on first composition only and then reused; the launcher in the next
    // slot wraps that same holder.
    var holderValue = composer.rememberedValue()
    if (holderValue === empty) {
        holderValue = LauncherHolder()
        composer.updateRememberedValue(holderValue)
    }
    val holder = holderValue as LauncherHolder
    var launcherValue = composer.rememberedValue()
    if (launcherValue === empty) {
        launcherValue = ManagedLauncher(holder)
        composer.updateRememberedValue(launcherValue)
    }
    val launcher = launcherValue as ManagedLauncher
    val holderChanged = composer.changedInstance(holder)
    val registry = activity.registry
    // Uses non-short-circuit or, so every changed call runs; each one reads and updates its own
    // slot, and skipping any would shift the later slot reads.
    val effectChanged = composer.changedInstance(registry) or holderChanged or composer.changed(callbackKey) or
        composer.changedInstance(contract) or composer.changed(currentOnResult)
    var effectValue = composer.rememberedValue()
    // Example: a new contract instance or a new key forces a fresh RegisterLauncherEffect, while
    // an unchanged set of inputs reuses the stored one.
    if (effectChanged || effectValue === empty) {
        val effect = RegisterLauncherEffect(holder, registry, callbackKey, contract, currentOnResult, 0)
        composer.updateRememberedValue(effect)
        effectValue = effect
    }
    val effect = effectValue as (DisposableEffectScope) -> DisposableEffectResult
    // The disposer follows contract, key and registry only: the runtime's DisposableEffect.
    ResultContract.disposableEffect(composer, contract, callbackKey, registry, effect)
    return launcher
}

/**
 * Creates a channel from a capacity and overflow mode, following the kotlinx.coroutines special
 * capacities: -2 BUFFERED, -1 CONFLATED, 0 RENDEZVOUS and Int.MAX_VALUE UNLIMITED. Any other
 * capacity, or the buffered and rendezvous cases with a non-suspending overflow mode, yields a
 * DroppingChannel with that mode; the remaining cases yield a BufferChannel.
 */
fun createChannel(
    capacity: Int,
    defaultsMask: Int,
    onBufferOverflow: OverflowMode?
): BufferChannel {
    var size = capacity
    // Java callers pass null with mask bit 2 set (the default overflow mode).
    var overflow = onBufferOverflow ?: OverflowMode.SUSPEND
    // Bits 0 and 1 of the mask select the default capacity and overflow mode.
    if ((defaultsMask and 1) != 0) {
        size = 0
    }
    if ((defaultsMask and 2) != 0) {
        overflow = OverflowMode.SUSPEND
    }
    // Examples: (-2, 0, SUSPEND) gives a BufferChannel with the default buffered capacity; (-2, 0,
    // DROP_OLDEST) gives DroppingChannel(1, DROP_OLDEST); (5, 0, DROP_LATEST) gives
    // DroppingChannel(5, DROP_LATEST); (5, 1, null) becomes size 0 and so BufferChannel(0).
    return when (size) {
        -2 -> if (overflow == OverflowMode.SUSPEND) BufferChannel(ChannelDefaults.bufferCapacity, null) else DroppingChannel(1, overflow, null)
        -1 -> {
            // Conflation already means dropping the oldest value, so any other overflow mode
            // throws IllegalArgumentException here.
            require(overflow == OverflowMode.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
            DroppingChannel(1, OverflowMode.DROP_OLDEST, null)
        }
        0 -> if (overflow == OverflowMode.SUSPEND) BufferChannel(0, null) else DroppingChannel(
            1,
            overflow,
            null
        )
        // An unlimited buffer never overflows, so the overflow mode is not consulted.
        Int.MAX_VALUE -> BufferChannel(Int.MAX_VALUE, null)
        else -> if (overflow == OverflowMode.SUSPEND) BufferChannel(size, null) else DroppingChannel(size, overflow, null)
    }
}

/**
 * Searches the caller frames above a continuation for an UndispatchedFrame, but only when the
 * context carries the UndispatchedMarker; otherwise, or when the continuation is not a stack
 * frame, it returns null. A found frame is handed the context and oldValue through
 * saveThreadContext before being returned.
 */
fun findUndispatchedFrame(continuation: FrameContinuation, context: ContextChain, oldValue: Any?): UndispatchedFrame? {
    if (continuation !is StackFrame) {
        return null
    }
    if (context.get(UndispatchedMarker.key) == null) {
        return null
    }
    var undispatched: UndispatchedFrame? = null
    var frame: StackFrame = continuation
    // The walk stops at a ScopeFrame, at a frame with no caller, or at the first
    // UndispatchedFrame; the starting continuation itself is only tested against ScopeFrame, never
    // against UndispatchedFrame.
    while (frame !is ScopeFrame) {
        frame = frame.callerFrame ?: break
        if (frame is UndispatchedFrame) {
            undispatched = frame
            break
        }
    }
    undispatched?.saveThreadContext(context, oldValue)
    return undispatched
}

/**
 * Returns a JobImpl created with a null parent.
 */
fun newEmptyBuffer() = JobNode(null)

/**
 * Writes the metadata that readHeaders reads back: status code, request millis, response millis
 * and the number of header lines, each as decimal text on its own line, then one name:value line
 * per header value. Byte 10 is the line feed ending every line. Example: code 200 with headers
 * {a=[1, 2]} writes 200, the two times, 2, a:1 and a:2 as six lines.
 */
fun writeMetadata(response: NetworkResponse, sink: ByteSink) {
    sink.writeDecimal(response.code.toLong())
    sink.writeByte(10)
    sink.writeDecimal(response.requestMillis)
    sink.writeByte(10)
    sink.writeDecimal(response.responseMillis)
    sink.writeByte(10)
    // Counts values rather than names, because a name with several values writes one line per
    // value, and readHeaders reads exactly this many lines.
    var headerCount = 0
    for ((_, values) in response.headers.byName) {
        headerCount += values.size
    }
    sink.writeDecimal(headerCount.toLong())
    sink.writeByte(10)
    for (entry in response.headers.byName) {
        for (value in entry.value) {
            sink.writeUtf8(entry.key)
            sink.writeUtf8(":")
            sink.writeUtf8(value)
            sink.writeByte(10)
        }
    }
}

/**
 * Shows a 48 by 48 icon button that starts a picker with PickContract(1) and hands the result,
 * with the current context, to IndexedAction(6, context, onFileReady). The launcher comes from
 * rememberImagePicker, and the click action is remembered against that launcher, so it only
 * changes when the launcher object does.
 */
fun ImagePickerButton(
    changed: Int,
    composer: UiComposer,
    onFileReady: (String) -> Unit,
    modifier: Modifier2
) {
    composer.startRestartGroup(738800816)
    // Or-ing 6 fills the lowest parameter field (bits 1 to 3) so it needs no comparison; the
    // onFileReady field (bits 4 to 6) gets 32 when the argument differs and 16 when it matches.
    var dirty = changed or 6
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composer.changedInstance(onFileReady)) 32 else 16)
    }
    val appliedModifier: Modifier2
    // 19 selects bit 0 plus bits 1 and 4; 18 holds when bit 0 (forced recomposition) is clear and
    // both fields carry their low bit, which the onFileReady field only has when it matched (16),
    // so a skipping composer skips the body.
    if ((dirty and 19) == 18 && composer.isSkipping()) {
        composer.skipToGroupEnd()
        appliedModifier = modifier
    } else {
        appliedModifier = EmptyModifier.instance
        val context = composer.consume(LocalContext) as Context
        val contract = PickContract(1)
        composer.startGroup(-1633490746)
        // The onFileReady field equals 32 only when the argument differed, so the callback is
        // rebuilt then, or when the context instance changes.
        val callbackChanged = ((dirty and 112) == 32) or composer.changedInstance(context)
        var callbackValue = composer.rememberedValue()
        val empty = ComposerValues.empty
        if (callbackChanged || callbackValue === empty) {
            callbackValue = IndexedAction(6, context, onFileReady)
            composer.updateRememberedValue(callbackValue)
        }
        val callback = callbackValue as (Any?) -> Unit
        composer.endGroup(false)
        val launcher = rememberImagePicker(contract, callback, composer, 0)
        composer.startGroup(5004770)
        val launcherChanged = composer.changedInstance(launcher)
        var launchValue = composer.rememberedValue()
        if (launcherChanged || launchValue === empty) {
            // LaunchPicker(launcher, 0) is the first argument to iconButton; it is rebuilt only
            // when the launcher instance changes, which rememberImagePicker keeps stable.
            launchValue = LaunchPicker(launcher, 0)
            composer.updateRememberedValue(launchValue)
        }
        val iconPainter = launchValue as ValueSupplier
        composer.endGroup(false)
        UiSupport.iconButton(
            iconPainter,
            SizeModifiers.n(
                appliedModifier,
                48f,
                48f,
                0.0f,
                12
            ),
            false,
            null,
            null,
            ButtonContents.pickIcon,
            composer,
            196608,
            28
        )
    }
    // A non-null restart scope re-invokes the composable with the same arguments when state read
    // inside it changes.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(PickButtonRestart(appliedModifier, onFileReady, changed, 0))
    }
}

fun ImageGridDialog(
    imagePaths: ImagePaths,
    startIndex: Int,
    onClose: ValueSupplier,
    composer: UiComposer,
    changed: Int
) {
    composer.startRestartGroup(-397883585)
    // Each parameter has a 3-bit field: bits 1 to 3 for imagePaths, 4 to 6 for startIndex, 7 to 9
    // for onClose; within a field, 4, 32 or 256 means the argument differs and 2, 16 or 128 means
    // it matches.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changedInstance(imagePaths)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composer.changedInt(startIndex)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClose)) 256 else 128)
    }
    // 147 masks bit 0 and each field's low bit; 146 is the all-matched, not-forced pattern that
    // allows skipping.
    if ((dirty and 147) == 146 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val context = composer.consume(LocalContext) as Context
        val empty = ComposerValues.empty
        var scopeValue = composer.rememberedValue()
        if (scopeValue === empty) {
            scopeValue = ResultContract.rememberScope(composer)
            composer.updateRememberedValue(scopeValue)
        }
        val scope = scopeValue as ScopeHandle
        val car = imagePaths as PathList
        val lastIndex = car.itemCount() - 1
        // Clamps the start page into the list: startIndex 7 with three paths gives 2, -1 gives 0,
        // and an empty list gives 0 because the upper bound is raised to 0 when lastIndex is -1.
        val initialPage = startIndex.coerceIn(0, if (lastIndex < 0) 0 else lastIndex)
        // A bound reference to imagePaths' size() is used rather than a number, so the size is
        // read when the reference is called, not captured now.
        val listSize = CallableRef(0, 1, List::class.java, imagePaths, "size", "size()I")
        val stateChanged = composer.changedInt(initialPage) or composer.changedFloat(0.0f) or composer.changed(listSize)
        var stateInit = composer.rememberedValue()
        if (stateChanged || stateInit === empty) {
            stateInit = PagerModelInit(initialPage, 0.0f, listSize)
            composer.updateRememberedValue(stateInit)
        }
        val state = Saveables.rememberSaveable(
            arrayOfNulls<Any>(0),
            PagerModel.saver,
            stateInit as ValueSupplier,
            composer,
            0,
            4
        ) as PagerModel
        // Written on every composition, so a state restored by rememberSaveable also gets the
        // current size reference.
        state.pageCountState.setValue(listSize)
        composer.startGroup(1849434622)
        var deleteModeValue = composer.rememberedValue()
        if (deleteModeValue === empty) {
            deleteModeValue = StateSupport.newState(false)
            composer.updateRememberedValue(deleteModeValue)
        }
        val showDeleteIcons = deleteModeValue as StateValue
        var pathValue = GroupSupport.nextRemembered(composer, false, 1849434622)
        if (pathValue === empty) {
            pathValue = StateSupport.newState(null)
            composer.updateRememberedValue(pathValue)
        }
        val deletePickerImagePath = pathValue as StateValue
        composer.endGroup(false)
        val contract = ContentContract("image/*")
        composer.startGroup(-1746271574)
        val callbackChanged = composer.changedInstance(scope) or composer.changedInstance(context)
        var callbackValue = composer.rememberedValue()
        if (callbackChanged || callbackValue === empty) {
            callbackValue = AddImageCallback(scope, deletePickerImagePath, context, 5, false)
            composer.updateRememberedValue(callbackValue)
        }
        val callback = callbackValue as (Any?) -> Unit
        composer.endGroup(false)
        val pickerLauncher = rememberImagePicker(contract, callback, composer, 0)
        composer.startGroup(-113993382)
        // With nothing to show, the close effect is launched and the function returns early; it
        // first closes the open group and the restart group and registers the restart lambda,
        // because returning with groups still open would unbalance the composer.
        if (car.isEmpty()) {
            composer.startGroup(5004770)
            // True only when the onClose field reports a differing argument (256), so a new
            // onClose gets a new close effect.
            val closeChanged = (dirty and 896) == 256
            var closeValue = composer.rememberedValue()
            if (closeChanged || closeValue === empty) {
                closeValue = CloseWhenEmpty(onClose, null)
                composer.updateRememberedValue(closeValue)
            }
            val closeEffect = closeValue as (Any?, Any?) -> Any?
            composer.endGroup(false)
            ResultContract.launchEffect(composer, closeEffect, Unit)
            composer.endGroup(false)
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(ImageDialogRestart(imagePaths, startIndex, onClose, changed, 0))
            }
            return
        }
        composer.endGroup(false)
        composer.startGroup(-113987609)
        // The confirmation dialog is composed only while the remembered boolean state is true; its
        // dismiss action is remembered once, since it only captures that state.
        if (showDeleteIcons.value as Boolean) {
            composer.startGroup(5004770)
            var dismissValue = composer.rememberedValue()
            if (dismissValue === empty) {
                dismissValue = HideDialog(showDeleteIcons, 11)
                composer.updateRememberedValue(dismissValue)
            }
            val dismiss = dismissValue as ValueSupplier
            composer.endGroup(false)
            Dialogs.alertDialog(
                dismiss,
                ComposableLambdas.remember(
                    -1000503179,
                    DialogBody(
                        scope,
                        state,
                        imagePaths,
                        pickerLauncher,
                        showDeleteIcons,
                        deletePickerImagePath,
                        context
                    ),
                    composer
                ),
                null,
                ComposableLambdas.remember(
                    446077687,
                    DialogDismissButton(showDeleteIcons, 1),
                    composer
                ),
                null,
                DeleteDialogTexts.title,
                DeleteDialogTexts.text,
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composer,
                1772598,
                0,
                16276
            )
        }
        composer.endGroup(false)
        // (dirty shr 6) and 14 moves the onClose field from bits 7 to 9 down to bits 1 to 3, the
        // callee's first field; for example a differing onClose, 256, becomes 4. 432 sets the next
        // two fields to 6 each.
        ViewerScaffold.show(
            onClose,
            SlotVariant(3),
            ComposableLambdas.remember(
                324611656,
                ViewerContent(
                    state,
                    imagePaths,
                    context,
                    onClose,
                    showDeleteIcons,
                    1
                ),
                composer
            ),
            composer,
            ((dirty shr 6) and 14) or 432,
            0
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ImageDialogRestart(imagePaths, startIndex, onClose, changed, 1))
    }
}

/**
 * Shows a dialog for joining a channel by name, with password, error-message, loading and
 * name-error values held in remembered state and the name text in rememberSaveable. A keyed effect
 * runs ValidateChannelName whenever the name text changes, writing into the name-error state. The
 * join button receives the submit and join callbacks, the name state, the regex, the error message
 * and the password; the body receives the name state, channelName, onAction and the error, loading
 * and password states.
 */
fun JoinChannelDialog(
    onJoinChannel: (Any?, Any?) -> Unit,
    onDismiss: ValueSupplier,
    channelName: String?,
    onAction: ValueSupplier,
    onSubmit: (Any?, Any?) -> Unit,
    composer: UiComposer,
    changed: Int
) {
    composer.startRestartGroup(57481647)
    // Fields of 3 bits per parameter in order: onJoinChannel bits 1 to 3, onDismiss 4 to 6,
    // channelName 7 to 9, onAction 10 to 12, onSubmit 13 to 15; 9363 masks bit 0 and each field's
    // low bit, and 9362 is the all-matched pattern.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changedInstance(onJoinChannel)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composer.changedInstance(onDismiss)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composer.changed(channelName)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (composer.changedInstance(onAction)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composer.changedInstance(onSubmit)) 16384 else 8192)
    }
    if ((dirty and 9363) == 9362 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val empty = ComposerValues.empty
        val scope = composer.consume(PaletteLocals.current) as Palette
        composer.startGroup(1849434622)
        var initValue = composer.rememberedValue()
        if (initValue === empty) {
            initValue = EmptyTextInit(0)
            composer.updateRememberedValue(initValue)
        }
        val textInit = initValue as ValueSupplier
        composer.endGroup(false)
        val pickerState = Saveables.rememberSaveable(
            arrayOfNulls<Any>(0),
            null,
            textInit,
            composer,
            3072,
            6
        ) as StateValue
        composer.startGroup(1849434622)
        var errorValue = composer.rememberedValue()
        if (errorValue === empty) {
            errorValue = StateSupport.newState("")
            composer.updateRememberedValue(errorValue)
        }
        val errorMsg = errorValue as StateValue
        var loadingValue = GroupSupport.nextRemembered(composer, false, 1849434622)
        if (loadingValue === empty) {
            loadingValue = StateSupport.newState(false)
            composer.updateRememberedValue(loadingValue)
        }
        val isLoading = loadingValue as StateValue
        var nameErrorValue = GroupSupport.nextRemembered(composer, false, 1849434622)
        if (nameErrorValue === empty) {
            nameErrorValue = StateSupport.newState(null)
            composer.updateRememberedValue(nameErrorValue)
        }
        val nameError = nameErrorValue as StateValue
        var patternValue = GroupSupport.nextRemembered(composer, false, 1849434622)
        if (patternValue === empty) {
            // Matches a whole name of one or more Unicode letters, digits, underscores or hyphens:
            // "team_1-a" passes, while "a b", "a.b" and the empty string fail. Remembered, so the
            // pattern is compiled once.
            patternValue = NamePattern("^[\\p{L}\\p{N}_-]+$")
            composer.updateRememberedValue(patternValue)
        }
        val regex = patternValue as NamePattern
        var passwordValue = GroupSupport.nextRemembered(composer, false, 1849434622)
        if (passwordValue === empty) {
            // The optional password (ScreenLambda.CHANNEL_PASSWORD_OPTIONAL) the join hands on.
            passwordValue = StateSupport.newState("")
            composer.updateRememberedValue(passwordValue)
        }
        val password = passwordValue as StateValue
        composer.endGroup(false)
        val dialogColor = scope.dialogColor
        // (dirty shr 3) and 14 moves the onDismiss field (bits 4 to 6) into the first parameter
        // field of alertDialog, whose first argument is onDismiss; for example 32 becomes 4.
        Dialogs.alertDialog(
            onDismiss,
            ComposableLambdas.remember(
                2084138999,
                JoinButton(onSubmit, pickerState, regex, onJoinChannel, errorMsg, scope, password),
                composer
            ),
            null,
            ComposableLambdas.remember(
                678947321,
                CancelButton(
                    onDismiss,
                    scope,
                    1
                ),
                composer
            ),
            null,
            ComposableLambdas.remember(
                -726244357,
                DialogTitle(
                    scope,
                    7
                ),
                composer
            ),
            ComposableLambdas.remember(
                -1428840196,
                DialogBody(
                    scope,
                    pickerState,
                    channelName,
                    onAction,
                    nameError,
                    errorMsg,
                    isLoading,
                    password
                ),
                composer
            ),
            null,
            dialogColor,
            0L,
            0L,
            0L,
            8.0f,
            null,
            composer,
            ((dirty shr 3) and 14) or 1772592,
            384,
            11924
        )
        // 32 is passed as the format argument of the too-long message; both messages are read
        // during composition and compared below, so changed message text rebuilds the validator.
        val maxLenErr = StringResources.formatString(
            R.string.channel_name_too_long_error,
            arrayOf<Any>(32),
            composer
        )
        val validCharsErr = StringResources.getString(
            R.string.channel_name_invalid_error,
            composer
        )
        val currentName = pickerState.value as String
        composer.startGroup(-1224400529)
        // Non-short-circuit or again, so each changed call consumes its slot.
        val validationChanged = composer.changed(pickerState) or composer.changed(maxLenErr) or
            composer.changedInstance(regex) or composer.changed(validCharsErr)
        var validationValue = composer.rememberedValue()
        if (validationChanged || validationValue === empty) {
            validationValue = ValidateChannelName(
                maxLenErr,
                regex,
                validCharsErr,
                pickerState,
                nameError,
                null
            )
            composer.updateRememberedValue(validationValue)
        }
        val validation = validationValue as (Any?, Any?) -> Any?
        composer.endGroup(false)
        // Keyed on the current name text, so a new key launches the validation again with the
        // latest value.
        ResultContract.launchEffect(composer, validation, currentName)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(JoinDialogRestart(onJoinChannel, onDismiss, channelName, onAction, onSubmit, changed))
    }
}

/**
 * Returns an unlocked MutexImpl, since its argument is the initial locked flag.
 */
fun newDisabledFlag() = FlagState(false)

/**
 * Resolves an alignment line's position for a placeable through its child. A value already cached
 * in alignmentData wins; otherwise the child's own line position, if specified, is offset by the
 * child's placement after a relayout with shallow placing turned on for both nodes. Int.MIN_VALUE,
 * Compose's unspecified alignment value, is returned when neither yields a position.
 */
fun getAlignmentLine(node: LayoutNodeRef, line: PropertyKey): Int {
    val child = node.child()
    if (child == null) {
        Errors.fail("Child of $node cannot be null when calculating alignment line")
    }
    val containsKey = node.alignmentData().lines().containsKey(line)
    // Stays Int.MIN_VALUE when the cached entry is null or the child lacks the line.
    var position = Int.MIN_VALUE
    if (containsKey) {
        val value = node.alignmentData().lines().get(line) as Int?
        if (value != null) {
            position = value
        }
    } else {
        val linePosition = child!!.alignmentOf(line)
        if (linePosition != Int.MIN_VALUE) {
            // Shallow placing is enabled on both nodes only around relayout and cleared right
            // after, so later passes place normally.
            child.forAlignment = true
            node.childForAlignment = true
            node.relayout()
            child.forAlignment = false
            node.childForAlignment = false
            // A horizontal line is a y coordinate, so the low 32 bits (y) are added; a vertical
            // line takes the high 32 bits (x). Example: a child at x 10, y 20 with a horizontal
            // line at 5 gives 25.
            position = linePosition + (
                if (line is HorizontalAlignmentLine) {
                    child.position() and 0xffffffffL
                } else {
                    child.position() shr 32
                }.toInt()
            )
        }
    }
    return position
}

/**
 * Runs SaveToGalleryTask with the context, uri and display name on the IO dispatcher, then the
 * saved notice on the main dispatcher. Any exception from either step, including one from the
 * success notice, is logged with its message and leads to the failure notice on the main
 * dispatcher; the exception is not rethrown.
 */
suspend fun saveImageToGallery(context: Context, displayName: String, uri: Uri) {
    val result = runCatching {
        CoroutineRunner.withContext(IoDispatcher.instance, SaveToGalleryTask(null, context, uri, displayName))
        CoroutineRunner.withContext(MainDispatcher.instance, NotifySaved(context, null))
        Unit
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        LogText.concat("Failed to save image: ", error.message, "msg")
        CoroutineRunner.withContext(MainDispatcher.instance, NotifySaveFailed(context, null))
    }
}

/**
 * Parses the format written by writeMetadata into a NetworkResponse whose two trailing fields are
 * null. Each readLine call consumes one line; a non-numeric code, time or count throws
 * NumberFormatException, and a header line without a colon throws IllegalArgumentException. Names
 * are trimmed and lowercased with Locale.ROOT and values for the same name are gathered in order,
 * so map keys can differ from what was written.
 */
fun readHeaders(source: LineSource): NetworkResponse {
    val code = Integer.parseInt(source.readLine(Long.MAX_VALUE))
    val requestMillis = java.lang.Long.parseLong(source.readLine(Long.MAX_VALUE))
    val responseMillis = java.lang.Long.parseLong(source.readLine(Long.MAX_VALUE))
    val map = LinkedHashMap<String, MutableList<String>>()
    val headerCount = Integer.parseInt(source.readLine(Long.MAX_VALUE))
    for (i in 0 until headerCount) {
        val line = source.readLine(Long.MAX_VALUE)
        // Splits at the first colon only, so "x-a:b:c" yields name x-a and value b:c; the value
        // keeps any spaces after the colon.
        val index = line.indexOf(':')
        if (index == -1) {
            throw IllegalArgumentException(("Unexpected header: $line").toString())
        }
        val name = line.substring(0, index).trim()
        val value = line.substring(index + 1)
        map.getOrPut(name.lowercase(Locale.ROOT)) { ArrayList<String>() }.add(value)
    }
    return NetworkResponse(code, requestMillis, responseMillis, HeaderMap(MapCopies.immutable(map)), null, null)
}

/**
 * The prefs live in device-protected storage, so they can be opened before the user first unlocks
 * the device, unlike the default credential-protected storage.
 */
fun openDeviceProtectedPrefs(context: Context, name: String): SharedPreferences {
    val deviceProtectedContext = context.createDeviceProtectedStorageContext()
    return deviceProtectedContext.getSharedPreferences(name, Context.MODE_PRIVATE)
}

fun isEnabled() = FeatureFlags.enabled

/**
 * Picks the MIME type from the file name's extension, ignoring case: photo.PNG gives image/png,
 * a.webp gives image/webp, and anything else, such as a.gif or a name with no extension, gives
 * image/jpeg. SaveToFileTask then runs on the IO dispatcher and a notice on the main one; any
 * exception is logged and ends in the failure notice without being rethrown.
 */
suspend fun saveImageToFile(context: Context, path: String) {
    val result = runCatching {
        val name = File(path).name
        val mimeType = when {
            name.endsWith(".png", true) -> "image/png"
            name.endsWith(".webp", true) -> "image/webp"
            else -> "image/jpeg"
        }
        CoroutineRunner.withContext(IoDispatcher.instance, SaveToFileTask(context, name, mimeType, path, null))
        CoroutineRunner.withContext(MainDispatcher.instance, NotifyFileSaved(context, null))
        Unit
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        LogText.concat("Failed to save image: ", error.message, "msg")
        CoroutineRunner.withContext(MainDispatcher.instance, NotifyFileSaveFailed(context, null))
    }
}

/**
 * Compares byteCount bytes of a from aOffset with b from bOffset and returns false at the first
 * mismatch; a byteCount of 0 or less returns true. Callers must keep both ranges within their
 * arrays, or the read throws ArrayIndexOutOfBoundsException.
 */
fun regionMatches(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
    for (index in 0 until byteCount) {
        if (a[index + aOffset] != b[index + bOffset]) {
            return false
        }
    }
    return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // offset or byteCount is negative exactly when either one is, since the sign bit survives the
    // or; size - offset < byteCount avoids the overflow that offset + byteCount could hit.
    // Example: size 10, offset 4, byteCount 7 throws because 6 < 7, while offset 10 with byteCount
    // 0 passes.
    if (offset or byteCount < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * Deletes the files in the device-protected shared_prefs directory whose names start with any
 * prefix or end with any suffix, and returns how many deletions succeeded. No exception escapes: a
 * failing storage context or listing returns the count so far, a failed delete is skipped, and
 * empty pattern lists match nothing, giving 0.
 */
fun deleteMatchingPrefsFiles(
    context: Context,
    prefixPatterns: List<String>,
    suffixPatterns: List<String>
): Int {
    var count = 0
    try {
        val deviceProtectedContext = context.createDeviceProtectedStorageContext()
        val prefsDir = File(deviceProtectedContext.dataDir, "shared_prefs")
        if (prefsDir.exists() && prefsDir.isDirectory) {
            // listFiles returns null on an I/O error, which also yields 0.
            val files = prefsDir.listFiles()
            if (files != null) {
                for (file in files) {
                    try {
                        val matchesPrefix = prefixPatterns.any { prefix -> file.name.startsWith(prefix) }
                        val matchesSuffix = suffixPatterns.any { suffix -> file.name.endsWith(suffix) }
                        if (matchesPrefix || matchesSuffix) {
                            try {
                                // A delete returning false, for example for a file already gone,
                                // is not counted.
                                if (file.delete()) {
                                    count++
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                        // Stops at the first file that cannot be inspected.
                        break
                    }
                }
            }
        }
    } catch (e: Exception) {
    }
    return count
}

/**
 * Remembers a boolean state and launches CollectEvents from the interaction source into it, keyed
 * on the source; the same state object is returned on every recomposition.
 */
fun rememberEffectState(source: Emitter, composer: UiComposer, changed: Int): StateValue {
    var stateValue = composer.rememberedValue()
    val empty = ComposerValues.empty
    if (stateValue === empty) {
        stateValue = StateSupport.newState(false)
        composer.updateRememberedValue(stateValue)
    }
    val focused = stateValue as StateValue
    // Reads the source's field, bits 1 to 3 of changed: 0 (unknown) xor 6 is 6, above 4, so the
    // composer is asked; 4 (differs) gives true through the second test; 2 (same) and 6 (static)
    // give false without asking. A true result rebuilds the collector.
    val hasChanged = ((changed and 14) xor 6) > 4 && composer.changed(source) || (changed and 6) == 4
    var effectValue = composer.rememberedValue()
    if (hasChanged || effectValue === empty) {
        effectValue = CollectEvents(source, focused, null)
        composer.updateRememberedValue(effectValue)
    }
    ResultContract.launchEffect(composer, effectValue as (Any?, Any?) -> Any?, source)
    return focused
}

/**
 * Inclusive on all four edges: for a rect from (0, 0) to (10, 10), the point (10, 10) counts as
 * inside and (10.01, 5) does not.
 */
fun containsPoint(rect: OffsetRect, x: Float, y: Float): Boolean {
    val left = rect.left
    return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
}

/**
 * Writes the eight 4-bit digits of value, most significant first, through HexDigits.chars, then
 * drops leading characters equal to '0'. Zero returns "0" before the table is read; negative
 * values are handled by the masks, since each shifted value is cut to its low four bits.
 */
fun toHexString(value: Int): String {
    if (value == 0) {
        return "0"
    }
    val array = CharArray(8)
    HexDigits.chars.let {
        array[0] = it[(value shr 28) and 0xF]
        array[1] = it[(value shr 24) and 0xF]
        array[2] = it[(value shr 20) and 0xF]
        array[3] = it[(value shr 16) and 0xF]
        array[4] = it[(value shr 12) and 0xF]
        array[5] = it[(value shr 8) and 0xF]
        array[6] = it[(value shr 4) and 0xF]
        array[7] = it[value and 0xF]
    }
    var firstNonZero = 0
    while (firstNonZero < 8 && array[firstNonZero] == '0') {
        firstNonZero++
    }
    RangeChecks.check(firstNonZero, 8, 8)
    return String(array, firstNonZero, 8 - firstNonZero)
}

/**
 * Turns a packed range, start in the high 32 bits and end in the low 32, into edit commands: the
 * selection collapses to the range's end and DeleteSurroundingTextCommand removes the range's
 * length before it. With adjust, the range first grows over space characters on one side,
 * backwards from the start when a space precedes a word or punctuation character, else forwards
 * from the end when a space follows one. Both commands go to sink as one batch.
 */
fun applyHandwritingSelection(
    range: Long,
    buffer: EditBuffer,
    adjust: Boolean,
    sink: CommandSink
) {
    var adjustedRange = range
    if (adjust) {
        // Widens the range over neighbouring space characters next to a word or punctuation.
        var start = (adjustedRange shr 32).toInt()
        var end = (adjustedRange and 0xffffffffL).toInt()
        // A line feed, code point 10, is used as the neighbour when the range touches either end
        // of the text.
        var after = 10
        var codePointBefore = if (start > 0) {
            Character.codePointBefore(buffer, start)
        } else {
            10
        }
        if (end < buffer.text.length) {
            after = Character.codePointAt(buffer, end)
        }
        if (UiSupport.isSpaceChar(codePointBefore) && (UiSupport.isWordChar(after) || UiSupport.isPunctuationChar(after))) {
            do {
                start -= Character.charCount(codePointBefore)
                // Reaching the start of the text ends the backward widening.
                if (start == 0) {
                    break
                }
                codePointBefore = Character.codePointBefore(buffer, start)
            } while (UiSupport.isSpaceChar(codePointBefore))
            adjustedRange = StateSupport.packRange(start, end)
        } else if (UiSupport.isSpaceChar(after) && (UiSupport.isWordChar(codePointBefore) || UiSupport.isPunctuationChar(codePointBefore))) {
            while (true) {
                end += Character.charCount(after)
                // At the end of the text the loop stops without reading past it.
                if (end != buffer.text.length) {
                    after = Character.codePointAt(buffer, end)
                    if (UiSupport.isSpaceChar(after)) {
                        continue
                    }
                }
                adjustedRange = StateSupport.packRange(start, end)
                break
            }
        }
    }
    // Example: a widened range with start 2 and end 6 puts the cursor at 6, and the range's length
    // is then deleted before it.
    val cursor = (0xffffffffL and adjustedRange).toInt()
    val selection = SetSelection(cursor, cursor)
    val length = TextRanges.length(adjustedRange)
    val commands = arrayOf<EditCommand>(selection, DeleteSurrounding(length, 0))
    sink.invoke(CommandBatch(commands))
}

/**
 * getSystemService may return null, which counts as locked.
 */
fun isUserUnlocked(context: Context): Boolean {
    val userManager = context.getSystemService(UserManager::class.java)
    return userManager != null && userManager.isUserUnlocked
}

/**
 * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE and Long.MAX_VALUE: 1500
 * milliseconds to seconds gives 1.
 */
fun convertDuration(value: Long, sourceUnit: DurationUnitRef, targetUnit: DurationUnitRef): Long {
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}

/**
 * Same computation as convertDuration.
 */
fun convertTimeUnit(value: Long, sourceUnit: DurationUnitRef, targetUnit: DurationUnitRef): Long {
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}

/**
 * Paints each paragraph of the MultiParagraph at the current origin, then moves the canvas down by
 * that paragraph's height so the next one starts below it. The canvas stays translated by the sum
 * of all heights afterwards.
 */
fun drawChildren(
    index: Index,
    canvas: DrawingCanvas,
    brush: FillBrush,
    alpha: Float,
    shadow: ShadowStyle,
    decoration: Spec,
    drawStyle: StrokeStyle,
    blendMode: Int
) {
    val infos = index.paragraphs
    val count = infos.size
    for (position in 0 until count) {
        val info = infos[position] as ParagraphInfo
        info.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode)
        canvas.translate(0.0f, info.paragraph.height())
    }
}

// Shift needed when an ellipsized right-to-left line extends past the layout width.
fun rtlEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float {
    // Worked example with start alignment: width 100, line right 120, ellipsis x 110 and an
    // ellipsis glyph 8 wide give tail 10, ellipsisWidth 18, lineOffset -20 and target 82, so -102
    // is returned; centred, the target is 41 and the result -61. Lines without ellipsis,
    // left-to-right lines and lines within the width give 0.
    if (layout.getEllipsisCount(line) > 0) {
        val paragraphDirection = layout.getParagraphDirection(line)
        if (paragraphDirection == -1 && layout.width < layout.getLineRight(line)) {
            val lineStart = layout.getLineStart(line)
            val ellipsisX = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
            val tail = layout.getLineRight(line) - ellipsisX
            val ellipsisWidth = paint.measureText("\u2026") + tail
            val lineOffset: Float
            val target: Float
            when (layout.getParagraphAlignment(line)) {
                Layout.Alignment.ALIGN_CENTER -> {
                    lineOffset = layout.width - layout.getLineRight(line)
                    target = (layout.width - ellipsisWidth) / 2.0f
                }
                else -> {
                    lineOffset = layout.width - layout.getLineRight(line)
                    target = layout.width - ellipsisWidth
                }
            }
            return lineOffset - target
        }
    }
    return 0.0f
}

fun enumEntriesOf(entries: Array<Enum<*>>): EnumEntryList = EnumEntryList(entries)

// Shift needed when an ellipsized left-to-right line starts before the layout's left edge.
fun ltrEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float {
    // Example: line left -20, ellipsis x 60 and an ellipsis glyph 8 wide give head 80 and
    // ellipsisWidth 88; in a width of 100 the target is 12 and the result 32, or 26 when centred.
    // Other lines return 0.
    val lineLeft = layout.getLineLeft(line)
    if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
        val lineStart = layout.getLineStart(line)
        val head = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
        val ellipsisWidth = paint.measureText("\u2026") + head
        val shift: Float
        val target: Float
        when (layout.getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> {
                shift = Math.abs(lineLeft)
                target = (layout.width - ellipsisWidth) / 2.0f
            }
            else -> {
                shift = Math.abs(lineLeft)
                target = layout.width - ellipsisWidth
            }
        }
        return target + shift
    }
    return 0.0f
}

fun intsEqual(first: Int, second: Int): Boolean {
    return first == second
}

/**
 * Updates the thread-local state of the thread context elements in context and returns what
 * restoreThreadContext needs later. A null countOrElement is first computed by
 * threadContextElements; 0 returns noThreadElementsSentinel, another Int folds all elements into a
 * ThreadState, and any other value is treated as the single ThreadElement to update.
 */
fun updateThreadContext(context: ContextChain, countOrElement: Any?): Any? {
    var value = countOrElement
    if (value == null) {
        value = threadContextElements(context)
    }
    return if (value === 0) {
        noThreadElementsSentinel
    } else if (value is Int) {
        context.fold(ThreadState(value, context), updateElements)
    } else {
        (value as ThreadElement).updateState(context)
    }
}

/**
 * Combines the scope's context with context, copying copyable elements as for a new coroutine, and
 * adds Dispatching.defaultDispatcher when the result has no continuation interceptor. Example: a
 * scope with only a Job plus an empty context gains the default dispatcher, while a context
 * carrying any dispatcher is returned as merged.
 */
fun newCoroutineContext(scope: ScopeHandle, context: ContextChain): ContextChain {
    val combined = mergeContexts(scope.coroutineContext, context, true)
    val defaultDispatcher = Dispatching.defaultDispatcher
    return if (combined === defaultDispatcher || combined.get(InterceptorKey.instance) != null) combined else combined.plus(defaultDispatcher)
}

/**
 * Commits the gesture's fallback text with cursor position 1, after the inserted text, and returns
 * 5; with no fallback text it sends nothing and returns 3.
 */
fun handleHandwritingFallback(gesture: HandwritingGesture, sink: CommandSink): Int {
    val fallbackText = gesture.fallbackText
    if (fallbackText == null) {
        return 3
    }
    sink.invoke(CommitText(fallbackText, 1))
    return 5
}

// Follows the next links, creating missing segments, until one with at least the given id
// that is not removed is reached.
fun seekSegment(start: ListSegment, id: Long, createNewSegment: (Any?, Any?) -> Any?): Any {
    var current = start
    while (current.id < id || current.isRemoved()) {
        val nextValue = LinkedNode.nextUpdater.get(current)
        // A closed next link ends the search with closedSentinel instead of a segment.
        if (nextValue === closedSentinel) {
            return closedSentinel
        }
        var next = nextValue as ListSegment?
        if (next == null) {
            // A new segment takes the next id, with current passed as its predecessor.
            val created = createNewSegment(current.id + 1L, current) as ListSegment
            var installed = false
            do {
                // Only a null next is replaced; if another thread links its own segment first, the
                // loop exits with installed false and the outer loop reads that segment instead.
                if (LinkedNode.nextUpdater.compareAndSet(current, null, created)) {
                    // Once a successor is linked, a current segment already marked removed is
                    // unlinked with remove().
                    if (current.isRemoved()) {
                        current.remove()
                    }
                    installed = true
                    break
                }
            } while (LinkedNode.nextUpdater.get(current) == null)
            if (!installed) {
                continue
            }
            next = created
        }
        current = next
    }
    return current
}

/**
 * Undoes updateThreadContext using the state it returned. Several elements are restored in reverse
 * order of their update; a single element is looked up again with the findElement fold and given
 * oldState; the sentinel means nothing was changed.
 */
fun restoreThreadContext(context: ContextChain, oldState: Any?) {
    if (oldState === noThreadElementsSentinel) {
        return
    }
    if (oldState is ThreadState) {
        val elements = oldState.elements
        for (index in elements.indices.reversed()) {
            val element = elements[index]!!
            element.restoreThreadContext(context, oldState.values[index])
        }
        return
    }
    val element = context.fold(null, findElement) as ThreadElement
    element.restoreThreadContext(context, oldState)
}

fun threadContextElements(context: ContextChain): Any {
    return context.fold(0, countElements)!!
}

/**
 * Merges two contexts for coroutine creation. When neither fold reports a copyable element, the
 * result is original + appended, where appended's elements replace ones with the same key.
 */
fun mergeContexts(original: ContextChain, appended: ContextChain, isNewCoroutine: Boolean): ContextChain {
    val hasCopyableOriginal = original.fold(false, FoldStep(5)) as Boolean
    val hasCopyableAppended = appended.fold(false, FoldStep(5)) as Boolean
    if (!hasCopyableOriginal && !hasCopyableAppended) {
        return original.plus(appended)
    }
    val emptyContext = EmptyContextChain.instance
    // A copyable element of the original merges with the appended element of its key, which then
    // leaves the appended context; one with no match is copied only for a new coroutine.
    var leftover = appended
    val folded = original.fold(emptyContext as ContextChain) { result, element ->
        val newElement = if (element is CopyableThreadContextElement<*>) leftover[element.key] else null
        when {
            element !is CopyableThreadContextElement<*> -> result + element
            newElement == null -> result + if (isNewCoroutine) element.copyForChild() else element
            else -> (result + element.mergeForChild(newElement)).also { leftover = leftover.minusKey(element.key) }
        }
    }
    // Appended elements not merged above are added last, so they replace same-key elements of the
    // folded original.
    return folded.plus(
        if (hasCopyableAppended) leftover.fold(emptyContext, FoldStep(7)) as ContextChain else leftover
    )
}

fun getArrowBackIcon(): VectorIcon {
    // The material icon, built once and cached by material-icons.
    return Icons.AutoMirrored.Filled.ArrowBack
}

fun getBookmarkIcon(): VectorIcon {
    return Icons.Filled.Bookmark
}

fun getContentCopyIcon(): VectorIcon {
    return Icons.Filled.ContentCopy
}

// A field only: the icon getter of the same JVM name is the function above.
@JvmField
var arrowBackIcon: VectorIcon? = null
// A field only: the icon getter of the same JVM name is the function above.
@JvmField
var bookmarkIcon: VectorIcon? = null
var extraIcon: VectorIcon? = null
// A field only: the icon getter of the same JVM name is the function above.
@JvmField
var contentCopyIcon: VectorIcon? = null
var spareIcon: VectorIcon? = null
val emptyMarker = Placeholder()
/**
 * seekSegment returns this symbol when it finds it as a next link, and it is compared by identity.
 */
val closedSentinel = MarkerSymbol("CLOSED", 15)
@JvmField
val removedTaskSentinel = MarkerSymbol("REMOVED_TASK", 15)
val closedEmptySentinel = MarkerSymbol("CLOSED_EMPTY", 15)
val noOwnerSentinel = MarkerSymbol("NO_OWNER", 15)
val emptyStackTrace = arrayOf<StackTraceElement>()
/**
 * Returned by updateThreadContext when there are no elements; restoreThreadContext returns at once
 * on seeing it.
 */
val noThreadElementsSentinel = MarkerSymbol("NO_THREAD_ELEMENTS", 15)
/**
 * These three fold steps are used by threadContextElements, restoreThreadContext and
 * updateThreadContext, in that order.
 */
val countElements = FoldStep(17)
val findElement = FoldStep(18)
val updateElements = FoldStep(19)

// The alignment code reaches the child through a smart cast, which hides Compose's internal
// LookaheadCapablePlaceable from extension lookup, so these two take any receiver.
private var Any?.forAlignment: Boolean
    get() = (this as LayoutNodeRef).isShallowPlacing
    set(value) {
        (this as LayoutNodeRef).isShallowPlacing = value
    }

/** The packed IntOffset: x in the high 32 bits, y in the low 32 bits. */
private fun Any?.position(): Long = (this as LayoutNodeRef).position.packedValue
