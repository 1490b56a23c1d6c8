package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/*
 * Joins for the press-interaction copies (StateEmitter): the pressed state they keep is a Compose
 * MutableState (B90), read and written through get/set calls, and a press is made from the packed
 * Offset (a Long) of the touch position.
 */

/** The state a clickable keeps its current press (or a pressed flag) in. */
typealias B90 = MutableState<Any?>

/** The state's value, read as a getter call. */
fun <T> MutableState<T>.getValue(): T = value

// Its setter call is MediaSupport.kt's MutableState.setValue.

/** A press at the position [packedOffset] (an [Offset]'s packed value). */
fun ConnectionRequest(packedOffset: Long): PressInteraction.Press = PressInteraction.Press(
    // An Offset packs x in the high 32 bits and y in the low 32 bits, each as float bits.
    Offset(Float.fromBits((packedOffset ushr 32).toInt()), Float.fromBits(packedOffset.toInt()))
)

/** Hands [interaction] to the source's collectors, suspending until they take it (emit). */
suspend fun MutableInteractionSource.send(interaction: Interaction) = emit(interaction)
