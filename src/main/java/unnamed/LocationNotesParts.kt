/*
 * Adapts the location notes sheet's calls to Compose and Material 3. Each helper takes the
 * caller's Composer and either runs a composable inside it through compose or builds a plain value
 * such as a packed colour, shape, brush or animation spec. composeValue carries a composable's
 * return value out of the lambda. The slot classes are Function2 or Function3 objects whose invoke
 * draws one piece of the sheet and reads NotesViewModel or the captured State objects. The restart
 * classes re-enter their LocationNotesUi composable with the lowest bit of the captured flags set.
 */
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.torrara.noghteha.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * What the location notes sheet (LocationNotesUi in LocationNotesSheet.kt, kept in its compiled
 * form) calls under names no other file holds: Compose calls taking the caller's composer, the
 * sheet's colours and icons, and the bodies of its slots (sheet content, note card, cards, the
 * privacy prompt) whose classes the first commit does not hold. The restart lambdas call the
 * composables again with the captured arguments.
 */
object LocationNotesParts {
    /**
     * Runs a composable body in the caller's composer, as the compiled form calls composables
     * (the same cast Compose's own invokeComposable makes).
     */
    @JvmStatic
    fun compose(composer: Composer, body: @Composable () -> Unit) {
        (body as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }

    /**
     * The generic cast checks nothing, so a wrong type fails only where the result is used. That
     * is what lets the sheet's content lambda pass as a Function3 further down.
     */
    private fun <T> uncheckedCast(value: Any): T = value as T

    /**
     * The body runs synchronously inside compose, so result is already set when it is read. The
     * cast back to T is unchecked.
     */
    private fun <T> composeValue(composer: Composer, body: @Composable () -> T): T {
        var result: Any? = null
        compose(composer) { result = body() }
        return result as T
    }

    /** A slot lambda (ComposableLambdaImpl or any compiled composable lambda) called in place. */
    @Composable
    private fun slot(content: Any?) {
        (content as? Function2<Composer, Int, Unit>)?.invoke(androidx.compose.runtime.currentComposer, 0)
    }

    // ── Colours ────────────────────────────────────────────────────────────────────

    /** A packed colour (Color.value) boxed, as the sheet keeps it in remembered slots and gradient stops. */
    class PackedColor(@JvmField val value: Long) {
        /**
         * Unpacks the stored bits back into a Color. toULong keeps all 64 bits, so a value taken
         * from Color.value.toLong() round-trips unchanged.
         */
        val color: Color get() = Color(value.toULong())

        /**
         * Colour constants as packed longs, taken from Color.value so the bit layout is Compose's
         * own.
         */
        companion object {
            @JvmField
            val black: Long = Color.Black.value.toLong()

            @JvmField
            val white: Long = Color.White.value.toLong()

            @JvmField
            val transparent: Long = Color.Transparent.value.toLong()

            /** Read only so the colour holder is initialised first; the value is unused. */
            @JvmField
            val defaultFlags: Int = 0

            /** Color.copy(alpha = alpha) of a packed colour (mask 14: red, green and blue kept). */
            @JvmStatic
            fun copyWithAlpha(alpha: Float, mask: Int, color: Long): Long =
                Color(color.toULong()).copy(alpha = alpha).value.toLong()

            // Overload for callers that hold a Color rather than packed bits. As in the Long form,
            // mask is not read and only alpha is replaced.
            fun copyWithAlpha(alpha: Float, mask: Int, color: Color): Long = color.copy(alpha = alpha).value.toLong()
        }
    }

    /**
     * Color(Long) reads the low 32 bits as 0xAARRGGBB, so colorOf(0xFF000000) gives opaque black.
     */
    object ColorFactory {
        /** Color(argb) as a packed colour. */
        @JvmStatic
        fun colorOf(argb: Long): Long = Color(argb).value.toLong()

        /**
         * For sRGB the packed value matches Color(argb) for the same components. Other spaces pack
         * half-float components together with the space's id.
         */
        @JvmStatic
        fun colorFromComponents(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Long =
            Color(red, green, blue, alpha, colorSpace).value.toLong()
    }

    /**
     * Handle on Compose's sRGB space, for colorFromComponents.
     */
    object ColorSpaces {
        @JvmField
        val srgb: ColorSpace = androidx.compose.ui.graphics.colorspace.ColorSpaces.Srgb
    }

    /** The notes sheet's fixed colours, as packed longs; isDark reads the theme in force. */
    object NoteColors {
        /**
         * Packed once, when the object loads, from an opaque ARGB literal.
         */
        @JvmField
        val accent: Long = Color(0xFF4CAF50).value.toLong()

        /** The error notice's tint. */
        @JvmField
        val highlight: Long = Color(0xFFE53935).value.toLong()

        /** The relay and location warnings' tint. */
        @JvmField
        val warning: Long = Color(0xFFFF9800).value.toLong()

        @JvmStatic
        fun isDark(composer: Composer): Boolean = TextColors.isDarkTheme(composer)
    }

    /**
     * The same local as LocalColors.INSTANCE, so consuming it gives whatever Typography
     * MaterialTheme provides at that point.
     */
    object TypographyLocals {
        @JvmField
        val localTypography: ProvidableCompositionLocal<Typography> = LocalColors.INSTANCE
    }

    // The sheet's text styles by the names it reads them under.
    val Typography.headline: TextStyle get() = titleMedium
    /**
     * These are extension members of the object, so outside it they resolve only inside
     * with(LocationNotesParts) or another scope that has it as receiver.
     */
    val Typography.title: TextStyle get() = titleSmall
    val Typography.body: TextStyle get() = bodyMedium
    val Typography.label: TextStyle get() = labelSmall
    val Typography.caption: TextStyle get() = bodySmall

    /**
     * rounded takes whole dp, so rounded(12) gives 12.dp corners. pill is the fully rounded
     * CircleShape.
     */
    object Shapes {
        @JvmField
        val pill: Shape = CircleShape

        @JvmStatic
        fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
    }

    // ── Icons and resources ────────────────────────────────────────────────────────

    object PinIcon {
        /**
         * Each icon getter returns a Material icon vector, which the icons library builds on first
         * access and then reuses.
         */
        @JvmStatic
        fun get(): ImageVector = Icons.Filled.LocationOn
    }

    object PlaceIcon {
        @JvmStatic
        fun get(): ImageVector = Icons.Outlined.Place
    }

    object WarningIcon {
        @JvmStatic
        fun get(): ImageVector = Icons.Filled.Warning
    }

    /**
     * stickyNoteIcon starts null, and this object never sets it.
     */
    object UiResources {
        /** The empty list's sticky-note icon, built on first use. */
        @JvmField
        var stickyNoteIcon: ImageVector? = null

        /**
         * Reads LocalContext through composer.consume, as LocalContext.current does, so it gives
         * the Context provided at that point in the tree.
         */
        @JvmStatic
        fun resources(composer: Composer): android.content.res.Resources =
            (composer.consume(LocalContext) as Context).resources
    }

    /**
     * c is the LocalContext object itself. Reading its value needs a composer, as resources above
     * shows.
     */
    object AndroidLocals {
        /** LocalContext. */
        @JvmField
        val c = LocalContext
    }

    /**
     * With NonZero, a point is inside when the path's winding number there is not zero, so
     * overlapping subpaths drawn in the same direction stay filled.
     */
    object VectorDefaults {
        val defaultFillType: PathFillType = PathFillType.NonZero
    }

    /**
     * Unpacks the long into a Color and wraps it in a single-colour brush.
     */
    @JvmStatic
    fun SolidFill(color: Long): Brush = SolidColor(Color(color.toULong()))

    /** A path builder (the int is the compiled default mask of its constructor). */
    @JvmStatic
    fun PathNodesBuilder(mask: Int): PathBuilder = PathBuilder()

    object ReducedMotion {
        /** Read only so the holder is initialised first; the value is unused. */
        @JvmField
        val marker: Int = 0
    }

    // ── Lists and text ─────────────────────────────────────────────────────────────

    object ListUtils {
        /**
         * Gives null on an empty list, and also when the first element is itself null.
         */
        @JvmStatic
        fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
    }

    object ArrayUtils {
        /**
         * toList builds a new list, so later writes to the array do not show in it.
         */
        @JvmStatic
        fun listOf(array: Array<*>): List<Any?> = array.toList()
    }

    /**
     * Each stop must be a PackedColor, or the cast throws. The colours are spread evenly, so three
     * stops sit at 0, 0.5 and 1 of the width.
     */
    object Gradients {
        /** A left-to-right gradient over the packed colour stops. */
        @JvmStatic
        fun gradientOf(stops: List<*>): Brush =
            Brush.horizontalGradient(stops.map { (it as PackedColor).color })
    }

    /**
     * For example, "  park " gives "park" and null gives "". Inner spaces are kept.
     */
    object NameFormatter {
        /** A name or text as shown: trimmed, and empty when missing. */
        @JvmStatic
        fun format(text: String?): String = text?.trim() ?: ""
    }

    // ── Compose calls with the caller's composer ───────────────────────────────────

    object ComposeFactories {
        @JvmStatic
        fun rememberLambda(key: Int, block: Any, composer: Composer): Any =
            ComposableLambdaMemo.remember(key, block, composer)

        /**
         * The width is in dp, so border(1f, c) draws a 1.dp stroke in the unpacked colour c.
         */
        @JvmStatic
        fun border(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
    }

    object UiBuilders {
        @JvmStatic
        fun materialize(composer: Composer, modifier: Modifier): Modifier = Closeables.materialize(composer, modifier)

        /**
         * A null easing falls back to FastOutSlowInEasing, the same default that tween itself
         * uses. mask is not read.
         */
        @JvmStatic
        fun tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): DurationBasedAnimationSpec<Float> =
            androidx.compose.animation.core.tween(durationMillis, delayMillis, easing ?: FastOutSlowInEasing)

        /**
         * On each cycle the tween either restarts or runs backwards, as repeatMode says. mask is
         * not read.
         */
        @JvmStatic
        fun infiniteRepeatable(animation: DurationBasedAnimationSpec<Float>, repeatMode: RepeatMode, mask: Int): InfiniteRepeatableSpec<Float> =
            androidx.compose.animation.core.infiniteRepeatable(animation, repeatMode)

        /** material3 AlertDialog; the slots are compiled composable lambdas. */
        @JvmStatic
        fun alertDialog(
            onDismissRequest: ValueSupplier, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, icon: Any?, title: Any?,
            text: Any?, shape: Shape?, containerColor: Color, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
            tonalElevation: Float, properties: DialogProperties?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
        ) = compose(composer) {
            // Each optional slot is null when its argument is null, so AlertDialog leaves that
            // part out. A dismiss request calls onDismissRequest.get() and drops the result. The
            // float elevation is taken as dp.
            AlertDialog(
                onDismissRequest = { onDismissRequest.get() },
                confirmButton = { slot(confirmButton) },
                dismissButton = dismissButton?.let { { slot(it) } },
                title = title?.let { { slot(it) } },
                text = text?.let { { slot(it) } },
                containerColor = containerColor,
                tonalElevation = tonalElevation.dp,
            )
        }
    }

    object ComposeOps {
        /**
         * Anything drawn outside the shape is cut off. Clip before background if the background
         * should stay inside rounded corners.
         */
        @JvmStatic
        fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

        /**
         * Going through composeValue lets remember work in the caller's composer, so the same
         * transition comes back on every recomposition at this point in the tree.
         */
        @JvmStatic
        fun rememberInfiniteTransition(label: String, composer: Composer, changed: Int): InfiniteTransition =
            composeValue(composer) { androidx.compose.animation.core.rememberInfiniteTransition(label) }

        /** The animated value's State, as the compiled form reads it (.state.value). */
        class FloatAnimation(@JvmField val state: State<Float>)

        /**
         * The State changes every frame while the transition runs. Reading .state.value during
         * composition or drawing subscribes the reader to those changes.
         */
        @JvmStatic
        fun animateFloat(
            transition: InfiniteTransition, initialValue: Float, targetValue: Float, spec: InfiniteRepeatableSpec<Float>, label: String,
            composer: Composer, changed: Int, defaults: Int,
        ): FloatAnimation = FloatAnimation(composeValue(composer) { transition.animateFloat(initialValue, targetValue, spec, label) })

        @JvmStatic
        fun iconButton(
            onClick: ValueSupplier, modifier: Modifier, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any,
            composer: Composer, changed: Int, defaults: Int,
        ) = compose(composer) {
            // The result of onClick.get() is dropped. When enabled is false, the content is still
            // drawn but clicks are ignored.
            IconButton(onClick = { onClick.get() }, modifier = modifier, enabled = enabled) { slot(content) }
        }
    }

    object Widgets {
        /**
         * Unpacks the colour and hands off to the private form with the modifier, shape, border
         * and content.
         */
        @JvmStatic
        fun surface(
            modifier: Modifier, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
            border: BorderStroke?, content: Any, composer: Composer, changed: Int, defaults: Int,
        ) = surface(modifier, shape, Color(color.toULong()), border, content, composer)

        fun surface(
            modifier: Modifier, shape: Shape?, color: Color, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
            border: BorderStroke?, content: Any, composer: Composer, changed: Int, defaults: Int,
        ) = surface(modifier, shape, color, border, content, composer)

        /**
         * A null shape falls back to RectangleShape, so the surface gets square corners. The
         * content runs as a slot inside the Surface.
         */
        private fun surface(modifier: Modifier, shape: Shape?, color: Color, border: BorderStroke?, content: Any, composer: Composer) =
            compose(composer) {
                androidx.compose.material3.Surface(modifier, shape ?: androidx.compose.ui.graphics.RectangleShape, color, border = border) {
                    slot(content)
                }
            }

        @JvmStatic
        fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, defaults: Int) =
            IconButton.b(imageVector, contentDescription, modifier, tint, composer, changed, defaults)

        /**
         * No progress value is passed, so this is the indeterminate indicator that spins for as
         * long as it is shown. strokeWidth is in dp.
         */
        @JvmStatic
        fun circular(modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) =
            compose(composer) { CircularProgressIndicator(modifier, Color(color.toULong()), strokeWidth.dp) }

        /**
         * An empty Box, so it shows only what the modifier gives it, such as a size or a
         * background.
         */
        @JvmStatic
        fun box(modifier: Modifier, composer: Composer, changed: Int) = compose(composer) { Box(modifier) }

        @JvmStatic
        fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) =
            BoxMeasure.e(alignment, propagateMinConstraints)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    object BottomSheets {
        /**
         * With skipPartiallyExpanded true, the sheet opens straight to full height with no
         * half-open stop. The state is remembered, so the same SheetState survives recomposition.
         */
        @JvmStatic
        fun rememberSheetState(skipPartiallyExpanded: Boolean, composer: Composer, changed: Int, defaults: Int): SheetState =
            composeValue(composer) { rememberModalBottomSheetState(skipPartiallyExpanded) }

        /** material3 ModalBottomSheet; content is the compiled ColumnScope lambda. */
        @JvmStatic
        fun modalBottomSheet(
            onDismissRequest: ValueSupplier, modifier: Modifier, sheetState: SheetState, sheetMaxWidth: Float, shape: Shape?,
            containerColor: Color, contentColor: Color, tonalElevation: Float, scrimColor: Long, dragHandle: (@Composable () -> Unit)?,
            windowInsets: Any?, properties: Any?, content: Any, composer: Composer, changed: Int, changed1: Int, defaults: Int,
        ) = compose(composer) {
            // A swipe down, a tap on the scrim or a back press calls onDismissRequest.get(). The
            // sheet stays until the caller stops composing this call. A null dragHandle shows no
            // handle.
            ModalBottomSheet(
                onDismissRequest = { onDismissRequest.get() },
                modifier = modifier,
                sheetState = sheetState,
                containerColor = containerColor,
                contentColor = contentColor,
                dragHandle = dragHandle,
            ) {
                // An unchecked cast: a ComposableLambdaImpl is every FunctionN at once, and Kotlin's checked
                // cast to a function type would take it for its first arity (2).
                uncheckedCast<Function3<ColumnScope, Composer, Int, Unit>>(content).invoke(this, androidx.compose.runtime.currentComposer, 0)
            }
        }
    }

    /**
     * Material 3's standard drag handle as a value, ready to pass as modalBottomSheet's
     * dragHandle.
     */
    object SheetDefaults {
        @OptIn(ExperimentalMaterial3Api::class)
        @JvmField
        val dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }
    }

    object StateCollector {
        /**
         * The flow's current value is the initial one, so the first frame already shows it.
         * Collection stops when this point leaves composition. The cast only widens the element
         * type.
         */
        @JvmStatic
        fun collectAsState(flow: StateFlow<*>, composer: Composer): State<Any?> =
            composeValue(composer) { (flow as StateFlow<Any?>).collectAsState() }

        /**
         * Another name for collectAsState, for call sites that use this one.
         */
        @JvmStatic
        fun collectStateFlow(flow: StateFlow<*>, composer: Composer): State<Any?> = collectAsState(flow, composer)
    }

    object Effects {
        @JvmStatic
        fun launchedEffect(composer: Composer, block: suspend CoroutineScope.() -> Unit, key: Any?) =
            DT0.j(composer, block as Function2<Any?, Any?, Any?>, key)

        @JvmStatic
        fun disposableEffect(key: Any?, effect: Function1<Any?, Any?>, composer: Composer) = DT0.g(key, effect, composer)
    }

    /** rememberSaveable(*inputs, init = init): the input text survives rotation. */
    @JvmStatic
    fun rememberSaveableValue(inputs: Array<Any?>, saver: Any?, init: ValueSupplier, composer: Composer, changed: Int, defaults: Int): Any? =
        composeValue(composer) { rememberSaveable(*inputs, saver = autoSaver<Any>(), init = { init.get() }) }

    // ── The sheet's slots and effects ──────────────────────────────────────────────

    /** Shows the notes of the sheet's geohash (keyed on it, so a new geohash loads again). */
    class NotesLoadEffect(private val manager: NotesViewModel, private val geohash: String?, completion: Continuation<*>?) :
        suspend (CoroutineScope) -> Unit {
        /**
         * With a null geohash nothing is set, so the manager keeps whatever geohash it had.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            if (geohash != null) manager.setGeohash(geohash)
        }
    }

    /** The privacy prompt is not closed by tapping outside it: only its buttons close it. */
    class DialogDismissAction(private val kind: Int) : ValueSupplier {
        /**
         * Returns Unit and touches no state, so a tap outside the prompt or a back press leaves it
         * open.
         */
        override fun get(): Any = Unit
    }

    /** The privacy prompt's confirm button: remembers the acknowledgement and closes the prompt. */
    class DialogTextContent(private val kind: Int, private val manager: NotesViewModel) : Function2<Composer, Int, Unit> {
        /**
         * Writes the flag with apply, which updates memory at once and saves to disk in the
         * background. If encryptedPrefs is null the ?. chain skips the write, but hasLocation is
         * set to false either way, so the prompt still closes.
         */
        override fun invoke(composer: Composer, changed: Int) = compose(composer) {
            TextButton(onClick = {
                manager.encryptedPrefs?.edit()?.putBoolean("location_privacy_acknowledged", true)?.apply()
                manager.hasLocation.value = false
            }) { Text(stringResource(R.string.location_notes_privacy_confirm)) }
        }
    }

    /** Kind 4: the privacy prompt's cancel button (closes it). Kind 5: the notice card's row (message and dismiss). */
    class SlotContent private constructor(private val kind: Int, private val first: Any?, private val second: Any?) :
        Function2<Composer, Int, Unit> {
        /**
         * The kind 4 form stores the manager in first and the colour scheme in second. The boolean
         * is not stored.
         */
        constructor(kind: Int, manager: NotesViewModel, colors: ColorScheme, unused: Boolean) : this(kind, manager, colors)
        /**
         * The kind 5 form stores the message in first and the action in second. Casting to Any
         * picks the private constructor; without the cast the call would resolve to this
         * constructor again.
         */
        constructor(kind: Int, message: String, onAction: ValueSupplier) : this(kind, message, onAction as Any)

        override fun invoke(composer: Composer, changed: Int) = compose(composer) {
            // Any kind other than 4 draws the notice row, which casts first to String and second
            // to ValueSupplier.
            if (kind == 4) {
                val manager = first as NotesViewModel
                // Cancel only sets hasLocation to false. Unlike the confirm button, it writes no
                // acknowledgement.
                TextButton(onClick = { manager.hasLocation.value = false }) {
                    Text(stringResource(R.string.cd_cancel), color = (second as ColorScheme).onSurface)
                }
            } else {
                // One tint shared by the icon, the message and the close button.
                val tint = Color(NoteColors.highlight.toULong())
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Error, contentDescription = null, tint = tint, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(8.dp))
                    // weight 1f gives the message all the width the row has left, so the close
                    // button stays on screen however long the message is.
                    Text(first as String, color = tint, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
                    IconButton(onClick = { (second as ValueSupplier).get() }) {
                        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cd_cancel), tint = tint)
                    }
                }
            }
        }
    }

    /** Kind 8: the privacy prompt's title; 9: its text; 10: the header's close icon. */
    class ColoredSlot(private val colors: ColorScheme, private val kind: Int) : Function2<Composer, Int, Unit> {
        /**
         * Any kind other than 8 or 9 draws the close icon, not just kind 10.
         */
        override fun invoke(composer: Composer, changed: Int) = compose(composer) {
            when (kind) {
                8 -> Text(stringResource(R.string.location_notes_privacy_title), color = colors.onSurface)
                // The body text uses onSurface at 80% alpha, a step softer than the title.
                9 -> Text(stringResource(R.string.location_notes_privacy_text), color = colors.onSurface.copy(alpha = 0.8f))
                else -> Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cd_cancel), tint = colors.onSurface)
            }
        }
    }

    /** The warning card's row: no geo relay reaches this area, with a button to subscribe again. */
    class WarningCardContent(private val colors: ColorScheme, private val onClick: ValueSupplier) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) = compose(composer) {
            val warning = Color(NoteColors.warning.toULong())
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Warning, contentDescription = stringResource(R.string.cd_relay_warning), tint = warning)
                Spacer(Modifier.width(8.dp))
                // weight 1f gives the text column the width left after the icon, the spacer and
                // the button.
                Column(Modifier.weight(1f)) {
                    Text(stringResource(R.string.location_notes_unavailable_title), color = colors.onSurface, style = MaterialTheme.typography.titleSmall)
                    Text(stringResource(R.string.location_notes_relays_unavailable), color = warning, style = MaterialTheme.typography.bodySmall)
                }
                // The refresh button runs the captured handler and drops its result.
                IconButton(onClick = { onClick.get() }) {
                    Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.location_notes_relays_unavailable), tint = warning)
                }
            }
        }
    }

    /** A note card's row: the avatar letter in the name's colour, the name, the age and the note's text. */
    class NoteItemContent(
        private val colors: ColorScheme, private val text: String, private val avatarColor: Long, private val name: String,
        private val timeLabel: String,
    ) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) = compose(composer) {
            val avatar = Color(avatarColor.toULong())
            Row(Modifier.padding(12.dp)) {
                // A 32dp circle filled with the avatar colour at 15% alpha, with the letter on top
                // in the full colour. Both clip and the background's own CircleShape keep it
                // round.
                Box(Modifier.size(32.dp).clip(CircleShape).background(avatar.copy(alpha = 0.15f), CircleShape),
                    contentAlignment = Alignment.Center) {
                    // take(1) on an empty name gives "", so the circle shows no letter.
                    // uppercase() ignores the default locale, so "river" shows "R" whatever the
                    // app language.
                    Text(name.take(1).uppercase(), color = avatar, style = MaterialTheme.typography.titleSmall)
                }
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // With fill = false, a short name keeps its own width, while a long one is
                        // held to what is left beside the time label.
                        Text(name, color = avatar, style = MaterialTheme.typography.labelLarge, modifier = Modifier.weight(1f, fill = false))
                        // An empty time label drops both the spacer and the label.
                        if (timeLabel.isNotEmpty()) {
                            Spacer(Modifier.width(6.dp))
                            Text(timeLabel, color = colors.onSurface.copy(alpha = 0.5f), style = MaterialTheme.typography.labelSmall)
                        }
                    }
                    Text(text, color = colors.onSurface, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }

    /**
     * The sheet's body: the header (LocationNotesList), the list as LazyListLambda kind 2 lays it
     * out (no relays: the warning card; loading and nothing received yet: the loading indicator;
     * no notes: the placeholder; else the notes; then the error notice unless there are no
     * relays), and the input bar, whose send is ChatActionContinuation label 9.
     */
    class NotesSheetContent(
        private val geohash: String?, private val noteCount: Int, private val placeName: String?, private val onDismiss: ValueSupplier,
        private val textState: MutableState<Any?>, private val canSend: Boolean, private val manager: NotesViewModel,
        private val nickname: String?, private val relayState: State<Any?>, private val scope: CoroutineScope,
        private val errorState: State<Any?>, private val notesState: State<Any?>, private val loadingState: State<Any?>,
    ) : Function3<ColumnScope, Composer, Int, Unit> {
        override fun invoke(column: ColumnScope, composer: Composer, changed: Int) = compose(composer) {
            // relayState must hold a NoteRelayStatus, or the cast throws.
            val status = relayState.value as NoteRelayStatus
            // imePadding lifts the column above the keyboard, so the input bar stays visible while
            // typing.
            Column(Modifier.fillMaxWidth().imePadding()) {
                // A null geohash is shown as an empty string.
                LocationNotesUi.LocationNotesList(geohash ?: "", noteCount, placeName, status, onDismiss, androidx.compose.runtime.currentComposer, 0)
                // Inside the Column, weight with fill = false lets the list shrink to fit its
                // items and grow only into the space left, so the input bar is never pushed off.
                // Items sit 8dp apart.
                LazyColumn(Modifier.weight(1f, fill = false).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp),
                    contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp, vertical = 8.dp)) {
                    if (status == NoteRelayStatus.NO_RELAYS) {
                        item { LocationNotesUi.WarningCard(ClickHandlerFactory(manager, 2), androidx.compose.runtime.currentComposer, 0) }
                    } else if (status != NoteRelayStatus.LOADING || loadingState.value as Boolean) {
                        val notes = notesState.value as List<Note>
                        if (notes.isEmpty()) {
                            item { LocationNotesUi.NoNotesPlaceholder(0, androidx.compose.runtime.currentComposer) }
                        } else {
                            // Rows are keyed by note id, so each row keeps its state when notes
                            // are added or moved. Two notes with the same id make LazyColumn
                            // throw.
                            items(notes, key = { it.id }) { note -> LocationNotesUi.NoteItem(note, androidx.compose.runtime.currentComposer, 0) }
                        }
                    } else {
                        item { LocationNotesUi.LoadingNotesIndicator(0, androidx.compose.runtime.currentComposer) }
                    }
                    // errorState must hold a String or null.
                    val error = errorState.value as String?
                    if (error != null && status != NoteRelayStatus.NO_RELAYS) {
                        item { LocationNotesUi.NoticeCard(error, ClickHandlerFactory(manager, 3), androidx.compose.runtime.currentComposer, 0) }
                    }
                }
                // The change lambda writes the new text straight into textState, so the bar
                // recomposes showing it.
                LocationNotesUi.NoteInputBar(textState.value as String, { value: Any? -> textState.value = value; Unit }, canSend,
                    ChatActionContinuation(manager, nickname, textState, 9), androidx.compose.runtime.currentComposer, 0)
            }
        }
    }

    // ── Restart lambdas: each calls its composable again with the captured arguments ──

    class NotesSheetRestart(
        private val geohash: String?, private val subtitle: String?, private val nickname: String?, private val onDismiss: ValueSupplier,
        private val modifier: Modifier?, private val changed: Int,
    ) : Function2<Composer, Int, Unit> {
        /**
         * Sets the lowest bit of the captured flags before the call, so captured flags 6 become 7.
         * The incoming flags are not read.
         */
        override fun invoke(composer: Composer, flags: Int) =
            LocationNotesUi.LocationNotesSheet(geohash, subtitle, nickname, onDismiss, modifier, composer, BitMask.updateChangedFlags(changed or 1))
    }

    /** Mode 5: the empty list's placeholder; 6: the loading indicator. */
    class SimpleRestart(private val changed: Int, private val mode: Int) : Function2<Composer, Int, Unit> {
        /**
         * Any mode other than 5 restarts the loading indicator, not just mode 6.
         */
        override fun invoke(composer: Composer, flags: Int) {
            val updated = BitMask.updateChangedFlags(changed or 1)
            if (mode == 5) LocationNotesUi.NoNotesPlaceholder(updated, composer) else LocationNotesUi.LoadingNotesIndicator(updated, composer)
        }
    }

    class CardRestart(private val message: String, private val onAction: ValueSupplier, private val changed: Int, private val kind: Int) :
        Function2<Composer, Int, Unit> {
        /**
         * Captured flags 0 become 1 before NoticeCard runs again with the same message and action.
         */
        override fun invoke(composer: Composer, flags: Int) =
            LocationNotesUi.NoticeCard(message, onAction, composer, BitMask.updateChangedFlags(changed or 1))
    }

    /** Kind 2: a note card; 3: the warning card. */
    class SingleArgRestart(private val changed: Int, private val kind: Int, private val arg: Any) : Function2<Composer, Int, Unit> {
        /**
         * Any kind other than 2 restarts the warning card. arg must have the type that kind
         * expects, or the cast throws.
         */
        override fun invoke(composer: Composer, flags: Int) {
            val updated = BitMask.updateChangedFlags(changed or 1)
            if (kind == 2) LocationNotesUi.NoteItem(arg as Note, composer, updated) else LocationNotesUi.WarningCard(arg as ValueSupplier, composer, updated)
        }
    }

    class InputBarRestart(
        private val text: String, private val onTextChange: Function1<Any?, Any?>, private val canSend: Boolean, private val onSend: ValueSupplier,
        private val changed: Int,
    ) : Function2<Composer, Int, Unit> {
        /**
         * The bar restarts with the text captured when this restart was made, not with the current
         * value of textState.
         */
        override fun invoke(composer: Composer, flags: Int) =
            LocationNotesUi.NoteInputBar(text, onTextChange, canSend, onSend, composer, BitMask.updateChangedFlags(changed or 1))
    }
}
