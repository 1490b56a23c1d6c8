// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android), whose native library cannot
// load on a JVM host. It hands on to the framework SQLite that Robolectric provides: the database is
// NOT encrypted here; keys are checked (KeyCheck), not applied.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.database.DatabaseErrorHandler;

/** A database file opened directly, outside Room, with the called members of SQLCipher's class. */
public class SQLiteDatabase implements AutoCloseable {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;

    private final android.database.sqlite.SQLiteDatabase db;
    private final java.io.File file;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db, java.io.File file) {
        this.db = db;
        this.file = file;
    }

    /**
     * Opens {@code path} with {@code flags}. {@code password} must be the file's key; the file
     * itself is plain SQLite. {@code databaseHook} (SQLCipher's pre/post-key hook) has
     * nothing to run on before a key that is not applied.
     */
    public static SQLiteDatabase openDatabase(String path, byte[] password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags,
            DatabaseErrorHandler errorHandler, Object databaseHook) {
        java.io.File file = new java.io.File(path);
        KeyCheck.open(file, KeyCheck.hash(password));
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags, errorHandler), file);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    /**
     * SQLCipher re-encrypts the file under the new key (PRAGMA rekey). The plain file only has its
     * recorded key changed, once the database is open for writing, as a rekey requires.
     */
    public void changePassword(byte[] newPassword) throws java.io.IOException {
        if (!db.isOpen()) {
            throw new IllegalStateException("database is not open");
        }
        if (db.isReadOnly()) {
            throw new android.database.sqlite.SQLiteReadOnlyDatabaseException("cannot rekey a read-only database");
        }
        KeyCheck.rekey(file, KeyCheck.hash(newPassword));
    }

    @Override
    public void close() {
        db.close();
    }
}
