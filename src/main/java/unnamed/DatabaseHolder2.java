package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Keeps the database handed to it once it is open (SwitchFunction kind 17 stores it).
 */
public final class DatabaseHolder2 {
    public volatile SupportSQLiteDatabase database;
}
