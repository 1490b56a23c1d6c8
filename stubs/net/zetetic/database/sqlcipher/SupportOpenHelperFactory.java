// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android), whose native library cannot
// load on a JVM host. It hands on to the framework SQLite that Robolectric provides: the database is
// NOT encrypted here, and the passphrase is accepted but not applied.
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/** Room's open-helper factory for a database keyed with {@code password}. */
public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    /** {@code password} would key every connection under SQLCipher; here it is not applied. */
    public SupportOpenHelperFactory(byte[] password) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
