/*
 * slider forwards its arguments to material3's Slider, replacing a null modifier with the empty
 * Modifier and a null interaction source with a new one. It also rebuilds each packed colour.
 * fromTheme goes the other way, reading a ColorScheme into the ten packed values that slider
 * expects, so Java code can build a themed palette and hand it straight on.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/** Static holder: material3 Slider for Java callers, its colours given as a SliderPalette. */
object SliderView {
    @JvmStatic
    @Composable
    fun slider(
        value: Float,
        onValueChange: (Float) -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        valueRange: ClosedFloatingPointRange<Float>,
        steps: Int,
        onValueChangeFinished: (() -> Unit)?,
        colors: SliderPalette,
        interactionSource: MutableInteractionSource?,
    ) {
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier ?: Modifier,
            enabled = enabled,
            valueRange = valueRange,
            steps = steps,
            onValueChangeFinished = onValueChangeFinished,
            colors = SliderDefaults.colors(
                thumbColor = Color(colors.thumb.toULong()),
                activeTrackColor = Color(colors.activeTrack.toULong()),
                activeTickColor = Color(colors.activeTick.toULong()),
                inactiveTrackColor = Color(colors.inactiveTrack.toULong()),
                inactiveTickColor = Color(colors.inactiveTick.toULong()),
                disabledThumbColor = Color(colors.disabledThumb.toULong()),
                disabledActiveTrackColor = Color(colors.disabledActiveTrack.toULong()),
                disabledActiveTickColor = Color(colors.disabledActiveTick.toULong()),
                disabledInactiveTrackColor = Color(colors.disabledInactiveTrack.toULong()),
                disabledInactiveTickColor = Color(colors.disabledInactiveTick.toULong()),
            ),
            interactionSource = interactionSource ?: MutableInteractionSource(),
        )
    }
}

/** The theme's slider colours (material3's SliderDefaults roles) as a SliderPalette. */
object SliderPalettes {
    @JvmStatic
    fun fromTheme(scheme: ColorScheme): SliderPalette {
        // This 38% onSurface is shared by the disabled thumb, after compositing, and the disabled
        // active track.
        val disabledOnSurface = scheme.onSurface.copy(alpha = 0.38f)
        // The arguments are positional. The thumb and active track are both primary, and the ticks
        // are tinted at 38% alpha. The inactive track is surfaceContainerHighest. The disabled
        // thumb is composited over surface so it is drawn opaque. The disabled inactive track uses
        // 12% onSurface.
        return SliderPalette(
            scheme.primary.value.toLong(),
            scheme.primary.value.toLong(),
            scheme.onPrimary.copy(alpha = 0.38f).value.toLong(),
            scheme.surfaceContainerHighest.value.toLong(),
            scheme.onSurfaceVariant.copy(alpha = 0.38f).value.toLong(),
            disabledOnSurface.compositeOver(scheme.surface).value.toLong(),
            disabledOnSurface.value.toLong(),
            scheme.onSurface.copy(alpha = 0.38f).value.toLong(),
            scheme.onSurface.copy(alpha = 0.12f).value.toLong(),
            scheme.onSurface.copy(alpha = 0.38f).value.toLong(),
        )
    }
}
