package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

/**
 * Background and click modifiers (BackgroundKt, ClickableKt) under the short name the shrunk build
 * gave them. Colors come as raw longs; a trailing int is the default mask of the `$default` call
 * (a set bit takes the default).
 */
object b {
    /** background(brush) with the rectangle shape. */
    @JvmStatic
    fun b(modifier: Modifier, brush: Brush): Modifier = modifier.background(brush)

    @JvmStatic
    fun c(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)

    /** background(color, shape) for Kotlin callers holding a Color. */
    fun c(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /** clickable(interactionSource, indication, enabled, onClickLabel, onClick); the role is left out. */
    @JvmStatic
    fun e(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?,
        enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int
    ): Modifier = modifier.clickable(
        interactionSource, indication,
        enabled = if (mask and 4 != 0) true else enabled,
        onClickLabel = if (mask and 8 != 0) null else onClickLabel,
        onClick = onClick
    )

    /** clickable(enabled, onClickLabel, role, onClick); mask bits 0..2 default the first three. */
    @JvmStatic
    @JvmName("f")
    fun f(
        modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int
    ): Modifier = modifier.clickable(
        enabled = if (mask and 1 != 0) true else enabled,
        onClickLabel = if (mask and 2 != 0) null else onClickLabel,
        role = if (mask and 4 != 0) null else role,
        onClick = onClick
    )

    /** combinedClickable(onClickLabel, onLongClick, onClick); mask bit 1 defaults the label. */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun g(
        modifier: Modifier, onClickLabel: String?, onLongClick: (() -> Unit)?, onClick: () -> Unit, mask: Int
    ): Modifier = modifier.combinedClickable(
        onClickLabel = if (mask and 2 != 0) null else onClickLabel,
        onLongClick = if (mask and 16 != 0) null else onLongClick,
        onClick = onClick
    )
}
