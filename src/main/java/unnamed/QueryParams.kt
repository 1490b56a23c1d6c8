package unnamed

/**
 * An open SQLite connection: it prepares statements that are bound, stepped and closed by the caller.
 */
interface QueryParams {
    /** Compiles [sql] into a statement on this connection. The caller must close it. */
    fun prepare(sql: String): SqlStatement
}
