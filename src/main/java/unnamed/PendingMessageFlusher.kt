/*
 * Drains the queue of messages held for one key under the sender's mutex. Each message is sent if
 * its expected fingerprint is unset or matches the session identity; the others are logged and
 * dropped. Sends are spaced 50 ms apart. However the flush ends, a 200 ms pause follows, then the
 * sending flag is cleared and the key's flush flag is removed so another flush can start.
 */
package unnamed

import com.torrara.noghteha.model.NoghtehaMessage
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.AddressFormatter as TextHelper

internal class PendingMessageFlusher(
    private val queueHolder: MessageSender,
    private val sendingFlag: AtomicBoolean,
    private val key: String
) {
    suspend fun flush() {
        try {
            val mutex = queueHolder.mutex
            mutex.lock(null)
            try {
                // Removing the list takes it out of the shared map; a null or empty result skips
                // straight to unlocking.
                val queued = queueHolder.pendingMessageQueues.remove(key)
                if (queued != null && queued.isNotEmpty()) {
                    Logger.d("Flushing " + queued.size + " pending message(s) for " + key, "msg")
                    val sessionIdentity = MessageSender.readSessionIdentity(queueHolder, key)
                    for (message in queued) {
                        // Only deliver messages whose intended contact matches the identity proven by this session.
                        if (message.expectedFingerprint == null || (sessionIdentity != null && sessionIdentity == message.expectedFingerprint)) {
                            // Forwarded messages are resent from their original object; the others
                            // are rebuilt from stored content and message id.
                            val forwarded: NoghtehaMessage? = message.original
                            if (forwarded != null) {
                                queueHolder.sendPrivateForwardedMessage(forwarded, key, message.recipientNickname)
                            } else {
                                queueHolder.sendPrivateMessage(message.content, key, message.recipientNickname, message.messageId)
                            }
                            delay(50)
                        } else {
                            Logger.d(
                                "SECURITY: session with " + TextHelper.prefix(8, key) +
                                    "... does not prove the contact a queued message was for, dropping it",
                                "msg"
                            )
                        }
                    }
                }
            } finally {
                mutex.unlock(null)
            }
        } finally {
            // NonCancellable lets the 200 ms pause finish even when the flush was cancelled, so
            // the flags below are still reset.
            withContext(NonCancellable) { delay(200) }
            sendingFlag.set(false)
            queueHolder.messageFlushFlags.remove(key)
        }
    }
}
