package unnamed

/**
 * SQL text together with the function that binds its arguments, so the statement can be prepared
 * again on any connection (for example with a LIMIT and OFFSET around it).
 */
class SqlStatement2(val sql: String, val bindingFunction: (SqlStatement) -> Unit)
