package unnamed

import androidx.compose.ui.text.font.FontFamily

/** Static holder: the generic font families (FontFamily.Monospace). */
object GenericFontFamily {
    @JvmField
    val monospace: FontFamily = FontFamily.Monospace
}
