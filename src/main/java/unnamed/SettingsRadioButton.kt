package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** Chips of the settings sheet that pick one option of a group, on the real material3 FilterChip. */
object SettingsRadioButton {

    /**
     * FilterChip(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape,
     * colors, elevation, border, interactionSource). Null shape, colors and elevation take the
     * FilterChipDefaults values, as the real chip's defaults do.
     */
    @JvmStatic
    @Composable
    fun b(
        selected: Boolean,
        onClick: ValueSupplier,
        label: ComposableLambda,
        modifier: Modifier?,
        enabled: Boolean,
        leadingIcon: (@Composable () -> Unit)?,
        trailingIcon: (@Composable () -> Unit)?,
        shape: Shape?,
        colors: SelectableChipColors?,
        elevation: SelectableChipElevation?,
        border: BorderStroke?,
        interactionSource: MutableInteractionSource?,
    ) {
        FilterChip(
            selected = selected,
            onClick = { onClick.get2() },
            label = label as (@Composable () -> Unit),
            modifier = modifier ?: Modifier,
            enabled = enabled,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            shape = shape ?: FilterChipDefaults.shape,
            colors = colors ?: FilterChipDefaults.filterChipColors(),
            elevation = elevation ?: FilterChipDefaults.filterChipElevation(),
            border = border,
            interactionSource = interactionSource,
        )
    }
}
