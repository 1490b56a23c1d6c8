package unnamed

import com.torrara.noghteha.db.ConnectionRoomDatabase
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

/**
 * The block stateUpdateJob hands to the database's execute (Room's performSuspending body, in the
 * compiled suspend-lambda shape it is built with: completion first, then the captures): runs [block]
 * on the database's connection, inside a transaction that commits only when the block returns when
 * [inTransaction] is set. Room 2.6 has one writer connection, so [isReadOnly] does not change where
 * the block runs.
 */
class StateUpdate(
    private val completion: Continuation<Any?>?,
    private val block: Function1<Object?, Boolean>,
    private val db: ConnectionRoomDatabase,
    private val isReadOnly: Boolean,
    private val inTransaction: Boolean,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val connection = DatabaseHandle(db.openHelper.writableDatabase) as Object
        return if (inTransaction) db.runInTransaction(Callable { block(connection) }) else block(connection)
    }
}
