@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE",
    "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE"
)

package unnamed

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditingBuffer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.withContext
import okio.BufferedSink
import okio.BufferedSource
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Names that MediaUtils.kt's merged fragments use for library types and calls (activity-compose's
// launcher, kotlinx-coroutines internals, okio, Compose text and layout internals), each handing
// on to the real library.

/** The remembered holder the managed launcher launches through (activity-compose). */
typealias LauncherHolder = ActivityResultLauncherHolder<Any?>

typealias FrameContinuation = Continuation<*>

typealias UndispatchedFrame = UndispatchedCoroutine<*>

typealias ScopeFrame = ScopeCoroutine<*>

/** Image file paths shown by the image dialog. */
typealias ImagePaths = List<String>

typealias PathList = List<String>

typealias StateValue = MutableState<Any?>

/** Receives the edit commands a handwriting gesture produces. */
typealias CommandSink = (EditCommand) -> Unit

typealias BufferChannel = kotlinx.coroutines.channels.BufferedChannel<Any?>

typealias DroppingChannel = kotlinx.coroutines.channels.ConflatedBufferedChannel<Any?>

typealias EnumEntryList = kotlin.enums.EnumEntries<*>

/** The entries list of an enum class from its values array (kotlin.enums.enumEntries). */
fun EnumEntryList(entries: Array<Enum<*>>): EnumEntryList = entriesOf<kotlin.time.DurationUnit>(entries)

// The array is only read through Enum, so any enum type stands for E here.
private fun <E : Enum<E>> entriesOf(entries: Array<*>): kotlin.enums.EnumEntries<E> = kotlin.enums.enumEntries(entries as Array<E>)

typealias ThreadElement = ThreadContextElement<Any?>

typealias Palette = ColorScheme

fun List<*>.itemCount(): Int = size

/** Channel.BUFFERED's capacity (64 unless kotlinx.coroutines.channels.defaultBuffer says otherwise). */
val Channel.Factory.bufferCapacity: Int get() = CHANNEL_DEFAULT_CAPACITY

val EmptyCoroutineContext.instance: CoroutineContext get() = this

val ContinuationInterceptor.Key.instance: CoroutineContext.Key<ContinuationInterceptor> get() = this

/** The dialog surface colour the app's dialogs use. */
val ColorScheme.dialogColor: Long get() = surface.value.toLong()

fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

val ActivityResultRegistryOwner.registry: ActivityResultRegistry get() = activityResultRegistry

// okio: the cache metadata is written and read as decimal lines.
fun BufferedSink.writeDecimal(value: Long): BufferedSink = writeDecimalLong(value)

/** A line ended by "\n" or "\r\n"; no line end within limit bytes throws EOFException. */
fun BufferedSource.readLine(limit: Long): String = readUtf8LineStrict(limit)

// LookaheadCapablePlaceable members under the names the alignment-line code uses.
fun LookaheadCapablePlaceable.child(): LookaheadCapablePlaceable? = child

fun LookaheadCapablePlaceable.alignmentData(): MeasureResult = measureResult

fun MeasureResult.lines(): Map<AlignmentLine, Int> = alignmentLines

// The child is reached through a smart cast, which hides an internal type from extension
// lookup: these take the public Placeable it extends, nullable as the declared child is.
fun Placeable?.alignmentOf(line: AlignmentLine): Int = (this as LookaheadCapablePlaceable).get(line)

var LookaheadCapablePlaceable.childForAlignment: Boolean
    get() = isPlacingForAlignment
    set(value) {
        isPlacingForAlignment = value
    }

fun LookaheadCapablePlaceable.relayout() = replace()

// MultiParagraph's paragraph list and Paragraph.paint with the blend mode as its raw int.
val MultiParagraph.paragraphs: List<Any> get() = paragraphInfoList

fun Paragraph.paint(
    canvas: Canvas,
    brush: Brush,
    alpha: Float,
    shadow: Shadow?,
    decoration: TextDecoration?,
    drawStyle: DrawStyle?,
    blendMode: Int
) = paint(canvas, brush, alpha, shadow, decoration, drawStyle, BlendMode(blendMode))

fun Paragraph.height(): Float = height

/** The handwriting gesture's edit commands applied as one. */
class CommandBatch(private val commands: Array<EditCommand>) : EditCommand {
    override fun applyTo(buffer: EditingBuffer) {
        for (command in commands) {
            command.applyTo(buffer)
        }
    }
}

/**
 * The thread-context elements of a context with their saved states, in fold order, so they can
 * be restored in reverse.
 */
class ThreadState(count: Int, @JvmField val context: CoroutineContext) {
    @JvmField
    val values: Array<Any?> = arrayOfNulls(count)

    @JvmField
    val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls(count)

    private var index = 0

    fun append(element: ThreadContextElement<*>, value: Any?) {
        values[index] = value
        elements[index++] = element as ThreadContextElement<Any?>
    }
}

/** A sentinel compared by identity; prints as <name>. */
class MarkerSymbol(@JvmField val symbol: String, kind: Int) {
    override fun toString(): String = "<$symbol>"
}

/** A marker instance compared by identity. */
class Placeholder

/**
 * A segment of a concurrent linked list: its id orders it in the list, and a removed segment is
 * skipped by seekSegment.
 */
abstract class ListSegment(@JvmField val id: Long, prev: ListSegment?) : LinkedNode(prev)

/**
 * The context folds of the coroutine-context code: 5 tells whether an element is copyable, 6 and 7
 * copy the copyable elements for a child, 17 counts the thread-context elements (or keeps the only
 * one), 18 finds the first one, 19 updates each one into a ThreadState.
 */
class FoldStep(private val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? = when (kind) {
        5 -> (acc as Boolean) || element is CopyableThreadContextElement<*>
        6, 7 -> (acc as CoroutineContext) +
            if (element is CopyableThreadContextElement<*>) element.copyForChild() else element
        17 -> if (element is ThreadContextElement<*>) {
            val count = acc as? Int ?: 1
            if (count == 0) element else count + 1
        } else {
            acc
        }
        18 -> acc ?: element as? ThreadContextElement<*>
        19 -> {
            val state = acc as ThreadState
            if (element is ThreadContextElement<*>) {
                state.append(element, element.updateThreadContext(state.context))
            }
            state
        }
        else -> throw IllegalStateException("No fold step $kind")
    }
}

object ComposerValues {
    /** The value rememberedValue returns for an empty slot. */
    @JvmStatic
    val empty: Any? get() = Composer.Empty
}

object GroupSupport {
    /** Closes the current group, opens the next one under key and reads its first slot. */
    @JvmStatic
    fun nextRemembered(composer: Composer, isNode: Boolean, key: Int): Any? {
        composer.endGroup(isNode)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}

object Dispatching {
    @JvmStatic
    val defaultDispatcher: CoroutineDispatcher get() = Dispatchers.Default

    object Io {
        @JvmStatic
        val instance: CoroutineDispatcher get() = Dispatchers.IO

        @JvmStatic
        val shared: CoroutineDispatcher get() = Dispatchers.IO
    }

    object Main {
        @JvmStatic
        val instance: CoroutineDispatcher get() = Dispatchers.Main
    }
}

object CoroutineRunner {
    /** Runs a coroutine body (a suspend lambda object) in context and returns its result. */
    @JvmStatic
    suspend fun withContext(context: CoroutineContext, block: Any): Any? =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)
}

object Errors {
    @JvmStatic
    fun fail(message: String) {
        throw IllegalStateException(message)
    }
}

object FeatureFlags {
    /** Off unless set at run time; nothing in the app sets it. */
    @JvmField
    var enabled: Boolean = false
}

object HexDigits {
    /** okio's lower-case hex digits. */
    @JvmField
    val chars: CharArray = okio.internal.HEX_DIGIT_CHARS
}

object RangeChecks {
    /** The bounds check of String(chars, start, end): 0 <= start <= end <= size. */
    @JvmStatic
    fun check(startIndex: Int, endIndex: Int, size: Int) {
        if (startIndex < 0 || endIndex > size) {
            throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
        }
        if (startIndex > endIndex) {
            throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
        }
    }
}

object TextRanges {
    /** TextRange.length of a packed range: start in the high 32 bits, end in the low 32 bits. */
    @JvmStatic
    fun length(range: Long): Int = androidx.compose.ui.text.TextRange(range).length

    /** TextRange.Zero packed: start and end 0. */
    @JvmField
    val ZERO: Long = 0L

    /** Two packed ranges are equal when their packed values are. */
    @JvmStatic
    fun isEqual(a: Long, b: Long): Boolean = a == b
}

object MapCopies {
    /** A read-only copy that keeps the insertion order. */
    @JvmStatic
    fun <K, V> immutable(map: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(LinkedHashMap(map))
}

object PaletteLocals {
    /** MaterialTheme's colour scheme. */
    @JvmStatic
    val current: CompositionLocal<ColorScheme> get() = LocalColorScheme
}

object ResultRegistryLocals {
    /**
     * LocalActivityResultRegistryOwner's own CompositionLocal (private there): the value it
     * provides names it.
     */
    @JvmStatic
    val owner: CompositionLocal<ActivityResultRegistryOwner?> by lazy {
        (LocalActivityResultRegistryOwner provides NoRegistryOwner).compositionLocal
    }

    private object NoRegistryOwner : ActivityResultRegistryOwner {
        override val activityResultRegistry: ActivityResultRegistry
            get() = throw IllegalStateException("No ActivityResultRegistryOwner")
    }
}

object SizeModifiers {
    /** Modifier.sizeIn with minWidth and minHeight; bits 2 and 3 of mask leave maxWidth and maxHeight unbounded. */
    @JvmStatic
    fun n(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, mask: Int): Modifier =
        modifier.sizeIn(
            minWidth = if ((mask and 1) != 0) Dp.Unspecified else Dp(minWidth),
            minHeight = if ((mask and 2) != 0) Dp.Unspecified else Dp(minHeight),
            maxWidth = if ((mask and 4) != 0) Dp.Unspecified else Dp(maxWidth),
            maxHeight = Dp.Unspecified
        )
}

object Saveables {
    /** rememberSaveable with the compiled-call defaults: bit 1 of defaults means autoSaver. */
    @JvmStatic
    fun rememberSaveable(
        inputs: Array<Any?>,
        saver: Saver<*, *>?,
        init: Function0<*>,
        composer: Composer,
        changed: Int,
        defaults: Int
    ): Any? {
        val stateSaver = if ((defaults and 2) != 0 || saver == null) autoSaver<Any?>() else saver as Saver<Any?, Any>
        var value: Any? = null
        composeWith(composer) {
            value = rememberSaveable(*inputs, saver = stateSaver as Saver<Any, Any>, init = init as () -> Any)
        }
        return value
    }
}

object Dialogs {
    /**
     * material3's AlertDialog in its compiled-call shape: a parameter whose bit is set in defaults
     * takes the AlertDialogDefaults value (bit 2 modifier, 4 icon, 7 shape, 8-11 colours, 12
     * elevation, 13 properties).
     */
    @JvmStatic
    fun alertDialog(
        onDismissRequest: Function0<*>,
        confirmButton: Any?,
        modifier: Modifier?,
        dismissButton: Any?,
        icon: Any?,
        title: Any?,
        text: Any?,
        shape: Shape?,
        containerColor: Long,
        iconContentColor: Long,
        titleContentColor: Long,
        textContentColor: Long,
        tonalElevation: Float,
        properties: DialogProperties?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
        composeWith(composer) {
            AlertDialog(
                onDismissRequest = { onDismissRequest.invoke() },
                confirmButton = content(confirmButton) ?: {},
                modifier = if ((defaults and 4) != 0 || modifier == null) Modifier else modifier,
                dismissButton = content(dismissButton),
                icon = if ((defaults and 16) != 0) null else content(icon),
                title = content(title),
                text = content(text),
                shape = if ((defaults and 128) != 0 || shape == null) AlertDialogDefaults.shape else shape,
                containerColor = if ((defaults and 256) != 0) AlertDialogDefaults.containerColor else color(containerColor),
                iconContentColor = if ((defaults and 512) != 0) AlertDialogDefaults.iconContentColor else color(iconContentColor),
                titleContentColor = if ((defaults and 1024) != 0) AlertDialogDefaults.titleContentColor else color(titleContentColor),
                textContentColor = if ((defaults and 2048) != 0) AlertDialogDefaults.textContentColor else color(textContentColor),
                tonalElevation = if ((defaults and 4096) != 0) AlertDialogDefaults.TonalElevation else Dp(tonalElevation),
                properties = if ((defaults and 8192) != 0 || properties == null) DialogProperties() else properties
            )
        }
    }

    private fun color(value: Long): Color = Color(value.toULong())

    private fun content(block: Any?): (@Composable () -> Unit)? = block as (@Composable () -> Unit)?
}

/**
 * Runs composable content in the caller's composer: the compiled form of the compiled-call
 * fragments, which hold the composer themselves.
 */
internal fun composeWith(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

fun ThreadContextElement<Any?>.updateState(context: CoroutineContext): Any? = updateThreadContext(context)
