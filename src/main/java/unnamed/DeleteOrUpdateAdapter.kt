package unnamed

/**
 * Deletes or updates the row of an entity with one statement: [createQuery] gives the SQL and
 * [bind] fills its placeholders, the key included.
 */
abstract class DeleteOrUpdateAdapter<T> {
    protected abstract fun createQuery(): String

    protected abstract fun bind(statement: SqlStatement, entity: T)

    /** Returns the number of rows the statement changed. */
    fun handle(connection: QueryParams, entity: T?): Int {
        if (entity == null) return 0
        connection.prepare(createQuery()).use { statement ->
            bind(statement, entity)
            statement.step()
        }
        return RowChangeUtil.getChanges(connection)
    }
}
