package unnamed

import android.window.BackEvent

internal class BackProgressCollector(
    private val progressFlow: MutableStateValue<Float?>,
    private val backEvent: BackEvent
) {
    suspend fun run() {
       // Progress is eased before emitting, so collectors see curved rather than linear values.
       progressFlow.emit(Easing.EaseOut.transform(backEvent.progress))
    }
}
