/*
 * Routes each value collected from a flow to one handler chosen by the integer kind fixed at
 * construction. The target is cast to whatever type that branch needs, so a kind paired with the
 * wrong target fails with a cast error on the first emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Application
import android.os.Build
import android.view.View
import com.torrara.noghteha.MainActivity
import com.torrara.noghteha.ui.viewmodel.MediaViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class EventDispatchAdapter(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any kind outside 0 to 10 falls to the last branch, which reads the value as a number and
        // stores it as a float progress.
        when (kind) {
            // The emitted value is ignored here, and below the checked API level nothing happens
            // at all.
            0 -> { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { val ime = target as ImeController; ime.inputMethodManager().startStylusHandwriting(ime.view as View) } }
            1 -> dispatchRequest(value as PermissionRequest)
            2 -> (target as EventChannel).send(value)
            // If the source is already invalid, throwing cancellation stops the collecting
            // coroutine instead of invalidating it again.
            3 -> { val observer = target as PagingInvalidationObserver; if (observer.pagingSource.invalid) throw CancellationException("PagingSource is invalid"); observer.pagingSource.invalidate() }
            // Null is swapped for a sentinel before sending, so the channel never receives null as
            // itself.
            4 -> { val element = if (value == null) Sentinels.NULL_VALUE else value; ((target as ProducerSink) as ProducerSinkImpl).channel.send(element) }
            5 -> { (target as PendingQueue).status.value = value as QueueStatus }
            // Only ordinal 8 is acted on. The pending intent is cleared and marked handled before
            // it is applied and routed, so a repeat event finds null and does nothing.
            6 -> { val event = value as ScreenEvent; val activity = (target as MainActivity); if (event.ordinal == 8) { val pending = activity.pendingIntent; if (pending != null) { activity.pendingIntent = null; activity.intentHandled = true; activity.applyIntent(pending); activity.routeIntent(pending); } } }
            7 -> (target as MediaViewModel).handleTransferProgressEvent(value as TransferProgressEvent)
            8 -> forwardValue(value as ForwardedValue)
            9 -> (target as SignalReceiver).signal(value as Unit)
            10 -> AppInitializer2.instance.onEvent(target as Application, value as InitEvent)
            else -> { val state = target as FloatProgressState; state.progress.update((value as Number).toFloat()) }
        }
    }
    /**
     * The broker receives the request before the reader handles it.
     */
    suspend fun dispatchRequest(request: PermissionRequest) { (target as PermissionCoordinator).broker.emit(request); (target as PermissionCoordinator).reader.handle(request) }
    suspend fun forwardValue(item: ForwardedValue) {
        // Only an aborted collection is swallowed; other send failures propagate to the collector.
        try { (target as ForwardingCollector).channel.send(item) } catch (e: CollectionAbortedException) {
            // An aborted collection ends quietly
        }
    }

    /**
     * Shortcut for kind 2, which sends every value to this channel.
     */
    constructor(channel: EventChannel) : this(2, channel)

    /** The emit step as its resumed frame (ProcessContinuation) re-enters it. */
    suspend fun collectFlow(value: Any?) = emit(value)
}
