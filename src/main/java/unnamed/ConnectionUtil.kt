package unnamed

import androidx.room.util.TableInfo

/**
 * Schema work on a [QueryParams] connection: running DDL, reading a table's shape and removing the
 * full-text sync triggers.
 */
object ConnectionUtil {
    /** Runs one statement that returns no rows. */
    @JvmStatic
    fun execSql(sql: String, connection: QueryParams) {
        connection.prepare(sql).use { it.step() }
    }

    /** Reads the columns, foreign keys and indices that table [name] has in the database. */
    @JvmStatic
    fun readTableInfo(name: String, connection: QueryParams): TableInfo =
        TableInfo.read((connection as DatabaseHandle).db, name)

    /** Drops every trigger that keeps a full-text table in step with its content table. */
    @JvmStatic
    fun dropFtsSyncTriggers(connection: QueryParams) {
        val triggers = mutableListOf<String>()
        connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
            while (statement.step()) triggers.add(statement.getText(0))
        }
        for (trigger in triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) execSql("DROP TRIGGER IF EXISTS `$trigger`", connection)
        }
    }
}
