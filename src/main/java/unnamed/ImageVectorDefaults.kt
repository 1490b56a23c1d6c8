package unnamed

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType

// Static holder: the vector path defaults the icon builders read, as the shrunk build inlined them.
object ImageVectorDefaults {
    /** DefaultFillType (PathFillType.NonZero) as its int value: 0 NonZero, 1 EvenOdd. */
    @JvmField
    val defaultFillType: Int = if (DefaultFillType == PathFillType.EvenOdd) 1 else 0
}
