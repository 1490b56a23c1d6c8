package com.torrara.noghteha.db

import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable
import unnamed.DatabaseHandle
import unnamed.QueryParams

/**
 * Runs DAO code on a connection of a [ConnectionRoomDatabase]: once on Room's query or transaction
 * executor, or as a flow that runs again whenever one of its tables changes.
 */
object RoomConnections {
    /**
     * Runs [block] once off the calling thread. With [inTransaction] it runs in a transaction that
     * commits only when the block returns. Room 2.6 has a single writer connection, so
     * [isReadOnly] does not change where the block runs.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun <R> performSuspending(
        db: ConnectionRoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (QueryParams) -> R,
    ): R = CoroutinesRoom.execute(db, inTransaction, Callable {
        if (inTransaction) {
            db.runInTransaction(Callable { block(connectionOf(db)) })
        } else {
            block(connectionOf(db))
        }
    })

    /**
     * A flow that runs [block] when collected and again after every change to [tableNames], emitting
     * each result.
     */
    fun <R> createFlow(db: ConnectionRoomDatabase, tableNames: Array<String>, block: (QueryParams) -> R): QueryFlow<R> =
        QueryFlow(CoroutinesRoom.createFlow(db, false, tableNames, Callable { block(connectionOf(db)) }))

    private fun connectionOf(db: ConnectionRoomDatabase): QueryParams = DatabaseHandle(db.openHelper.writableDatabase)
}
