package unnamed

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Preference

/**
 * Insertion adapter of WorkManager's tables, chosen by kind. Kind 1: `Preference` rows
 * (key, long_value), replacing a row with the same key.
 */
class InsertAdapter(db: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<Preference>(db) {
    override fun createQuery(): String = when (kind) {
        1 -> "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
        else -> throw IllegalStateException("No insert statement for kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Preference) {
        statement.bindString(1, entity.key)
        val value = entity.value
        if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
    }
}
