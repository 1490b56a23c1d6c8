/*
 * Runs a RepositoryQuery in an IMMEDIATE transaction and returns its result as a set; an already
 * open transaction or an SQLException yields an empty set instead.
 */
package unnamed

import android.database.SQLException

suspend fun validatedSetFetcher(repository: SetRepository, connection: DbConnection): Set<*> {
    if (connection.isInTransaction()) {
        return emptySet<Any?>()
    }
    return try {
        connection.runTransaction(
            TransactionMode.IMMEDIATE,
            RepositoryQuery(repository, null),
        ) as Set<*>
    } catch (e: SQLException) {
        emptySet<Any?>()
    }
}
