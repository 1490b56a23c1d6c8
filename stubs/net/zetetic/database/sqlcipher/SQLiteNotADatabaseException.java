// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android); see SupportOpenHelperFactory.
// Raised here when a file is opened with another key than the one it was keyed with (KeyCheck).
package net.zetetic.database.sqlcipher;

import android.database.sqlite.SQLiteException;

/** The file is not a database, or not one the given key opens (SQLITE_NOTADB). */
public class SQLiteNotADatabaseException extends SQLiteException {
    public SQLiteNotADatabaseException() {
        super();
    }

    public SQLiteNotADatabaseException(String error) {
        super(error);
    }
}
