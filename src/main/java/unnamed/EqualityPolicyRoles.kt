package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.LayoutDirection
import java.lang.reflect.Method

// The roles EqualityPolicy plays (it imports them under its short names). EquivalencePolicy and
// PackedSizeShape are the real Compose SnapshotMutationPolicy and Shape, handing their members on
// to c and f; the others are written from EqualityPolicy's own members (SelectionBoundary is
// foundation's selection boundary function, which is internal to the library).

/** A snapshot mutation policy whose equivalence test is c. */
interface EquivalencePolicy : SnapshotMutationPolicy<Any?> {
        fun c(a: Any?, b: Any?): Boolean

        override fun equivalent(a: Any?, b: Any?): Boolean = c(a, b)
}

/** A shape whose outline is f, given the size packed as in Size (width bits high, height bits low). */
interface PackedSizeShape : Shape {
        fun f(size: Long, direction: LayoutDirection, density: Density): Outline

        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
                f((size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL), layoutDirection, density)
}

/** Selection boundary: the text range (packed as DX.s packs it) around offset. */
interface SelectionBoundary {
        fun d(info: SelectableText, offset: Int): Long
}

/** One selectable text as SelectionBoundary sees it: f is its text layout result. */
class SelectableText(@JvmField val f: Any)

interface ClearingAction {
        fun g(target: Clearable)
}

/** Something ClearingAction.g empties. */
interface Clearable {
        fun clear()
}

interface ValueQuery {
        fun b(value: QueryValue?, flag: Boolean)

        fun o(value: QueryValue?): Boolean
}

/** The value ValueQuery is asked about. */
interface QueryValue

interface PairTest {
        fun l(a: Any?, b: Any?): Boolean
}

/** The tree's short names for the text layout members SelectionBoundary reads. */
val TextLayoutResult.b: TextLayoutInput get() = layoutInput
val TextLayoutInput.b: AnnotatedString get() = text
val AnnotatedString.d: String get() = text

/** The word boundary around offset, packed as DX.s packs it. */
fun TextLayoutResult.j(offset: Int): Long {
        val range = getWordBoundary(offset)
        return DX.s(range.start, range.end)
}

/** Dp to pixels in this density. */
fun Density.ctx(dp: Dp): Float = dp.toPx()

/** Dimensions of the scroll clip shape: b is the room kept beside the clipped axis for shadows (elevation). */
object ClipShapeDimens {
        val b: Dp = 30.dp
}

/** Text field paddings of EqualityPolicy.defaultPadding (supporting text): c at the sides, e at the top. */
object WH0 {
        val c: Dp = 16.dp
        val e: Dp = 4.dp
}

/** Cache of the reflective android.os.SystemProperties lookup (EqualityPolicy.isLayoutDebugEnabled). */
object LayoutBoundsProperty {
        @Volatile @JvmField var impl: Class<*>? = null
        @Volatile @JvmField var base: Method? = null
}

/** Built once in EqualityPolicy's companion (its "checker"); nothing else of it is used. */
class xQ0

/** Built once in EqualityPolicy's companion (its "toKind"); nothing else of it is used. */
class tS0
