@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The chat timeline's bubble colours as packed longs (MessageItem reads ownBubble/otherBubble for
 * the bubble, ownMeta/otherMeta for the time and status row, systemBubble for system notices).
 * They follow the material colour scheme in force, so a theme change recolours the bubbles.
 */
class BubbleColors(
    @JvmField val ownBubble: Long,
    @JvmField val otherBubble: Long,
    @JvmField val ownMeta: Long,
    @JvmField val otherMeta: Long,
    @JvmField val systemBubble: Long,
    @JvmField val systemText: Long,
) {
    companion object {
        @JvmStatic
        fun of(scheme: ColorScheme): BubbleColors = BubbleColors(
            ownBubble = scheme.primaryContainer.packed(),
            otherBubble = scheme.surfaceVariant.packed(),
            ownMeta = scheme.onPrimaryContainer.copy(alpha = 0.7f).packed(),
            otherMeta = scheme.onSurfaceVariant.copy(alpha = 0.7f).packed(),
            systemBubble = scheme.surfaceVariant.copy(alpha = 0.5f).packed(),
            systemText = scheme.onSurfaceVariant.packed(),
        )

        /** A scheme is dark when its background is darker than mid grey. */
        @JvmStatic
        fun isDark(scheme: ColorScheme): Boolean = scheme.background.luminance() < 0.5f

        /** The sender name above a group of bubbles. */
        @JvmStatic
        fun senderStyle(composer: Composer): TextStyle = composer.consume(LocalColors.INSTANCE).labelLarge

        /** Time, status and proof-of-work text under a bubble. */
        @JvmStatic
        fun metaStyle(composer: Composer): TextStyle = composer.consume(LocalColors.INSTANCE).labelSmall

        /** A system notice: small, italic, centred. */
        @JvmStatic
        fun noticeStyle(composer: Composer): TextStyle = composer.consume(LocalColors.INSTANCE).bodySmall
            .copy(fontStyle = FontStyle.Italic, textAlign = TextAlign.Center)

        private fun Color.packed(): Long = value.toLong()
    }
}
