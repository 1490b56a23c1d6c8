package com.torrara.noghteha.db

import unnamed.SqlStatement

/** Column lookups on a prepared statement. */
object StatementUtil {
    /**
     * Index of the result column [name]. A name quoted with backticks in the statement is found
     * too. Throws when the statement has no such column.
     */
    @JvmStatic
    fun getColumnIndexOrThrow(name: String, statement: SqlStatement): Int {
        val count = statement.getColumnCount()
        for (i in 0 until count) {
            if (name == statement.getColumnName(i)) return i
        }
        val quoted = "`$name`"
        for (i in 0 until count) {
            if (quoted == statement.getColumnName(i)) return i
        }
        val columns = (0 until count).joinToString { statement.getColumnName(it) }
        throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$columns]")
    }
}
