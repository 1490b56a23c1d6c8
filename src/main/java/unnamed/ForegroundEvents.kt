package unnamed

import kotlinx.coroutines.channels.Channel

/** Channel sends for the Java side of ForegroundManager. */
object ForegroundEvents {
    @JvmStatic
    fun offer(channel: Channel<ForegroundManager.Event>, event: ForegroundManager.Event): Boolean =
        channel.trySend(event).isSuccess
}
