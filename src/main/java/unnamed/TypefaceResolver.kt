package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Resolves a font family, weight, style and synthesis (the last two as their int values) to a
 * typeface source: a FixedTypefaceLookup when the typeface can never change, else a source whose
 * value may be replaced once an async font loads.
 */
interface TypefaceResolver {
    fun resolve(family: FontFamily?, weight: FontWeight, style: Int, synthesis: Int): ValueSource
}
