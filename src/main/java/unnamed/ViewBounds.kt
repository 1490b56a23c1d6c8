package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * What a bounds check of a RecyclerView layout manager measures against: the manager and the
 * axis (0 horizontal, else vertical).
 */
class BoundsCallback(
    @JvmField val layoutManager: RecyclerView.LayoutManager,
    @JvmField val orientation: Int,
)

/**
 * Parent (rv) and child bounds on one axis plus the flags of the comparisons that must hold:
 * per pair, 1 = greater, 2 = equal, 4 = less; child-start/parent-start at bit 0,
 * child-start/parent-end at 4, child-end/parent-start at 8, child-end/parent-end at 12.
 */
class BoundFlagsState {
    @JvmField var flags = 0
    @JvmField var rvStart = 0
    @JvmField var rvEnd = 0
    @JvmField var childStart = 0
    @JvmField var childEnd = 0

    private fun compare(x: Int, y: Int): Int = if (x > y) 1 else if (x == y) 2 else 4

    /** True when every pair with flags set compares in one of its allowed ways. */
    fun boundsMatch(): Boolean {
        if ((flags and (7 shl 0)) != 0 && (flags and (compare(childStart, rvStart) shl 0)) == 0) return false
        if ((flags and (7 shl 4)) != 0 && (flags and (compare(childStart, rvEnd) shl 4)) == 0) return false
        if ((flags and (7 shl 8)) != 0 && (flags and (compare(childEnd, rvStart) shl 8)) == 0) return false
        if ((flags and (7 shl 12)) != 0 && (flags and (compare(childEnd, rvEnd) shl 12)) == 0) return false
        return true
    }
}

fun RecyclerView.LayoutManager.leftPadding(): Int = paddingLeft

fun RecyclerView.LayoutManager.topPadding(): Int = paddingTop

fun RecyclerView.LayoutManager.rightPadding(): Int = paddingRight

fun RecyclerView.LayoutManager.bottomPadding(): Int = paddingBottom

fun RecyclerView.LayoutManager.childAt(index: Int): View = getChildAt(index)!!

/** The item decorations' insets around the child; RecyclerView keeps them package-private. */
val RecyclerView.LayoutParams.decorInsets: Rect
    get() = RecyclerView.LayoutParams::class.java.getDeclaredField("mDecorInsets")
        .apply { isAccessible = true }
        .get(this) as Rect
