package unnamed

import androidx.compose.ui.Alignment

// Static holder: the Alignment constants the settings composables name (Alignment.Top, Start,
// CenterVertically).
object Alignments {
    /** Alignment.Top, a row's vertical alignment. */
    @JvmField
    val START_BIAS: Alignment.Vertical = Alignment.Top

    /** Alignment.Start, a column's horizontal alignment. */
    @JvmField
    val START_BIAS_2: Alignment.Horizontal = Alignment.Start

    /** Alignment.CenterVertically. */
    @JvmField
    val CENTER_BIAS: Alignment.Vertical = Alignment.CenterVertically

    /** Alignment.Start, under the name the moved Kotlin bodies use. */
    @JvmField
    val start: Alignment.Horizontal = Alignment.Start

    /** Alignment.Center, Alignment.CenterHorizontally and Alignment.CenterVertically (the notes sheet). */
    @JvmField
    val center: Alignment = Alignment.Center

    @JvmField
    val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally

    @JvmField
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}
