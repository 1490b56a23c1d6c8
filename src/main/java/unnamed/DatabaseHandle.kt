package unnamed

import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Locale

/**
 * A [QueryParams] connection over a [SupportSQLiteDatabase]. Statements that return rows (SELECT,
 * PRAGMA, WITH) run as cursor queries; every other statement is compiled and runs on its first
 * step.
 */
class DatabaseHandle(@JvmField val db: SupportSQLiteDatabase) : QueryParams {
    override fun prepare(sql: String): SqlStatement {
        val prefix = sql.trimStart().take(3).uppercase(Locale.ROOT)
        return if (prefix == "SEL" || prefix == "PRA" || prefix == "WIT") {
            RowStatement(db, sql)
        } else {
            WriteStatement(db.compileStatement(sql))
        }
    }

    /**
     * Collects the bound values and opens the cursor on the first step or column lookup, so all
     * binding has to happen before either.
     */
    private class RowStatement(private val db: SupportSQLiteDatabase, private val sql: String) : SqlStatement {
        private val bindings = sortedMapOf<Int, Any?>()
        private var lastBound = 0
        private var cursor: Cursor? = null

        private fun cursor(): Cursor {
            cursor?.let { return it }
            val count = if (bindings.isEmpty()) 0 else bindings.lastKey()
            // Unbound positions are passed as NULL, as SQLite itself treats them.
            val args = arrayOfNulls<Any?>(count)
            for ((index, value) in bindings) args[index - 1] = value
            return db.query(SimpleSQLiteQuery(sql, args)).also { cursor = it }
        }

        private fun row(): Cursor = checkNotNull(cursor) { "step() has not been called" }

        private fun bind(index: Int, value: Any?) {
            bindings[index] = value
            lastBound = index
        }

        override fun bindLong(index: Int, value: Long) = bind(index, value)

        override fun bindNull(index: Int) = bind(index, null)

        override fun bindText(index: Int, value: String) = bind(index, value)

        override fun bindBlob(index: Int, value: ByteArray) = bind(index, value)

        // The index-less form binds at the position after the one bound last.
        override fun setBytes(value: ByteArray) = bindBlob(lastBound + 1, value)

        override fun step(): Boolean = cursor().moveToNext()

        override fun getText(index: Int): String = row().getString(index)

        override fun getBlob(index: Int): ByteArray = row().getBlob(index)

        override fun getDouble(index: Int): Double = row().getDouble(index)

        override fun getLong(index: Int): Long = row().getLong(index)

        override fun isNull(index: Int): Boolean = row().isNull(index)

        override fun getColumnCount(): Int = cursor().columnCount

        override fun getColumnName(index: Int): String = cursor().getColumnName(index)

        // The bindings stay, so the next step runs the query again with the same values.
        override fun reset() {
            cursor?.close()
            cursor = null
        }

        override fun close() {
            reset()
            bindings.clear()
            lastBound = 0
        }
    }

    /** A statement without result rows; each step executes it once. */
    private class WriteStatement(private val statement: SupportSQLiteStatement) : SqlStatement {
        private var lastBound = 0

        override fun bindLong(index: Int, value: Long) { statement.bindLong(index, value); lastBound = index }

        override fun bindNull(index: Int) { statement.bindNull(index); lastBound = index }

        override fun bindText(index: Int, value: String) { statement.bindString(index, value); lastBound = index }

        override fun bindBlob(index: Int, value: ByteArray) { statement.bindBlob(index, value); lastBound = index }

        // The index-less form binds at the position after the one bound last.
        override fun setBytes(value: ByteArray) = bindBlob(lastBound + 1, value)

        override fun step(): Boolean {
            statement.execute()
            return false
        }

        override fun getText(index: Int): String = throw IllegalStateException("Statement returns no rows")

        override fun getBlob(index: Int): ByteArray = throw IllegalStateException("Statement returns no rows")

        override fun getDouble(index: Int): Double = throw IllegalStateException("Statement returns no rows")

        override fun getLong(index: Int): Long = throw IllegalStateException("Statement returns no rows")

        override fun isNull(index: Int): Boolean = throw IllegalStateException("Statement returns no rows")

        override fun getColumnCount(): Int = 0

        override fun getColumnName(index: Int): String = throw IndexOutOfBoundsException("Statement returns no columns")

        // A compiled statement keeps its bindings and can simply run again.
        override fun reset() {}

        override fun close() = statement.close()
    }
}
