/*
 * Emits the global animator duration scale, defaulting to 1, each time a signal arrives on the
 * channel. The content observer is registered on the uri before iteration and unregistered in
 * finally. It is therefore removed whether the channel closes, collection is cancelled or emit
 * throws.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class AnimatorScaleObserver(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val observer: ContentObserver,
    private val flow: Channel<Any>,
    private val context: Context,
) : suspend (FlowCollector<Float>) -> Unit {
    @Override
    override suspend fun invoke(collector: FlowCollector<Float>) {
        val o = this
        resolver.registerContentObserver(o.uri, false, o.observer)
        try {
            val iterator = o.flow.iterator()
            // Each signal from the observer re-reads the current scale
            while (iterator.hasNext()) {
                iterator.next()
                val v = Settings.Global.getFloat(o.context.contentResolver, "animator_duration_scale", 1f)
                collector.emit(v)
            }
        } finally {
            o.resolver.unregisterContentObserver(o.observer)
        }
    }
}
