package unnamed

/**
 * Inserts entities with one INSERT statement: [createQuery] gives the SQL and [bind] fills its
 * placeholders from an entity.
 */
abstract class EntityInsertAdapter<T> {
    protected abstract fun createQuery(): String

    protected abstract fun bind(statement: SqlStatement, entity: T)

    fun insert(connection: QueryParams, entity: T?) {
        if (entity == null) return
        connection.prepare(createQuery()).use { statement ->
            bind(statement, entity)
            statement.step()
        }
    }

    /** One prepared statement serves the whole list; null elements are skipped. */
    fun insert(connection: QueryParams, entities: Iterable<T?>?) {
        if (entities == null) return
        connection.prepare(createQuery()).use { statement ->
            for (entity in entities) {
                if (entity == null) continue
                bind(statement, entity)
                statement.step()
                statement.reset()
            }
        }
    }

    /** Returns the new row id, or -1 when nothing was inserted. */
    fun insertAndReturnId(connection: QueryParams, entity: T?): Long {
        if (entity == null) return -1
        connection.prepare(createQuery()).use { statement ->
            bind(statement, entity)
            statement.step()
        }
        return RowChangeUtil.getLastInsertedRowId(connection)
    }
}
