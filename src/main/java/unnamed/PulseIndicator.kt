package unnamed

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/**
 * A coloured dot of the given size with, while active, a halo pulsing around it (ValueUpdateAction
 * restarts it; the same dot as FileIconUtils.pulsingDot). The box is twice the size, so the halo,
 * scaled up to 1.8 × size, stays within it; its alpha runs 0 to 0.5 and its scale 1.0 to 1.8 over
 * a second, back and forth together.
 */
@Composable
@JvmName("PulseIndicator")
fun PulseIndicator(color: Color, modifier: Modifier, size: Dp, active: Boolean) {
    Box(modifier.size(size * 2), contentAlignment = Alignment.Center) {
        if (active) {
            val transition = rememberInfiniteTransition("pulse")
            val alpha = transition.animateFloat(0f, 0.5f, infiniteRepeatable(tween(1000), RepeatMode.Reverse), "pulseAlpha")
            val scale = transition.animateFloat(1f, 1.8f, infiniteRepeatable(tween(1000), RepeatMode.Reverse), "pulseScale")
            Box(
                Modifier.size(size)
                    .graphicsLayer { scaleX = scale.value; scaleY = scale.value }
                    .drawBehind { drawCircle(color.copy(alpha = alpha.value)) }
            )
        }
        // The solid dot is drawn after the halo, over it.
        Box(Modifier.size(size).background(color, CircleShape))
    }
}
