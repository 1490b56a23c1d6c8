package unnamed

import androidx.room.RoomDatabase
import com.torrara.noghteha.db.ConnectionRoomDatabase as ConfigHandler
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

internal suspend fun stateUpdateJob(
    sink: Function1<Object?, Boolean>,
    repository: ConfigHandler,
    forceSync: Boolean,
    reset: Boolean
): Any? {
    // forceSync goes both to execute and into the StateUpdate itself.
    return repository.execute(forceSync, StateUpdate(null, sink, repository, reset, forceSync))
}

/**
 * Room's suspending execute: runs [block] on the database's transaction executor, or its query
 * executor when no transaction is wanted; directly when this thread already holds a transaction.
 */
private suspend fun <R> RoomDatabase.execute(inTransaction: Boolean, block: suspend () -> R): R {
    if (isOpen && inTransaction()) return block()
    val executor = if (inTransaction) transactionExecutor else queryExecutor
    return withContext(executor.asCoroutineDispatcher()) { block() }
}
