package unnamed

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * State a bottom sheet's window-insets listener works with: the sheet's behavior and whether it
 * also takes the system gesture insets.
 */
class InsetsCallbackState(
    @JvmField val behavior: BottomSheetBehavior<out View>,
    @JvmField val handleGestureInsets: Boolean,
)

/* BottomSheetBehavior keeps its inset settings in private fields; these read and write them. */

private fun sheetField(name: String) =
    BottomSheetBehavior::class.java.getDeclaredField(name).apply { isAccessible = true }

var BottomSheetBehavior<*>.insetTop: Int
    get() = sheetField("insetTop").getInt(this)
    set(value) = sheetField("insetTop").setInt(this, value)

var BottomSheetBehavior<*>.insetBottom: Int
    get() = sheetField("insetBottom").getInt(this)
    set(value) = sheetField("insetBottom").setInt(this, value)

var BottomSheetBehavior<*>.gestureInsetBottom: Int
    get() = sheetField("gestureInsetBottom").getInt(this)
    set(value) = sheetField("gestureInsetBottom").setInt(this, value)

val BottomSheetBehavior<*>.paddingBottomSystemWindowInsets: Boolean
    get() = sheetField("paddingBottomSystemWindowInsets").getBoolean(this)

val BottomSheetBehavior<*>.paddingLeftSystemWindowInsets: Boolean
    get() = sheetField("paddingLeftSystemWindowInsets").getBoolean(this)

val BottomSheetBehavior<*>.paddingRightSystemWindowInsets: Boolean
    get() = sheetField("paddingRightSystemWindowInsets").getBoolean(this)

val BottomSheetBehavior<*>.marginLeftSystemWindowInsets: Boolean
    get() = sheetField("marginLeftSystemWindowInsets").getBoolean(this)

val BottomSheetBehavior<*>.marginRightSystemWindowInsets: Boolean
    get() = sheetField("marginRightSystemWindowInsets").getBoolean(this)

val BottomSheetBehavior<*>.marginTopSystemWindowInsets: Boolean
    get() = sheetField("marginTopSystemWindowInsets").getBoolean(this)

/** Recomputes the peek height after the insets changed, without animating. */
fun BottomSheetBehavior<*>.`val`() {
    BottomSheetBehavior::class.java.getDeclaredMethod("updatePeekHeight", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(this, false)
}

/** The insets themselves; WindowInsetsCompat hands every query on to its version-specific impl. */
val WindowInsetsCompat.impl: WindowInsetsCompat
    get() = this

fun WindowInsetsCompat.mandatoryGestureInsets(): Insets = getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
