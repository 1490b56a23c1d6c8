package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontFamily

// Static holder: the font family the app's text uses (monospace, as its other screens draw it).
object AppFonts {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun family(composer: Composer): FontFamily = FontFamily.Monospace
}
