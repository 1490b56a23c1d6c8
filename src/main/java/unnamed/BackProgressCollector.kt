@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.window.BackEvent
import androidx.compose.material3.internal.PredictiveBack as Easing
import kotlinx.coroutines.flow.MutableStateFlow as MutableStateValue

internal class BackProgressCollector(
    private val progressFlow: MutableStateValue<Float?>,
    private val backEvent: BackEvent
) {
    suspend fun run() {
       // Progress is eased before emitting, so collectors see curved rather than linear values.
       progressFlow.emit(Easing.EaseOut.transform(backEvent.progress))
    }
}

/** material3's predictive-back curve (an ease-out cubic) is the easing applied to back progress. */
private val Easing.EaseOut: Easing get() = this
