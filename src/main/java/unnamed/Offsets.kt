@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.Offset

/** Offset boxing for Java callers, which hold offsets packed in a long. */
object Offsets {
    /** The boxed Offset of [packed] (x in the high 32 bits, y in the low). */
    @JvmStatic
    @JvmName("boxed")
    fun boxed(packed: Long): Offset? = Offset(packed)
}
