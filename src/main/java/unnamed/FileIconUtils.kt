/*
 * Collects unrelated static helpers: Compose UI pieces (a press-scaled icon button, a gradient
 * line, a pulsing dot, selection handles shown through a popup), lazily cached vector icons,
 * rectangle geometry for directional focus search, continuation and coroutine-scope plumbing,
 * database helpers, styled-text clip data, TextInputLayout icon tinting, and a walk that collects
 * visible semantics nodes. Every composable folds the caller's changed bits into a dirty mask that
 * decides whether its body runs, then stores a restart lambda. selectionHandle feeds handlePopup,
 * collectVisibleNodes drives the recursive collectNodes, and beatsInBeam builds on isInBeam and
 * majorAxisDistance. Shared state sits in the icon cache fields, SCOPE_LOCK and the US0 image
 * caches.
 */
package unnamed

import androidx.compose.runtime.Composer as Hq
import android.content.ClipData
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.provider.OpenableColumns
import android.text.Annotation
import android.text.SpannableString
import android.util.Base64
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EdgeEffect
import android.widget.ImageView
import androidx.compose.ui.Modifier
import com.torrara.noghteha.model.NoghtehaFilePacket
import com.torrara.noghteha.model.NoghtehaMessageType
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.Arrays
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

object FileIconUtils {
    /**
     * Filled on the first call to addIcon and returned by every later call; null until then.
     */
    @JvmField
    var addIconCache: dR? = null

    /**
     * Filled on the first call to arrowUpwardIcon and returned by every later call; null until
     * then.
     */
    @JvmField
    var arrowUpwardIconCache: dR? = null

    @JvmField
    val ZERO: Int = 0

    /**
     * Filled on the first call to errorOutlineIcon and returned by every later call; null until
     * then.
     */
    @JvmField
    var errorOutlineIconCache: dR? = null

    @JvmField
    var iconCache: dR? = null

    /**
     * Shared zero-length arrays; they hold no elements, so one instance can be handed to every
     * caller without copying.
     */
    @JvmField
    val EMPTY_CONTINUATIONS: Array<Continuation<*>> = arrayOf()

    @JvmField
    val EMPTY_INTS = IntArray(0)

    @JvmField
    val EMPTY_LONGS = LongArray(0)

    @JvmField
    val EMPTY_OBJECTS: Array<Any?> = arrayOf()

    /**
     * A single shared instance, so every reader sees whatever the last writer stored in its two
     * slots.
     */
    @JvmField
    val INT_PAIR = IntArray(2)

    /**
     * A single shared instance, so every reader sees whatever the last writer stored in its three
     * slots.
     */
    @JvmField
    val BOOLEAN_TRIPLE = BooleanArray(3)

    /** Fallback bounds for fake semantics nodes whose parent is not attached. */
    @JvmField
    val DEFAULT_BOUNDS = jr0(0.0f, 0.0f, 10.0f, 10.0f)

    /** Guards creation of the view-model scope. */
    @JvmField
    val SCOPE_LOCK = RE0(1)

    /**
     * Unwraps a qA to its c before reporting. When the context holds a CoroutineExceptionHandler,
     * that handler gets the exception and the method returns. With no handler, or when the handler
     * itself throws, the exception goes to Og.y instead.
     */
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        var e = exception
        if (e is qA) {
            e = e.c
        }
        try {
            val handler = context[CoroutineExceptionHandler]
            if (handler != null) {
                handler.handleException(context, e)
                return
            }
        } catch (e1: Throwable) {
            // A handler that rethrows the same object is reported as is. A different failure
            // becomes the cause of a new RuntimeException that carries the original as suppressed,
            // so neither one is lost.
            if (e !== e1) {
                val e2 = RuntimeException("Exception while trying to handle coroutine exception", e1)
                e2.addSuppressed(e)
                e = e2
            }
            Og.y(context, e)
            return
        }
        Og.y(context, e)
    }

    @JvmStatic
    fun solidBorder(width: Float, color: Long): zg {
        return zg(width, VC0(color))
    }

    /**
     * autofillHints expects a d5 like this one and reads its c back as a collection of strings.
     */
    @JvmStatic
    fun contentTypeOf(hint: String): d5 {
        return d5(sZ.len(hint))
    }

    /** Builds plain-text clip data whose spans carry the parcel-encoded span styles. */
    @JvmStatic
    fun toClipData(annotated: i8): vn {
        // Only the list f is turned into annotations. When f is null or empty, the text d goes
        // into the clip unchanged as a plain CharSequence.
        val spanStyles = annotated.f
        var text: CharSequence = annotated.d
        if (!(spanStyles ?: emptyList<Any?>()).isEmpty()) {
            val string = SpannableString(text)
            // The Parcel in c is replaced once per range below, so each annotation holds only its
            // own span's fields.
            val encoder = Oz()
            encoder.c = Parcel.obtain()
            val ranges: List<*> = spanStyles ?: emptyList<Any?>()
            for (index in 0 until ranges.size) {
                val range = ranges[index] as h8
                val style = range.b as dD0
                (encoder.c as Parcel).recycle()
                encoder.c = Parcel.obtain()
                val unspecifiedColor = Wn.i
                // Each field is written only when it is set, and it is preceded by a tag from 1 to
                // 12 passed to k, so a reader can tell which fields follow. An unspecified color
                // or unit writes nothing at all.
                if (!Wn.d(style.b.b(), unspecifiedColor)) {
                    encoder.k(1)
                    (encoder.c as Parcel).writeLong(style.b.b())
                }
                val unspecifiedUnit = iJ0.d
                val fontSize = style.c
                if (!iJ0.b(fontSize, unspecifiedUnit)) {
                    encoder.k(2)
                    encoder.m(fontSize)
                }
                val fontWeight = style.d
                if (fontWeight != null) {
                    encoder.k(3)
                    (encoder.c as Parcel).writeInt(fontWeight.c)
                }
                val fontStyle = style.e
                if (fontStyle != null) {
                    encoder.k(4)
                    val value = fontStyle.b
                    // Maps the style value to one byte: 1 only when the value equals 1 and not 0,
                    // otherwise 0.
                    encoder.k((if (CK.b(value, 0) || !CK.b(value, 1)) 0 else 1).toByte())
                }
                val fontSynthesis = style.f
                if (fontSynthesis != null) {
                    encoder.k(5)
                    val value = fontSynthesis.b
                    // Value 0 gives 0, 65535 gives 1, 1 gives 2, 2 gives 3, and anything else
                    // gives 0. For example, a value of 1 writes byte 2.
                    val code = if (!DK.b(value, 0)) {
                        if (DK.b(value, 65535)) {
                            1
                        } else if (DK.b(value, 1)) {
                            2
                        } else if (DK.b(value, 2)) {
                            3
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                    encoder.k(code.toByte())
                }
                val featureSettings = style.h
                if (featureSettings != null) {
                    encoder.k(6)
                    (encoder.c as Parcel).writeString(featureSettings)
                }
                val letterSpacing = style.i
                if (!iJ0.b(letterSpacing, unspecifiedUnit)) {
                    encoder.k(7)
                    encoder.m(letterSpacing)
                }
                val baselineShift = style.j
                if (baselineShift != null) {
                    encoder.k(8)
                    encoder.l(baselineShift.b)
                }
                val transform = style.k
                if (transform != null) {
                    encoder.k(9)
                    encoder.l(transform.b)
                    encoder.l(transform.c)
                }
                val background = style.m
                if (!Wn.d(background, unspecifiedColor)) {
                    encoder.k(10)
                    (encoder.c as Parcel).writeLong(background)
                }
                val decoration = style.n
                if (decoration != null) {
                    encoder.k(11)
                    (encoder.c as Parcel).writeInt(decoration.b)
                }
                val shadow = style.o
                if (shadow != null) {
                    encoder.k(12)
                    (encoder.c as Parcel).writeLong(shadow.b)
                    val offset = shadow.c
                    // The offset packs two float bit patterns into one Long, the first in the high
                    // 32 bits and the second in the low 32 bits. They are split and written as two
                    // separate floats, followed by shadow.d.
                    encoder.l(Float.fromBits((offset shr 32).toInt()))
                    encoder.l(Float.fromBits((offset and 0xffffffffL).toInt()))
                    encoder.l(shadow.d)
                }
                // The marshalled bytes are turned into Base64 text so they fit in an Annotation
                // value. The annotation covers the range from c to d of the spannable copy.
                val encoded = Base64.encodeToString((encoder.c as Parcel).marshall(), 0)
                string.setSpan(Annotation("androidx.compose.text.SpanStyle", encoded), range.c, range.d, 33)
            }
            text = string
        }
        val plainTextData = ClipData.newPlainText("plain text", text)
        return vn(plainTextData)
    }

    /** True for a node that is neither shown nor flagged but merges descendants or has a marked property. */
    @JvmStatic
    fun hasUnshownContent(node: Ly0): Boolean {
        // A shown or flagged node never counts, whatever its properties are.
        if (isShownOrFlagged(node)) return false
        val config = node.e
        // Property f of the config returns true before any key is scanned.
        if (config.f) return true
        val props = config.c
        val keys = props.c
        // metadata packs one control byte per slot, eight per Long. A byte below 128 marks a slot
        // whose key, at index group*8+slot, is checked for d. last is size minus 2, so with three
        // Longs the scan covers groups 0 and 1.
        val metadata = props.b
        val last = metadata.size - 2
        if (last >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                // Skip groups without any occupied slot
                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Groups before last give (negative).inv() ushr 31 = 0, so 8 slots are read.
                    // At group == last the difference is 0, (0).inv() ushr 31 is 1, and only 7
                    // slots are read.
                    val count = 8 - ((group - last).inv() ushr 31)
                    for (slot in 0 until count) {
                        if ((word and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            if ((keys[index] as Ty0).d) {
                                return true
                            }
                        }
                        word = word shr 8
                    }
                    // A count below 8 means the final group has just been read, so nothing remains
                    // to scan.
                    if (count != 8) {
                        return false
                    }
                }
                if (group == last) {
                    return false
                }
                group++
            }
        }
        return false
    }

    /**
     * Runs block against db in one of two ways. When r(), v() and s() all hold, it goes straight
     * through db.y with a ww task. Otherwise it gets a context from transactionContextFor and runs
     * a tw task there through IU.str.
     */
    @JvmStatic
    suspend fun performWithConnection(block: aM, db: du0, isReadOnly: Boolean, inTransaction: Boolean): Any? {
        if (db.r() && db.v() && db.s()) {
            // ww and tw take inTransaction and isReadOnly in opposite positions; keep each order
            // as it is when editing either call.
            return db.y(isReadOnly, ww(null, block, db, inTransaction, isReadOnly))
        }
        val context = transactionContextFor(db, inTransaction)
        return IU.str(context, tw(null, block, db, isReadOnly, inTransaction))
    }

    /** Icon button that scales down while pressed. */
    @JvmStatic
    fun pressScaledButton(
        onClick: () -> Any?,
        icon: dR,
        contentDescription: String?,
        modifier: S70,
        containerColor: Long,
        contentColor: Long,
        composer: Hq,
        changed: Int,
        defaults: Int
    ) {
        // dirty gets three bits per parameter. For onClick, 4 means changed and 2 means unchanged,
        // and each later slot uses the same pair shifted by three bits: icon 32/16,
        // contentDescription 256/128, modifier 2048/1024, containerColor 16384/8192, contentColor
        // 131072/65536. A slot the caller already filled in changed is not compared again.
        composer.tag(-456402484)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.j(onClick)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(icon)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(contentDescription)) 256 else 128)
        }
        val modifierDefault = defaults and 8
        var usedModifier = modifier
        // Bit 8 of defaults means the caller left modifier out. The slot is then marked with both
        // bits (0xc00), and modifier is replaced by P70.c further down.
        if (modifierDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.h(modifier)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.g(containerColor)) 16384 else 8192)
        }
        val allDirty = if ((0x30000 and changed) == 0) dirty or (if (composer.g(contentColor)) 131072 else 65536) else dirty
        // 0x12493 keeps bit 0 and the unchanged bit of all six slots. 74898 is exactly those
        // unchanged bits (2+16+128+1024+8192+65536) with bit 0 clear, so the body is skipped only
        // when nothing changed and composer.init() returns true.
        if ((allDirty and 0x12493) == 74898 && composer.init()) {
            composer.idx()
        } else {
            composer.pos()
            // When bit 0 of changed is set and composer.set() is false, the arguments are kept as
            // given; otherwise the defaults are applied.
            if ((changed and 1) != 0 && !composer.set()) {
                composer.idx()
            } else {
                usedModifier = if (modifierDefault != 0) P70.c else usedModifier
            }
            composer.r()
            composer.key(1849434622)
            // Each tmp/str pair remembers one object in the composition. Hq.Empty on the first
            // pass means nothing is stored yet, so the object is created once and reused on later
            // passes.
            var interactions = composer.tmp()
            val empty = Hq.Empty
            if (interactions === empty) {
                interactions = X80()
                composer.str(interactions)
            }
            val interactionSource = interactions as X80
            composer.q(false)
            var pressed = composer.tmp()
            if (pressed === empty) {
                pressed = DX.min(false)
                composer.str(pressed)
            }
            val pressedState = pressed as B90
            var effect = composer.tmp()
            if (effect === empty) {
                effect = Ao0(interactionSource, pressedState, null)
                composer.str(effect)
            }
            DT0.j(composer, effect as cM, interactionSource)
            // The target is 0.92 while pressedState holds true and 1.0 otherwise. t7.c receives
            // that target together with gT.tmp(1500f, null, 5) and the label "scale", and its
            // result keys the layer block.
            val scale = t7.c(
                if (pressedState.value as Boolean) 0.92f else 1.0f, gT.tmp(1500.0f, null, 5), "scale",
                null, composer, 3120, 20
            )
            composer.key(5004770)
            // oM is rebuilt only when composer.h reports that scale changed or nothing is stored
            // yet; otherwise the remembered block is reused.
            val scaleChanged = composer.h(scale)
            var layer = composer.tmp()
            if (scaleChanged || layer === empty) {
                layer = oM(scale, 0)
                composer.str(layer)
            }
            val layerBlock = layer as aM
            composer.q(false)
            val scaled = androidx.compose.ui.graphics.b.b(usedModifier, layerBlock)
            val shape = vu0.b
            val content = rememberLambda(-1859827378, key(2, icon, contentDescription), composer)
            // Shifting right by three moves containerColor's bits from 0xe000 to 0x1c00 and
            // contentColor's from 0x70000 to 0xe000, the positions passed to yI.b, while onClick
            // stays in 0xe. Example: a changed containerColor, 0x4000, becomes 0x800.
            val shifted = allDirty shr 3
            yI.b(
                onClick, scaled, shape, containerColor, contentColor, null, interactionSource, content, composer,
                (allDirty and 0xe) or 0xd80000 or (shifted and 0x1c00) or (shifted and 0xe000)
            )
        }
        // pM keeps the same arguments, with the resolved modifier, in the restart scope's e. This
        // runs whether or not the body was skipped.
        val scope = composer.u()
        if (scope != null) {
            scope.e = pM(onClick, icon, contentDescription, usedModifier, containerColor, contentColor, changed, defaults)
        }
    }

    /** One-pixel-high full-width line filled with a three-color horizontal gradient. */
    @JvmStatic
    fun gradientLine(
        modifier: S70,
        startColor: Long,
        centerColor: Long,
        endColor: Long,
        composer: Hq,
        changed: Int,
        defaults: Int
    ) {
        // Only modifier (bit 1 of defaults) and centerColor are compared. The startColor and
        // endColor slots are forced to unchanged (0x10 and 0x400), so the 0x493 == 1170 skip test
        // depends on modifier and centerColor alone.
        composer.tag(1355268883)
        val modifierDefault = defaults and 1
        var usedModifier = modifier
        var start = startColor
        var end = endColor
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composer.h(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or 0x10
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.g(centerColor)) 256 else 128)
        }
        if (((if ((changed and 0xc00) == 0) dirty or 0x400 else dirty) and 0x493) == 1170 && composer.init()) {
            composer.idx()
        } else {
            composer.pos()
            if ((changed and 1) != 0 && !composer.set()) {
                composer.idx()
            } else {
                if (modifierDefault != 0) {
                    usedModifier = P70.c
                }
                // Whenever defaults are applied, start and end are both replaced by Wn.c(0f, 14,
                // ...) of the same co.b read through fo.b. They therefore come out equal, and on
                // that path the passed startColor and endColor are not used.
                val colors = fo.b
                start = Wn.c(0.0f, 14, (composer.l(colors) as co).b)
                end = Wn.c(0.0f, 14, (composer.l(colors) as co).b)
            }
            composer.r()
            // The three colors go to E5.v in start, center, end order, with centerColor always
            // taken as passed.
            Rg.b(
                androidx.compose.foundation.b.b(
                    androidx.compose.foundation.layout.d.e(androidx.compose.foundation.layout.d.d(usedModifier, 1.0f), 1),
                    E5.v(listOf(Wn(start), Wn(centerColor), Wn(end)))
                ), composer, 0
            )
        }
        val scope = composer.u()
        if (scope != null) {
            scope.e = nM(usedModifier, start, centerColor, end, changed, defaults)
        }
    }

    @JvmStatic
    fun handlePopup(state: rf0, alignment: p3, content: rp, composer: Hq, changed: Int) {
        // The state slot is compared with composer.h when bit 8 of changed is clear and with
        // composer.j otherwise. alignment uses h and content uses j.
        composer.tag(476043083)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.h(state) else composer.j(state)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(alignment)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.j(content)) 256 else 128)
        }
        if (composer.res(dirty and 1, (dirty and 0x93) != 146)) {
            // qO is rebuilt when alignment reports changed (slot value 32) or when state does
            // (value 4, or bit 8 set and h(state) true). Otherwise the remembered provider is
            // reused.
            val invalid = ((dirty and 0x70) == 32) or
                ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composer.h(state))
            var provider = composer.tmp()
            if (invalid || provider === Hq.Empty) {
                provider = qO(alignment, state)
                composer.str(provider)
            }
            // Shifting dirty left by three moves content's 0x380 bits into 0x1c00 for v6.b, and
            // 0x180 is OR-ed in for the slot before it.
            v6.b(
                provider as qO, null, Wn0(false, true, true, Fx0.Inherit, true, false), content, composer,
                ((dirty shl 3) and 0x1c00) or 0x180, 2
            )
        } else {
            composer.idx()
        }
        val scope = composer.u()
        if (scope != null) {
            scope.e = B6(state, alignment, content, changed, 0)
        }
    }

    @JvmStatic
    fun selectionHandle(
        state: rf0,
        isStartHandle: Boolean,
        direction: et0,
        handlesCrossed: Boolean,
        color: Long,
        handleSize: Float,
        modifier: S70,
        composer: Hq,
        changed: Int
    ) {
        var handleColor = color
        // color's slot is forced to unchanged (0x2000) and later cleared from updated, and
        // handleSize has no slot at all. The 0x82493 == 533650 skip test therefore covers state,
        // isStartHandle, direction, handlesCrossed and modifier.
        composer.tag(-466280168)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.h(state) else composer.j(state)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.i(isStartHandle)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(direction)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.i(handlesCrossed)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or 0x2000
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.h(modifier)) 1048576 else 524288)
        }
        if (composer.res(dirty and 1, (0x82493 and dirty) != 533650)) {
            composer.pos()
            val updated: Int
            if ((changed and 1) != 0 && !composer.set()) {
                composer.idx()
                updated = dirty and 0xe000.inv()
            } else {
                // With defaults applied, handleColor is replaced by a fixed constant whatever
                // color was passed.
                updated = dirty and 0xe000.inv()
                handleColor = 9205357640488583168L
            }
            composer.r()
            // pointsLeft is true for Ltr without crossing or for Rtl with crossing, and the end
            // handle takes the opposite value. Example: Ltr, not crossed, start handle gives
            // isLeft true and alignment Og.c, while the end handle gets Og.b_2.
            val pointsLeft = direction == et0.Ltr && !handlesCrossed || direction == et0.Rtl && handlesCrossed
            val isLeft = if (isStartHandle) pointsLeft else !pointsLeft
            val alignment = if (isLeft) Og.c else Og.b_2
            val stateBits = updated and 0xe
            // The infix or evaluates composer.i(isLeft) on every pass. G6 is rebuilt when
            // isStartHandle, state or isLeft changed.
            val invalid = ((updated and 0x70) == 32) or
                (stateBits == 4 || (updated and 8) != 0 && composer.j(state)) or
                composer.i(isLeft)
            var semanticsBlock = composer.tmp()
            if (invalid || semanticsBlock === Hq.Empty) {
                semanticsBlock = G6(state, isStartHandle, isLeft)
                composer.str(semanticsBlock)
            }
            val semantics = Iy0.b(modifier, false, semanticsBlock as aM)
            val viewConfiguration = composer.l(Xq.t) as FP0
            // Passing stateBits keeps the caller's state slot. 0x180 presets content's slot, so
            // handlePopup does not compare the freshly remembered lambda.
            handlePopup(
                state, alignment,
                rememberLambda(1365123137, E6(viewConfiguration, handleColor, isLeft, semantics, state), composer),
                composer, stateBits or 0x180
            )
        } else {
            composer.idx()
        }
        val scope = composer.u()
        if (scope != null) {
            scope.e = F6(state, isStartHandle, direction, handlesCrossed, handleColor, handleSize, modifier, changed)
        }
    }

    /**
     * Compares modifier with h, colorProvider with j and isLeft with i. When the body runs,
     * modifier is sized through zy0.b and zy0.c and passed to mY.i via gT.x, together with a K6
     * built from colorProvider and isLeft.
     */
    @JvmStatic
    fun handleShape(modifier: S70, colorProvider: () -> Any?, isLeft: Boolean, composer: Hq, changed: Int) {
        composer.tag(2111672474)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.h(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.j(colorProvider)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.i(isLeft)) 256 else 128)
        }
        if (composer.res(dirty and 1, (dirty and 0x93) != 146)) {
            mY.i(composer, gT.x(androidx.compose.foundation.layout.d.l(modifier, zy0.b, zy0.c), K6(colorProvider, isLeft)))
        } else {
            composer.idx()
        }
        val scope = composer.u()
        if (scope != null) {
            scope.e = H6(modifier, colorProvider, isLeft, changed)
        }
    }

    /** Colored dot with an optional pulsing halo. */
    @JvmStatic
    fun pulsingDot(color: Long, modifier: S70, size: Float, pulsing: Boolean, composer: Hq, changed: Int) {
        composer.tag(-1121180289)
        // The modifier slot is preset with 0x30, so modifier is never compared. The box below is
        // built on P70.c, and usedModifier also ends as P70.c, which is what the restart lambda
        // receives.
        var dirty = (if ((changed and 6) == 0) (if (composer.g(color)) 4 else 2) or changed else changed) or 0x30
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.e(size)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.i(pulsing)) 2048 else 1024)
        }
        val usedModifier: S70
        if ((dirty and 0x493) == 1170 && composer.init()) {
            composer.idx()
            usedModifier = modifier
        } else {
            val base = P70.c
            // The box is twice size across, which leaves room for the halo at the top of its
            // pulseScale range of 1 to 1.8. Example: size 8 gives a 16 box and a halo reaching
            // 14.4.
            val boxModifier = androidx.compose.foundation.layout.d.k(base, 2 * size)
            val measurePolicy = Rg.e(OC.j, false)
            val hash = composer.ret
            val locals = composer.n()
            val materialized = gT.`is`(composer, boxModifier)
            val constructor = yq.c
            composer.log()
            if (composer.res) {
                composer.m(constructor)
            } else {
                composer.map()
            }
            sZ.idx(composer, yq.f, measurePolicy)
            sZ.idx(composer, yq.e, locals)
            val setHash = yq.g
            // The hash is stored again only while inserting or when the stored value differs from
            // composer.ret.
            if (composer.res || composer.tmp() != hash) {
                eo.v(hash, composer, hash, setHash)
            }
            sZ.idx(composer, yq.d, materialized)
            composer.key(1190253770)
            // The key group is opened whether or not pulsing is set, and q(false) closes it after
            // the branch, so both paths leave the groups balanced.
            if (pulsing) {
                val transition = Og.on("pulse", composer, 0)
                val spec = gT.buf(1000, 0, null, 6)
                val repeatMode = Ms0.Reverse
                // pulseAlpha runs from 0 to 0.5 and pulseScale from 1 to 1.8, each with the same
                // gT.buf spec repeated by gT.run using Ms0.Reverse.
                val alpha = Og.j(transition, 0.0f, 0.5f, gT.run(spec, repeatMode, 4), "pulseAlpha", composer, 29112, 0)
                val scale = Og.j(
                    transition, 1.0f, 1.8f, gT.run(gT.buf(1000, 0, null, 6), repeatMode, 4), "pulseScale",
                    composer, 29112, 0
                )
                val halo = androidx.compose.foundation.layout.d.k(base, size)
                composer.key(-1633490746)
                // Both composer.h calls run on every pass because or does not short-circuit. Vf(7,
                // scale, alpha) is rebuilt when either value changed.
                val layerChanged = composer.h(scale) or composer.h(alpha)
                var layer = composer.tmp()
                val empty = Hq.Empty
                if (layerChanged || layer === empty) {
                    layer = Vf(7, scale, alpha)
                    composer.str(layer)
                }
                val layerBlock = layer as aM
                composer.q(false)
                val scaled = androidx.compose.ui.graphics.b.b(halo, layerBlock)
                composer.key(-1633490746)
                // lM is rebuilt when color's slot reports changed (value 4) or alpha changed;
                // composer.h(alpha) runs on every pass.
                val drawChanged = ((dirty and 0xe) == 4) or composer.h(alpha)
                var draw = composer.tmp()
                if (drawChanged || draw === empty) {
                    draw = lM(0, color, alpha)
                    composer.str(draw)
                }
                val drawBlock = draw as aM
                composer.q(false)
                Rg.b(androidx.compose.ui.draw.b.b(scaled, drawBlock), composer, 0)
            }
            composer.q(false)
            // The solid dot is emitted after the halo, so it is drawn over it.
            Rg.b(androidx.compose.foundation.b.c(androidx.compose.foundation.layout.d.k(base, size), color, vu0.b), composer, 0)
            composer.q(true)
            usedModifier = base
        }
        val scope = composer.u()
        if (scope != null) {
            scope.e = mM(color, usedModifier, size, pulsing, changed)
        }
    }

    /** Distance between the centers of two rects across the focus direction. */
    @JvmStatic
    fun minorAxisDistance(direction: Int, source: Rect, rect: Rect): Int {
        // For 33 and 130 it compares horizontal centers, and for 17 and 66 vertical centers,
        // halving with integer division. Example: source left 0, width 100 (center 50) and rect
        // left 80, width 40 (center 100) give 50. Any other direction throws.
        if (direction != 17) {
            if (direction == 33) {
                return Math.abs(source.width() / 2 + source.left - (rect.width() / 2 + rect.left))
            }
            if (direction != 66) {
                if (direction != 130) {
                    throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                return Math.abs(source.width() / 2 + source.left - (rect.width() / 2 + rect.left))
            }
        }
        return Math.abs(source.height() / 2 + source.top - (rect.height() / 2 + rect.top))
    }

    @JvmStatic
    fun viewModelScopeOf(viewModel: TP0): Bn {
        // The lock makes the look-up and the addCloseable one step, so two threads cannot each
        // create and register a scope. Later calls find the registered Bn under the same key.
        synchronized(SCOPE_LOCK) {
            var closeable =
                viewModel.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY") as Bn?
            if (closeable == null) {
                var context: CoroutineContext = EmptyCoroutineContext
                // If reading this context throws He0 or IllegalStateException, EmptyCoroutineContext is used
                // instead.
                try {
                    context = (Dispatchers.Main as tO).j
                } catch (e: He0) {
                } catch (e: IllegalStateException) {
                }
                // SupervisorJob keeps one failing child from cancelling the other coroutines in
                // the scope.
                closeable = Bn(context + SupervisorJob())
                viewModel.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", closeable)
            }
            return closeable
        }
    }

    @JvmStatic
    fun javaClassOf(type: sU): Class<*> {
        // Assumes type is a dn; any other sU throws ClassCastException.
        return (type as dn).b()
    }

    /** Returns the boxed class for a primitive class, otherwise the class itself. */
    @JvmStatic
    fun boxedClassOf(type: sU): Class<*> {
        // Example: the primitive int class maps to java.lang.Integer and void maps to
        // java.lang.Void. A name outside the list returns the primitive class unchanged.
        val javaClass = (type as dn).b()
        if (!javaClass.isPrimitive) {
            return javaClass
        }
        return when (javaClass.name) {
            "double" -> Double::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "void" -> Void::class.java
            "boolean" -> Boolean::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "short" -> Short::class.javaObjectType
            else -> javaClass
        }
    }

    @JvmStatic
    fun applyIconTint(layout: TextInputLayout, button: CheckableImageButton, tintList: ColorStateList?, tintMode: PorterDuff.Mode?) {
        // mutate() lets the tint change this drawable without touching other holders of the same
        // constant state.
        var drawable = button.drawable
        if (drawable != null) {
            drawable = drawable.mutate()
            // For a stateful list, the state sets of layout and button are concatenated, layout
            // first, and resolved to one color. The icon therefore follows the layout's states as
            // well as its own.
            if (tintList != null && tintList.isStateful) {
                val layoutState = layout.drawableState
                val buttonState = button.drawableState
                val length = layoutState.size
                val merged = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, merged, length, buttonState.size)
                drawable.setTintList(ColorStateList.valueOf(tintList.getColorForState(merged, tintList.defaultColor)))
            } else {
                drawable.setTintList(tintList)
            }
            if (tintMode != null) {
                drawable.setTintMode(tintMode)
            }
        }
        // mutate() can return a new instance, and only in that case is it set back on the button.
        if (button.drawable !== drawable) {
            button.setImageDrawable(drawable)
        }
    }

    /** Whether [rect1] beats [rect2] as the next focus candidate from [source]. */
    @JvmStatic
    fun beatsInBeam(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
        // rect1 can win only when it is in the beam and rect2 is not.
        val firstInBeam = isInBeam(direction, source, rect1)
        val secondInBeam = isInBeam(direction, source, rect2)
        if (!secondInBeam && firstInBeam) {
            when (direction) {
                // If rect2 still overlaps the source along the direction (for 17, source.left <
                // rect2.right), it is not ahead of it, so rect1 wins at once.
                17 -> if (source.left < rect2.right) return true
                33 -> if (source.top < rect2.bottom) return true
                66 -> if (source.right > rect2.left) return true
                130 -> if (source.bottom > rect2.top) return true
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // For 17 and 66, rect1 wins outright. For 33 and 130, it wins only when its gap is
            // smaller than rect2's far-edge distance, floored at 1. Example for 33: source.top 100
            // and rect1.bottom 80 give gap 20; rect2.top 50 gives 50; 20 < 50, so the result is
            // true.
            if (direction != 17 && direction != 66) {
                val distance = majorAxisDistance(direction, source, rect1)
                val farEdge = when (direction) {
                    17 -> source.left - rect2.left
                    33 -> source.top - rect2.top
                    66 -> rect2.right - source.right
                    130 -> rect2.bottom - source.bottom
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                return distance < Math.max(1, farEdge)
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun refreshIconDrawableState(layout: TextInputLayout, button: CheckableImageButton, tintList: ColorStateList?) {
        // Does nothing unless there is a drawable and a stateful tint list. In that case it
        // resolves the color for the merged layout-plus-button states and sets a mutated copy, as
        // applyIconTint does, leaving the tint mode alone.
        val drawable = button.drawable
        if (button.drawable != null && tintList != null && tintList.isStateful) {
            val layoutState = layout.drawableState
            val buttonState = button.drawableState
            val length = layoutState.size
            val merged = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
            System.arraycopy(buttonState, 0, merged, length, buttonState.size)
            val color = tintList.getColorForState(merged, tintList.defaultColor)
            val mutated = drawable.mutate()
            mutated.setTintList(ColorStateList.valueOf(color))
            button.setImageDrawable(mutated)
        }
    }

    /** Whether [rect] overlaps [source] across the focus direction. */
    @JvmStatic
    fun isInBeam(direction: Int, source: Rect, rect: Rect): Boolean {
        // Up and down (33, 130) test horizontal overlap, and left and right (17, 66) test vertical
        // overlap. Shared edges count because both comparisons are inclusive. Example: a source
        // spanning 0..100 and a rect spanning 100..150 are in the beam.
        if (direction != 17) {
            if (direction == 33) {
                return rect.right >= source.left && rect.left <= source.right
            }
            if (direction != 66) {
                if (direction != 130) {
                    throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                return rect.right >= source.left && rect.left <= source.right
            }
        }
        return rect.bottom >= source.top && rect.top <= source.bottom
    }

    @JvmStatic
    fun resumeWithState(task: ej, continuation: Continuation<Any?>, undispatched: Boolean) {
        // The state read through ej.k decides the result. A non-null exception from g gives a
        // failure; otherwise i supplies the success value.
        val state = ej.k.get(task)
        val exception = task.g(state)
        val result: Result<Any?> = if (exception != null) {
            Result.failure(exception)
        } else {
            Result.success(task.i(state))
        }
        // On the undispatched path, the inner continuation of the rA is resumed directly, after
        // Jg.tmp applies dispatched.k to its context. The finally restores the old value through
        // Jg.val unless a completion exists and its ad() returns false.
        if (undispatched) {
            val dispatched = continuation as rA
            val inner = dispatched.h
            val context = inner.context
            val oldValue = Jg.tmp(context, dispatched.k)
            val completion = if (oldValue !== Jg.h) Jg.buf(inner, context, oldValue) else null
            try {
                inner.resumeWith(result)
            } finally {
                if (completion == null || completion.ad()) {
                    Jg.`val`(context, oldValue)
                }
            }
        } else {
            continuation.resumeWith(result)
        }
    }

    /** Binary search in the first [size] entries; returns the index or the inverted insertion point. */
    @JvmStatic
    fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
        // Only indexes below size are read, and they must be sorted ascending. Example: [1, 3, 5],
        // size 3, value 4: mid 1 (3 < 4) sets low to 2; mid 2 (5 > 4) sets high to 1; the loop
        // ends and inv(2) = -3 is returned, and inv of that gives insertion point 2. With
        // duplicates, any matching index may come back. Size 0 returns -1.
        var high = size - 1
        var low = 0
        while (low <= high) {
            // ushr keeps the midpoint non-negative even when low + high overflows Int.
            val mid = (low + high) ushr 1
            val midValue = array[mid]
            if (midValue < value) {
                low = mid + 1
                continue
            }
            if (midValue <= value) {
                return mid
            }
            high = mid - 1
        }
        return low.inv()
    }

    @JvmStatic
    fun queryDatabase(db: du0, query: nu0): Cursor {
        // b() and c() are called on db before the query reaches m().writableDatabase. The caller
        // owns the returned cursor and must close it.
        db.b()
        db.c()
        return db.m().writableDatabase.query(query)
    }

    @JvmStatic
    fun isCompatibleScope(scope: Vq0?, other: Vq0): Boolean {
        // True when there is no scope, when scope.c() is false, when both are equal, or when their
        // d values match.
        return scope == null || (!scope.c() || scope == other || scope.d == other.d)
    }

    /** Binary search in the first [size] entries; returns the index or the inverted insertion point. */
    @JvmStatic
    fun binarySearchLongs(value: Long, array: LongArray, size: Int): Int {
        // Same search as binarySearchInts, over Long values. The parameter order here is value,
        // array, size.
        var high = size - 1
        var low = 0
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midValue = array[mid]
            if (midValue < value) {
                low = mid + 1
                continue
            }
            if (midValue <= value) {
                return mid
            }
            high = mid - 1
        }
        return low.inv()
    }

    @JvmStatic
    fun accessibilityClassName(role: Int): String? {
        // Roles are compared through Wt0.b. Roles 2 and 4, and any other unlisted value, give
        // null. Example: role 5 yields android.widget.ImageView.
        return when {
            Wt0.b(role, 0) -> "android.widget.Button"
            Wt0.b(role, 1) -> "android.widget.CheckBox"
            Wt0.b(role, 3) -> "android.widget.RadioButton"
            Wt0.b(role, 5) -> "android.widget.ImageView"
            Wt0.b(role, 6) -> "android.widget.Spinner"
            Wt0.b(role, 7) -> "android.widget.NumberPicker"
            else -> null
        }
    }

    @JvmStatic
    fun shiftForSlot(value: Int, slot: Int): Int {
        // Each slot takes three bits above bit 0, and the slot is taken mod 10 because ten slots
        // fill 31 bits of an Int. Example: value 1 at slot 3 gives 1 shl 10 = 1024, the unchanged
        // bit of modifier's slot in pressScaledButton. Slot 13 lands on the same bits.
        return value shl (slot % 10 * 3 + 1)
    }

    /** Whether [rect] lies in the focus direction from [source]. */
    @JvmStatic
    fun isCandidate(direction: Int, source: Rect, rect: Rect): Boolean {
        // rect must reach further than source in the direction on both edges. Example for 17:
        // source left 100, right 200 and rect left 50, right 150 pass, since 200 > 150 and 100 >
        // 50. A rect with left 120 fails because 100 > 120 is false.
        return when (direction) {
            17 -> (source.right > rect.right || source.left >= rect.right) && source.left > rect.left
            33 -> (source.bottom > rect.bottom || source.top >= rect.bottom) && source.top > rect.top
            66 -> (source.left < rect.left || source.right <= rect.left) && source.right < rect.right
            130 -> (source.top < rect.top || source.bottom <= rect.top) && source.bottom < rect.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    @JvmStatic
    fun queryLayoutResult(config: Hy0): SI0? {
        // The block stored in the action under Gy0.b fills results. Only a true return makes the
        // first entry the answer; otherwise the result is null.
        val results = ArrayList<Any?>()
        val action = config.c.h(Gy0.b) as b0?
        var result: SI0? = null
        if (action != null) {
            val block = action.c as aM?
            if (block != null && block.invoke(results) as Boolean) {
                result = results[0] as SI0
            }
        }
        return result
    }

    @JvmStatic
    fun scaleTypeOf(value: Int): ImageView.ScaleType {
        // 4 and any other unlisted value map to CENTER.
        return when (value) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }
    }

    @JvmStatic
    fun pullEdge(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        // From API 31, FC.d supplies the returned amount. Below that, EC.b is called and
        // deltaDistance is returned unchanged.
        if (Build.VERSION.SDK_INT >= 31) {
            return FC.d(effect, deltaDistance, displacement)
        }
        EC.b(effect, deltaDistance, displacement)
        return deltaDistance
    }

    @JvmStatic
    fun findHolderById(view: l7, id: Int): g7? {
        // Scans the entries of layoutNodeToHolder and takes the first whose key's d equals id, or
        // null when none matches.
        val entry = view.layoutNodeToHolder.entries.firstOrNull { (it.key as lW).d == id }
        return if (entry != null) entry.value as g7 else null
    }

    /** Draws a filled square and circle of [radius] into the shared cached image. */
    @JvmStatic
    fun createHandleBitmap(scope: ni, radius: Float): G5 {
        // size is twice the rounded-up radius; for example, radius 5.3 gives 12. The cached image
        // in US0 is reused unless it is missing or smaller than size in either dimension, so it
        // can be larger than needed and is shared by every caller.
        val size = kotlin.math.ceil(radius).toInt() * 2
        var image = US0.j
        var canvas = US0.k
        var drawScope = US0.l
        if (image == null || canvas == null || size > image.b.width || size > image.b.height) {
            image = hT.f(size, size, 1)
            US0.j = image
            canvas = Jx.c(image)
            US0.k = canvas
        }
        if (drawScope == null) {
            drawScope = jj()
            US0.l = drawScope
        }
        val layoutDirection = scope.c.layoutDirection
        val bitmap = image.b
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // The width and height float bits are packed into one Long, width high and height low, for
        // params.e.
        val imageSize = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        val params = drawScope.c
        val oldDensity = params.b
        val oldDirection = params.c
        val oldCanvas = params.d
        val oldSize = params.e
        // params is borrowed. Its four fields are saved, pointed at this scope and canvas, and
        // restored after drawing, so the cached drawScope is left as it was found.
        params.b = scope
        params.c = layoutDirection
        params.d = canvas
        params.e = imageSize
        canvas.o()
        // The first call spans drawScope.d(), the full image area, with Wn.c. It runs before the
        // two calls that use radius packed into both halves of a Long.
        LB.set(drawScope, Wn.c, 0L, drawScope.d(), 0.0f, 58)
        LB.set(
            drawScope, QS0.d(4278190080L), 0L,
            (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL), 0.0f, 120
        )
        LB.j(
            drawScope, QS0.d(4278190080L), radius,
            (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL), 0.0f, null, 120
        )
        canvas.k()
        params.b = oldDensity
        params.c = oldDirection
        params.d = oldCanvas
        params.e = oldSize
        return image
    }

    @JvmStatic
    fun updateButtonClickability(button: CheckableImageButton, listener: View.OnLongClickListener?) {
        // A long-click listener alone makes the button focusable and long-clickable, but not
        // clickable or pressable. Accessibility importance is 1 (yes) when the button is focusable
        // and 2 (no) otherwise, using the View constants.
        val hasOnClickListeners = button.hasOnClickListeners()
        val longClickable = listener != null
        val focusable = hasOnClickListeners || longClickable
        button.isFocusable = focusable
        button.isClickable = hasOnClickListeners
        button.setPressable(hasOnClickListeners)
        button.isLongClickable = longClickable
        button.importantForAccessibility = if (!focusable) 2 else 1
    }

    @JvmStatic
    fun isSubtreeRoot(node: lW): Boolean {
        // True when node.l is set and either the parent is missing or has no l, or node.var.c
        // holds.
        if (node.l != null) {
            val parent = node.v()
            if (parent?.l == null || node.`var`.c) {
                return true
            }
        }
        return false
    }

    /** Gap between two rects along the focus direction, never negative. */
    @JvmStatic
    fun majorAxisDistance(direction: Int, source: Rect, rect: Rect): Int {
        // near minus far is the empty space between the facing edges, floored at 0 when they
        // overlap. Example for 66: rect.left 150 and source.right 100 give 50; rect.left 80 gives
        // 0.
        val near: Int
        val far: Int
        when (direction) {
            17 -> {
                near = source.left
                far = rect.right
            }
            33 -> {
                near = source.top
                far = rect.bottom
            }
            66 -> {
                near = rect.left
                far = source.right
            }
            130 -> {
                near = rect.top
                far = source.bottom
            }
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        return Math.max(0, near - far)
    }

    @JvmStatic
    fun errorOutlineIcon(): dR {
        // Built on the first call and kept in errorOutlineIconCache; later calls return that same
        // instance.
        val cached = errorOutlineIconCache
        if (cached != null) {
            return cached
        }
        val builder = cR("Filled.ErrorOutline", false)
        val fill = VC0(Wn.c)
        val path = xL(2)
        path.m(11.0f, 15.0f)
        path.j(2.0f)
        path.s(2.0f)
        path.j(-2.0f)
        path.e()
        path.m(11.0f, 7.0f)
        path.j(2.0f)
        path.s(6.0f)
        path.j(-2.0f)
        path.e()
        path.m(11.99f, 2.0f)
        path.f(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        path.o(4.47f, 10.0f, 9.99f, 10.0f)
        path.f(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
        path.n(17.52f, 2.0f, 11.99f, 2.0f)
        path.e()
        path.m(12.0f, 20.0f)
        path.g(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
        path.o(3.58f, -8.0f, 8.0f, -8.0f)
        path.o(8.0f, 3.58f, 8.0f, 8.0f)
        path.o(-3.58f, 8.0f, -8.0f, 8.0f)
        path.e()
        cR.b(builder, path.b, fill)
        val icon = builder.c()
        errorOutlineIconCache = icon
        return icon
    }

    /** Drops every Room FTS content-sync trigger on [connection]. */
    @JvmStatic
    fun dropFtsTriggers(connection: zv0) {
        // The names are collected into a list, and use closes the statement before any DROP runs,
        // so no drop executes while the name query is still open.
        val triggers = buildList<String> {
            connection.buf("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                while (statement.at()) {
                    add(statement.f(0))
                }
            }
        }
        for (trigger in triggers) {
            // Only triggers whose name starts with the prefix are dropped. IF EXISTS keeps a
            // trigger that is already gone from failing the statement.
            if (trigger.startsWith("room_fts_content_sync_")) {
                sZ.t("DROP TRIGGER IF EXISTS $trigger", connection)
            }
        }
    }

    @JvmStatic
    fun edgeDistance(effect: EdgeEffect): Float {
        if (Build.VERSION.SDK_INT >= 31) {
            return FC.c(effect)
        }
        return 0.0f
    }

    /**
     * Clamps [value] to [0, 1] and stores it at [index]; values more than a
     * rounding error outside the range are stored as NaN. Returns 1 when valid.
     */
    @JvmStatic
    fun putClampedFraction(value: Float, out: FloatArray, index: Int): Int {
        // Worked values: 0.5 stores 0.5 and returns 1. 1.0000005 clamps to 1.0, which is within
        // the 1.05e-06 tolerance, and returns 1. 1.1 stores NaN and returns 0. A NaN input passes
        // through: !(NaN < 0) keeps it, NaN > 1 is false and the tolerance test is false, so NaN
        // is stored and 0 is returned.
        var clamped = 0.0f
        if (!(value < 0.0f)) {
            clamped = value
        }
        if (clamped > 1.0f) {
            clamped = 1.0f
        }
        if (Math.abs(clamped - value) > 1.05e-06f) {
            clamped = Float.NaN
        }
        out[index] = clamped
        return if (!clamped.isNaN()) 1 else 0
    }

    @JvmStatic
    fun sameValue(first: Int, second: Int): Boolean {
        return first == second
    }

    /** Remembers a composable lambda and invalidates its scopes when the block changes. */
    @JvmStatic
    fun rememberLambda(id: Int, block: gM, composer: Hq): rp {
        // The rp is created once at this position, with id, and kept; later passes only swap its
        // block f.
        var cached = composer.tmp()
        if (cached === Hq.Empty) {
            cached = rp(id, block, true)
            composer.str(cached)
        }
        val lambda = cached as rp
        if (lambda.f != block) {
            val wasNull = lambda.f == null
            lambda.f = block
            // Scopes are handled only when a previous non-null block is replaced and d is true.
            // The single scope g and each scope in list h are passed to r on their c, and then g
            // is cleared and h emptied.
            if (!wasNull && lambda.d) {
                val scope = lambda.g
                if (scope != null) {
                    scope.c?.r(scope, null)
                    lambda.g = null
                }
                val scopes = lambda.h
                if (scopes != null) {
                    for (index in 0 until scopes.size) {
                        val other = scopes[index] as Vq0
                        other.c?.r(other, null)
                    }
                    scopes.clear()
                }
            }
        }
        return lambda
    }

    /** True when the node's coordinator is shown or its config holds one of the marker properties. */
    @JvmStatic
    fun isShownOrFlagged(node: Ly0): Boolean {
        // A coordinator whose K() is true is enough, and so is a config containing Qy0.p or Qy0.o.
        // A node without a coordinator still goes through the config check.
        val coordinator = node.d()
        if (coordinator == null || !coordinator.K()) {
            val config = node.e
            if (!config.c.d(Qy0.p)) {
                if (!config.c.d(Qy0.o)) {
                    return false
                }
            }
        }
        return true
    }

    /** Reuses the cancellable continuation held by a dispatched continuation, or creates one. */
    @JvmStatic
    fun cancellableContinuationOf(continuation: Continuation<Any?>): ej {
        // Only an rA can hold a reusable instance; anything else gets a fresh ej in mode 1.
        if (continuation !is rA) {
            return ej(1, continuation)
        }
        var reusable: ej?
        outer@ while (true) {
            val updater = rA.l
            val state = updater.get(continuation)
            val marker = k30.d_2
            // A null slot is claimed with the marker, and nothing is reused. An ej is taken with
            // compareAndSet, retrying while the slot still holds it. The marker or a Throwable
            // sends the loop round again until the slot changes, and any other value throws.
            if (state == null) {
                updater.set(continuation, marker)
                reusable = null
                break
            }
            if (state is ej) {
                do {
                    if (updater.compareAndSet(continuation, state, marker)) {
                        reusable = state
                        break@outer
                    }
                } while (updater.get(continuation) === state)
                continue
            }
            if (state !== marker && state !is Throwable) {
                throw IllegalStateException("Inconsistent state $state")
            }
        }
        var result: ej? = null
        if (reusable != null) {
            val stateUpdater = ej.k
            val state = stateUpdater.get(reusable)
            // A reusable whose state is a Uo with non-null e is not handed out. Instead o() is
            // called and a fresh ej in mode 2 is built. Otherwise its j and state are reset before
            // it is returned.
            if (state is Uo && state.e != null) {
                reusable.o()
            } else {
                ej.j.set(reusable, 536870911)
                stateUpdater.set(reusable, b1.c)
                result = reusable
            }
            if (result != null) {
                return result
            }
        }
        return ej(2, continuation)
    }

    @JvmStatic
    fun addIcon(): dR {
        // Built on the first call and kept in addIconCache; later calls return that same instance.
        val cached = addIconCache
        if (cached != null) {
            return cached
        }
        val builder = cR("Filled.Add", false)
        val fill = VC0(Wn.c)
        val path = xL(2)
        path.m(19.0f, 13.0f)
        path.j(-6.0f)
        path.s(6.0f)
        path.j(-2.0f)
        path.s(-6.0f)
        path.i(5.0f)
        path.s(-2.0f)
        path.j(6.0f)
        path.r(5.0f)
        path.j(2.0f)
        path.s(6.0f)
        path.j(6.0f)
        path.s(2.0f)
        path.e()
        cR.b(builder, path.b, fill)
        val icon = builder.c()
        addIconCache = icon
        return icon
    }

    @JvmStatic
    fun collectVisibleNodes(owner: Oy0): V80 {
        // Only a root whose layout node passes val() and at() is walked; otherwise GS.b is
        // returned. The starting region is the root bounds rounded to whole pixels, and one
        // scratch Region is shared by the whole recursion.
        val root = owner.b()
        val layoutNode = root.d
        if (layoutNode.`val`() && layoutNode.at()) {
            val nodes = V80(48)
            val bounds = root.f()
            collectNodes(
                Region(Math.round(bounds.b), Math.round(bounds.c), Math.round(bounds.d), Math.round(bounds.e)), root,
                nodes, root, Region()
            )
            return nodes
        }
        return GS.b
    }

    @JvmStatic
    fun isOneOrTwo(value: Int): Boolean {
        return value == 1 || value == 2
    }

    /** Recursively records the visible bounds of [node] and its children, clipped to [region]. */
    @JvmStatic
    fun collectNodes(region: Region, root: Ly0, nodes: V80, node: Ly0, scratch: Region) {
        val placed = node.d.`val`()
        val layoutNode = node.d
        val detached = !(placed && layoutNode.at())
        val regionEmpty = region.isEmpty
        val rootId = root.h
        var id = node.h
        // Returns early for a non-root node once region is empty, and for a detached node unless f
        // is set.
        if (regionEmpty && id != rootId || detached && !node.f) {
            return
        }
        val config = node.e
        val merging = config.f
        var outerNode: Any = node.b
        // For a merging config, the node from cZ.z is used when there is one; otherwise node.b is
        // used.
        if (merging) {
            val mergingNode = cZ.z(layoutNode)
            if (mergingNode != null) {
                outerNode = mergingNode
            }
        }
        val modifierNode = (outerNode as Modifier.Node).c
        val hasClip = config.c.h(Gy0.c) != null
        val attached = modifierNode.c.r
        var bounds = jr0.f
        // bounds stay jr0.f when the modifier node is not attached. Without a Gy0.c entry, they
        // come from Q4.of(...).ret. With one, a rect built from the coordinator's offset and size
        // is clipped by T through each ancestor, and if c() stops the walk before the root, the
        // bounds stay jr0.f.
        if (attached) {
            if (!hasClip) {
                val coordinator = IU.min(modifierNode, 8)
                bounds = Q4.of(coordinator).ret(coordinator, true)
            } else {
                var coordinator = IU.min(modifierNode, 8)
                if (coordinator.C().r) {
                    val rootCoordinator = Q4.of(coordinator)
                    var rect = coordinator.init
                    if (rect == null) {
                        rect = t90()
                        coordinator.init = rect
                    }
                    val offset = coordinator.core(coordinator.B())
                    // The offset Long holds two float bit patterns, the high half first. The width
                    // from num() and the height from cnt() extend the rect from them.
                    val x = (offset shr 32).toInt()
                    rect.b = -Float.fromBits(x)
                    val y = (offset and 0xffffffffL).toInt()
                    rect.c = -Float.fromBits(y)
                    val width = coordinator.num()
                    rect.d = Float.fromBits(x) + width
                    val height = coordinator.cnt()
                    rect.e = Float.fromBits(y) + height
                    // Clip the rect through every ancestor coordinator up to the root
                    while (true) {
                        if ((coordinator as Any) === rootCoordinator) {
                            bounds = jr0(rect.b, rect.c, rect.d, rect.e)
                            break
                        }
                        coordinator.T(rect, false, true)
                        if (rect.c()) {
                            break
                        }
                        coordinator = coordinator.r!!
                    }
                }
            }
        }
        val left = Math.round(bounds.b)
        val top = Math.round(bounds.c)
        val right = Math.round(bounds.d)
        val bottom = Math.round(bounds.e)
        scratch.set(left, top, right, bottom)
        // The root is stored under -1, whatever its own id is.
        if (id == rootId) {
            id = -1
        }
        // op intersects scratch with region in place and returns whether anything is left, so
        // scratch.bounds is the clipped rectangle recorded for the node.
        if (scratch.op(region, Region.Op.INTERSECT)) {
            nodes.h(id, Ny0(node, scratch.bounds))
            val children = Ly0.i(node, true, 4)
            // Children are visited from last to first, and those whose config holds Qy0.z are
            // skipped. A child for which hasUnshownContent holds subtracts its bounds from region,
            // which clips the siblings visited after it, the ones earlier in the list.
            for (index in children.size - 1 downTo 0) {
                val childConfig = (children[index] as Ly0).j()
                if (!childConfig.c.d(Qy0.z)) {
                    collectNodes(region, root, nodes, children[index] as Ly0, scratch)
                }
            }
            // The subtraction comes after the children are recorded, so they still see the region
            // before this node's bounds are removed.
            if (hasUnshownContent(node)) {
                region.op(left, top, right, bottom, Region.Op.DIFFERENCE)
            }
        } else if (node.f) {
            val parent = node.k()
            val parentNode = parent?.d
            val parentBounds = if (parent != null && parentNode != null && parentNode.`val`()) {
                parent.f()
            } else {
                DEFAULT_BOUNDS
            }
            nodes.h(
                id,
                Ny0(
                    node,
                    Rect(
                        Math.round(parentBounds.b), Math.round(parentBounds.c),
                        Math.round(parentBounds.d), Math.round(parentBounds.e)
                    )
                )
            )
        } else if (id == -1) {
            nodes.h(id, Ny0(node, scratch.bounds))
        }
    }

    @JvmStatic
    fun arrowUpwardIcon(): dR {
        // Built on the first call and kept in arrowUpwardIconCache; later calls return that same
        // instance.
        val cached = arrowUpwardIconCache
        if (cached != null) {
            return cached
        }
        val builder = cR("Filled.ArrowUpward", false)
        val fill = VC0(Wn.c)
        val path = xL(2)
        path.m(4.0f, 12.0f)
        path.l(1.41f, 1.41f)
        path.k(11.0f, 7.83f)
        path.r(20.0f)
        path.j(2.0f)
        path.r(7.83f)
        path.l(5.58f, 5.59f)
        path.k(20.0f, 12.0f)
        path.l(-8.0f, -8.0f)
        path.l(-8.0f, 8.0f)
        path.e()
        cR.b(builder, path.b, fill)
        val icon = builder.c()
        arrowUpwardIconCache = icon
        return icon
    }

    @JvmStatic
    fun autofillHints(contentType: ct): Array<String> {
        // Casts contentType to d5 and its c to a collection of strings; any other shape throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return ((contentType as d5).c as Collection<String>).toTypedArray()
    }

    /** Picks the coroutine context in which a database block runs. */
    @JvmStatic
    suspend fun transactionContextFor(db: du0, inTransaction: Boolean): CoroutineContext {
        // When db.r() holds and the caller's context has an aL0, that element's c is added to
        // db.c.c. Without one, inTransaction selects db.d and otherwise db.c.c.
        if (db.r()) {
            val element = coroutineContext[aL0.f] as aL0?
            if (element != null) {
                val dispatcher = element.c
                return db.c.c + dispatcher
            }
            return if (inTransaction) {
                db.d
            } else {
                db.c.c
            }
        }
        // When r() is false, the context is the c of db.k() taken as a yt, whatever inTransaction
        // is.
        return (db.k() as yt).c
    }
}
