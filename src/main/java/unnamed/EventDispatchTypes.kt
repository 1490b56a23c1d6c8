@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.paging.PagingSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The targets and values of EventDispatchAdapter's kinds, as the adapter uses them.
 */

/** Kind 0: a text input's IME side, asked to start stylus handwriting on its view. */
interface ImeController {
    /** The system input method manager serving [view]. */
    fun inputMethodManager(): InputMethodManager

    val view: View
}

/** Kind 1: a permission request handed to the broker, then to the reader. */
interface PermissionRequest

/** Reads a permission request the broker has seen (PermissionCoordinator.reader). */
interface PermissionReader {
    suspend fun handle(request: PermissionRequest)
}

/** Kind 2: the channel the events are sent into (a kotlinx Channel, as PositionAnimator makes it). */
typealias EventChannel = Channel<Any?>

/** Kind 3: watches a paging source and invalidates it when its data changes. */
interface PagingInvalidationObserver {
    val pagingSource: PagingSource<*, *>
}

/** Kind 4: the producer a zipped flow's values are sent through (kotlinx's produce scope). */
typealias ProducerSink = ProducerScope<Any?>

/** The producer coroutine behind a [ProducerSink]. */
internal typealias ProducerSinkImpl = kotlinx.coroutines.channels.ProducerCoroutine<Any?>

/** kotlinx's flow sentinels. */
object Sentinels {
    /** Stands for a null value in a channel that cannot carry null (kotlinx's NULL symbol). */
    @JvmField
    val NULL_VALUE: Any = kotlinx.coroutines.flow.internal.NULL
}

/** Kind 5: a queue whose status follows the values collected. */
interface PendingQueue {
    val status: MutableStateFlow<QueueStatus>
}

/** A status a [PendingQueue] is in. */
interface QueueStatus

/** Kind 6: the onboarding state the main activity follows. */
typealias ScreenEvent = OnboardingState

/** Kind 8: a value forwarded into a collector's channel. */
interface ForwardedValue

/** Kind 8: the collector values are forwarded to through its channel. */
interface ForwardingCollector {
    val channel: SendChannel<ForwardedValue>
}

/** Thrown to end a flow collection early (kotlinx's AbortFlowException). */
internal typealias CollectionAbortedException = kotlinx.coroutines.flow.internal.AbortFlowException

/** Kind 9: told each time the flow signals. */
interface SignalReceiver {
    fun signal(value: Unit)
}

/** Kind 10: the Tor mode the application follows. */
typealias InitEvent = ConnectionMode

/** The other kinds: a progress that follows the collected numbers. */
interface FloatProgressState {
    val progress: MutableStateFlow<Float>
}

/** Sets the progress to [value]. */
fun MutableStateFlow<Float>.update(value: Float) {
    this.value = value
}
