package unnamed

import androidx.compose.ui.input.key.Key

/** Packed key codes (Key.keyCode) of the keys the text-field key mapping matches. */
object KeyCodes {
    @JvmField val LEFT: Long = Key.DirectionLeft.keyCode
    @JvmField val RIGHT: Long = Key.DirectionRight.keyCode
    @JvmField val HOME: Long = Key.MoveHome.keyCode
    @JvmField val END: Long = Key.MoveEnd.keyCode
}

/** Key equality on packed key codes. */
object KeyMatcher {
    @JvmStatic
    fun matches(keyCode: Long, other: Long): Boolean = Key(keyCode) == Key(other)
}
