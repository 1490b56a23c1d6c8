/*
 * Persists messages, conversations and delivery statuses, and buffers those writes in a shared
 * bounded queue while no database is available. Each public write gets the database through
 * getDatabase. On null it hands the write to enqueueDeferredWrite; otherwise it first drains the
 * buffer under writeLock and then applies its own write on Dispatchers.IO, so older buffered
 * writes land before newer ones. Evicted and failed buffered writes are added to
 * DatabaseStatus.state.droppedWrites through compare-and-set loops, and getInstance hands out one
 * shared repository.
 */
package unnamed

import android.content.Context
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.db.QueryFlow
import com.torrara.noghteha.db.entity.ConversationEntity
import com.torrara.noghteha.db.entity.ConversationType
import com.torrara.noghteha.model.DeliveryStatus
import com.torrara.noghteha.model.NoghtehaMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class MessageRepository2 internal constructor(
    private val context: Context,
) {
    /**
     * Volatile so a database cached on one thread is seen by others; it is replaced whenever the
     * cached one is no longer open.
     */
    @Volatile
    private var database: NoghtehaDatabase? = null
    private val writeLock = Mutex()

    internal fun getDatabase(): NoghtehaDatabase? {
        database?.let { db ->
            if (db.isOpen) return db
        }
        // Falls back to NoghtehaDatabase.getDatabase when nothing is cached or the cached database
        // is closed; a null result is stored as well, so the next call asks again.
        return NoghtehaDatabase.getDatabase(context).also { database = it }
    }

    private fun isUnlocked(): Boolean {
        return NoghtehaDatabase.isMessagePersistenceEnabled(context)
    }

    private fun enqueueDeferredWrite(write: ValueProvider) {
        // While persistence is off, or the database is missing for a reason other than an
        // unusable key, writes are discarded, not buffered.
        if (!isUnlocked()) return
        if (!NoghtehaDatabase.keyFailureActive) {
            return
        }
        val buffer = WriteBufferHolder.buffer
        // Evicts the oldest entries while the buffer is over 2000 entries or 4 MiB
        val dropped = synchronized(buffer) {
            // Negative sizes are clamped to zero so they can never lower totalBytes.
            val size = buffer.sizeOf(write).coerceAtLeast(0L)
            var evicted = 0
            // The loop also stops on an empty queue, so a single write larger than 4 MiB empties
            // the buffer and is still added. Example: with 2000 small entries queued, one is
            // evicted, leaving 1999, and then the new write goes in.
            while (!buffer.queue.isEmpty()) {
                if (buffer.queue.size < 2000 && buffer.totalBytes + size <= 4194304L) {
                    break
                }
                buffer.totalBytes -= buffer.sizeOf(buffer.queue.removeFirst()).coerceAtLeast(0L)
                evicted++
            }
            buffer.queue.addLast(write)
            buffer.totalBytes += size
            evicted
        }
        // Retries compareAndSet until no other thread changed the state in between, so concurrent
        // drop counts are all added.
        if (dropped > 0) {
            do {
                val state = DatabaseStatus.state.value
            } while (!DatabaseStatus.state.compareAndSet(state, state.copy(droppedWrites = state.droppedWrites + dropped)))
        }
    }

    /**
     * Returns how many buffered writes were applied, or 0 with the buffer untouched when
     * persistence is off or no database is available.
     */
    suspend fun flushDeferredWrites(): Int {
        if (!isUnlocked()) return 0
        val db = getDatabase() ?: return 0
        return drainWriteBuffer(db)
    }

    private suspend fun drainWriteBuffer(db: NoghtehaDatabase): Int {
        var flushed = 0
        // Only one drain runs at a time, so buffered writes are applied in queue order even with
        // concurrent callers.
        writeLock.withLock {
            while (true) {
                val buffer = WriteBufferHolder.buffer
                // Entries are taken one at a time under the buffer's monitor, so writes enqueued
                // during the drain are drained too before the loop ends.
                val write = synchronized(buffer) {
                    val next = if (buffer.queue.isEmpty()) null else buffer.queue.removeFirst()
                    if (next != null) {
                        buffer.totalBytes -= buffer.sizeOf(next).coerceAtLeast(0L)
                    }
                    next
                }
                if (write == null) break
                try {
                    when (write) {
                        is MessageSaveWrite -> withContext(Dispatchers.IO) {
                            saveMessageRow(
                                db,
                                write.message,
                                write.conversationId,
                                write.isOwn,
                                write.isHistorical
                            )
                        }

                        is ConversationUpsertWrite -> withContext(Dispatchers.IO) {
                            upsertConversationRow(
                                db,
                                write.conversationId,
                                write.type,
                                write.title
                            )
                        }

                        is DeliveryStatusWrite -> withContext(Dispatchers.IO) {
                            updateDeliveryStatusRow(
                                db,
                                write.messageId,
                                write.status
                            )
                        }
                    }
                    flushed++
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed write is skipped, not counted as flushed, and recorded as a dropped write.
                    do {
                        val state = DatabaseStatus.state.value
                    } while (!DatabaseStatus.state.compareAndSet(state, state.copy(droppedWrites = state.droppedWrites + 1)))
                }
            }
        }
        return flushed
    }

    fun observeConversation(conversationId: String): SuspendAction {
        val block = ConversationMessagesCoroutine(this, conversationId, null)
        // Builds a flow from ConversationMessagesCoroutine, runs it on Dispatchers.IO and wraps it
        // in QueryFlow.
        return QueryFlow(AppUtils.withContext(flow(block), Dispatchers.IO))
    }

    suspend fun upsertConversation(
        conversationId: String,
        type: ConversationType,
        title: String?,
    ): Any? {
        val db = getDatabase()
        if (db == null) {
            enqueueDeferredWrite(ConversationUpsertWrite(conversationId, type, title))
            // Null means the write was buffered or discarded; otherwise the result of
            // upsertConversationRow is returned.
            return null
        }
        // Draining first keeps older buffered writes ahead of this one.
        drainWriteBuffer(db)
        return withContext(Dispatchers.IO) {
            upsertConversationRow(db, conversationId, type, title)
        }
    }

    suspend fun ensureConversation(db: NoghtehaDatabase, conversationId: String) {
        db.conversationDao().insertIfNotExists(
            ConversationEntity(
                id = conversationId,
                type = when {
                    // The type comes from the id: "geo:abc" gives GEOHASH with display name "abc",
                    // "#news" gives CHANNEL and keeps "#news" as its display name, "global" gives
                    // GLOBAL, and any other id gives PRIVATE.
                    conversationId == "global" -> ConversationType.GLOBAL
                    conversationId.startsWith("geo:") -> ConversationType.GEOHASH
                    conversationId.startsWith("#") -> ConversationType.CHANNEL
                    else -> ConversationType.PRIVATE
                },
                displayName = conversationId.removePrefix("geo:"),
            )
        )
    }

    suspend fun saveMessage(
        message: NoghtehaMessage,
        conversationId: String,
        isOwn: Boolean,
        isHistorical: Boolean,
    ) {
        val db = getDatabase()
        if (db == null) {
            enqueueDeferredWrite(
                MessageSaveWrite(
                    message,
                    conversationId,
                    isOwn,
                    isHistorical
                )
            )
            return
        }
        drainWriteBuffer(db)
        withContext(Dispatchers.IO) {
            saveMessageRow(db, message, conversationId, isOwn, isHistorical)
        }
    }

    suspend fun updateDeliveryStatus(
        messageId: String,
        status: DeliveryStatus,
    ) {
        val db = getDatabase()
        if (db == null) {
            enqueueDeferredWrite(DeliveryStatusWrite(messageId, status))
            return
        }
        drainWriteBuffer(db)
        withContext(Dispatchers.IO) {
            updateDeliveryStatusRow(db, messageId, status)
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: MessageRepository2? = null
        fun getInstance(context: Context): MessageRepository2 {
            // Double-checked locking: the volatile field is read without a lock, and the lock is
            // taken only to create the first instance, which keeps the application context rather
            // than the caller's.
            return instance ?: synchronized(MessageRepository2::class.java) {
                instance ?: MessageRepository2(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
