package unnamed

/** A database connection that runs a [RepositoryQuery] in a transaction of the given [TransactionMode]. */
interface DbConnection {
    /** True while a transaction is open on this connection. */
    fun isInTransaction(): Boolean

    /** Runs [query] in a new transaction begun as [mode]; answers what the query answers. */
    suspend fun runTransaction(mode: TransactionMode, query: RepositoryQuery): Any?
}
