// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android), whose native library cannot
// load on a JVM host. It hands on to the framework SQLite that Robolectric provides: the database is
// NOT encrypted here. The passphrase is checked (KeyCheck), not applied.
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import java.io.File;

/** Room's open-helper factory for a database keyed with {@code password}. */
public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    // Kept as a hash: the caller wipes the password array once the database is open.
    private final String keyHash;

    public SupportOpenHelperFactory(byte[] password) {
        keyHash = KeyCheck.hash(password);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        final SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(configuration);
        final File file = configuration.name == null ? null : configuration.context.getDatabasePath(configuration.name);
        return new SupportSQLiteOpenHelper() {
            @Override
            public String getDatabaseName() {
                return helper.getDatabaseName();
            }

            @Override
            public void setWriteAheadLoggingEnabled(boolean enabled) {
                helper.setWriteAheadLoggingEnabled(enabled);
            }

            @Override
            public SupportSQLiteDatabase getWritableDatabase() {
                if (file != null) {
                    KeyCheck.open(file, keyHash);
                }
                return helper.getWritableDatabase();
            }

            @Override
            public SupportSQLiteDatabase getReadableDatabase() {
                if (file != null) {
                    KeyCheck.open(file, keyHash);
                }
                return helper.getReadableDatabase();
            }

            @Override
            public void close() {
                helper.close();
            }
        };
    }
}
