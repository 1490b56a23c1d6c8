@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.lightColorScheme

// Static holder: the fixed text/placeholder colours the screens draw with, as packed longs.
object TextColors {
    /** Color.Gray: the neutral tone of the loading placeholder bars. */
    @JvmField
    val neutral: Long = Color.Gray.value.toLong()

    /** The own name's colour in the timeline (other senders get SenderColors.colorFor). */
    @JvmField
    val SELF_NAME_COLOR: Long = Color(0xFF2E7D32).value.toLong()

    /** Progress colour of a partly delivered message. */
    @JvmField
    val PRIMARY: Long = Color(0xFF1E88E5).value.toLong()

    /** Text colour of a highlighted (dark theme) and a regular own message. */
    @JvmField
    val HIGHLIGHT: Long = Color(0xFFE8F5E9).value.toLong()

    @JvmField
    val REGULAR: Long = Color(0xFF1B1B1B).value.toLong()

    /** The bubble colours in force; the chat screen provides them from the material scheme. */
    @JvmField
    val LocalColors: ProvidableCompositionLocal<BubbleColors> =
        staticCompositionLocalOf { BubbleColors.of(lightColorScheme()) }

    /** Bubble colours of the material scheme in force. */
    @JvmStatic
    fun colors(composer: Composer): BubbleColors =
        BubbleColors.of(composer.consume(AppColorsFactory.b))

    @JvmStatic
    fun isDarkTheme(composer: Composer): Boolean =
        BubbleColors.isDark(composer.consume(AppColorsFactory.b))

    /** Color.Gray: loading and "unavailable" notes in media bubbles. */
    @JvmField
    val MUTED: Long = Color.Gray.value.toLong()

    @JvmField
    val BLACK: Long = Color.Black.value.toLong()

    @JvmField
    val WHITE: Long = Color.White.value.toLong()

    /** The round send button of an input bar while sending is possible (the accent), and otherwise. */
    @JvmField
    val activeButton: Long = PRIMARY

    @JvmField
    val inactiveButton: Long = Color.Gray.value.toLong()

    /** The send arrow on the active button: white, black on a dark theme; grey while disabled. */
    @JvmField
    val activeIcon: Long = Color.White.value.toLong()

    @JvmField
    val highlightedIcon: Long = Color.Black.value.toLong()

    @JvmField
    val disabledIcon: Long = Color.Gray.value.toLong()

    /** The favourite star while set: gold, as the fixed-colour star toggle draws it. */
    @JvmField
    val activeColor: Long = Color(0xFFFFD700).value.toLong()

    /** The favourite star while not set. */
    @JvmField
    val inactiveColor: Long = Color.Gray.value.toLong()
}
