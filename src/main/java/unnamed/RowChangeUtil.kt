package unnamed

/**
 * Reads what the last INSERT, UPDATE or DELETE on a connection did. Must run right after that
 * statement, on the same connection.
 */
object RowChangeUtil {
    /** Number of rows changed by the most recent write; rows changed by triggers are not counted. */
    @JvmStatic
    fun getChanges(connection: QueryParams): Int =
        connection.prepare("SELECT changes()").use { statement ->
            statement.step()
            statement.getLong(0).toInt()
        }

    /** Row id of the row the last INSERT added, or -1 when it added none (an ignored conflict). */
    @JvmStatic
    fun getLastInsertedRowId(connection: QueryParams): Long {
        if (getChanges(connection) == 0) return -1
        return connection.prepare("SELECT last_insert_rowid()").use { statement ->
            statement.step()
            statement.getLong(0)
        }
    }
}
