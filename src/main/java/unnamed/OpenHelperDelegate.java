/*
 * Runs a schema-managed SQLite database through its lifecycle callbacks: it creates tables on
 * first creation, upgrades by migrations or a destructive rebuild, and checks an identity hash
 * kept in room_master_table on every open. onUpgrade forwards to migrate. migrate runs a migration
 * path found in the configuration, or drops and recreates tables when the configuration says
 * migration is not required, or throws. onOpen points the work database at the connection, turns
 * on foreign keys, notifies it and each callback, then clears configuration, so any upgrade
 * needing the configuration must happen before it.
 */
package unnamed;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;

public final class OpenHelperDelegate extends OpenHelperCallback {
    /**
     * Taken from the configuration at construction and kept after configuration is cleared. onOpen
     * calls each entry, while create and migrate iterate the list without invoking anything.
     */
    public final List callbacks;
    /**
     * Non-null until onOpen finishes, which sets it to null.
     */
    public ConfigState configuration;
    public final SchemaDelegate helper;

    public OpenHelperDelegate(ConfigState configState, SchemaDelegate schemaDelegate) {
        super(20);
        Intrinsics.checkNotNullParameter(configState, "configuration");
        this.configuration = configState;
        this.helper = schemaDelegate;
        this.callbacks = configState.callbacks;
    }

    @Override // unnamed.OpenHelperCallback
    public final void migrate(Database database, int oldVersion, int newVersion) {
        ConfigState configState = this.configuration;
        SchemaDelegate schemaDelegate = this.helper;
        if (configState != null) {
            MigrationContainer migrations = configState.migrationContainer;
            // A null path means no chain of registered migrations covers oldVersion to newVersion.
            Iterable iterable = WindowUtils.findMigrationPath(migrations, oldVersion, newVersion);
            if (iterable != null) {
                // FTS sync triggers are dropped before the first migration runs.
                FileIconUtils.dropFtsSyncTriggers(new DatabaseHandle(database));
                // Migrations run in the order the path lists them, each against the same database.
                for (SchemaMigration migration : (Iterable<SchemaMigration>) iterable) {
                    migration.getClass();
                    migration.migrate(database);
                }
                // The migrated schema must match the expected one; a mismatch aborts with the
                // validator's text.
                FlaggedText validation = SchemaDelegate.validateSchema(database);
                if (!validation.enabled) {
                    throw new IllegalStateException("Migration didn't properly handle: " + validation.text);
                }
                // Records the expected identity hash in the fixed row with id 42, the same row
                // onOpen reads back.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d73d21f1bd82c9e5268b6dcf9fde2cb')");
                return;
            }
        }
        ConfigState configState2 = this.configuration;
        // The destructive rebuild happens only when the configuration says migration is not
        // required for this version pair. With a null configuration, as after onOpen, this branch
        // is skipped and the method throws.
        if (configState2 != null && !WindowUtils.isMigrationRequired(configState2, oldVersion, newVersion)) {
            if (configState2.dropAllTables) {
                // Lists every table and view so each can be dropped with its own statement.
                Cursor cursorQuery = database.query("SELECT name, type FROM sqlite_master WHERE type = 'table' OR type = 'view'");
                BuilderList existingObjects;
                try {
                    BuilderList pending = LazyItemSource.newPool();
                    while (cursorQuery.moveToNext()) {
                        String string = cursorQuery.getString(0);
                        Intrinsics.checkNotNull(string);
                        // Internal objects named with the sqlite_ prefix and android_metadata are
                        // never dropped.
                        if (!StringUtils.startsWith(string, "sqlite_", false) && !string.equals("android_metadata")) {
                            Boolean isView = Intrinsics.areEqual(cursorQuery.getString(1), "view");
                            pending.add(new ContactMessagePair(string, isView));
                        }
                    }
                    // Names are gathered first and the cursor is closed before any DROP runs, so
                    // the schema is not altered while the query is being read.
                    existingObjects = LazyItemSource.markReusable(pending);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseHelper.closeWithCause(cursorQuery, th);
                    }
                }
                CloseHelper.closeWithCause(cursorQuery, null);
                ListIterator listIterator = existingObjects.listIterator(0);
                while (true) {
                    BuilderListIterator entries = (BuilderListIterator) listIterator;
                    if (!entries.hasNext()) {
                        break;
                    }
                    ContactMessagePair contactMessagePair = (ContactMessagePair) entries.next();
                    String str = (String) contactMessagePair.first;
                    // The second value of each pair records whether the object is a view, which
                    // chooses between DROP VIEW and DROP TABLE.
                    if (((Boolean) contactMessagePair.second).booleanValue()) {
                        database.execSQL("DROP VIEW IF EXISTS ".concat(str));
                    } else {
                        database.execSQL("DROP TABLE IF EXISTS ".concat(str));
                    }
                }
            } else {
                // Without the drop-all flag only this fixed list of tables is dropped, and any
                // other objects stay.
                database.execSQL("DROP TABLE IF EXISTS `Dependency`");
                database.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                database.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                database.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                database.execSQL("DROP TABLE IF EXISTS `WorkName`");
                database.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                database.execSQL("DROP TABLE IF EXISTS `Preference`");
                ((WorkDatabase_Impl) schemaDelegate.workDatabase).getClass();
            }
            List list = this.callbacks;
            if (list != null) {
                for (DatabaseMaintenance callback : (Iterable<DatabaseMaintenance>) list) {
                    callback.getClass();
                }
            }
            // Recreates the full schema after either kind of drop.
            SchemaDelegate.createAllTables(database);
            return;
        }
        // Reached when migration is required and no path exists, or when configuration is null.
        throw new IllegalStateException(Texts.concat("A migration from ", oldVersion, " to ", newVersion, " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."));
    }

    @Override // unnamed.OpenHelperCallback
    public final void onCreate(Database database) {
        Intrinsics.checkNotNullParameter(database, "db");
        Cursor cursorQuery = database.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'");
        boolean isEmpty;
        try {
            isEmpty = false;
            // isEmpty is true only when the count row exists and equals 0. Any object other than
            // android_metadata makes it false.
            if (cursorQuery.moveToFirst() && cursorQuery.getInt(0) == 0) {
                isEmpty = true;
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseHelper.closeWithCause(cursorQuery, th);
            }
        }
        CloseHelper.closeWithCause(cursorQuery, null);
        SchemaDelegate schemaDelegate = this.helper;
        SchemaDelegate.createAllTables(database);
        if (!isEmpty) {
            FlaggedText validation = SchemaDelegate.validateSchema(database);
            if (!validation.enabled) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + validation.text);
            }
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d73d21f1bd82c9e5268b6dcf9fde2cb')");
        ((WorkDatabase_Impl) schemaDelegate.workDatabase).getClass();
        // Callbacks are iterated here, but none is invoked on create.
        List list = this.callbacks;
        if (list != null) {
            for (DatabaseMaintenance callback : (Iterable<DatabaseMaintenance>) list) {
                callback.getClass();
            }
        }
    }

    @Override // unnamed.OpenHelperCallback
    public final void onOpen(Database database) {
        Intrinsics.checkNotNullParameter(database, "db");
        // The presence of the master table tells whether an identity hash was ever written.
        Cursor cursorQuery = database.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'");
        boolean hasMasterTable;
        try {
            hasMasterTable = false;
            if (cursorQuery.moveToFirst() && cursorQuery.getInt(0) != 0) {
                hasMasterTable = true;
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseHelper.closeWithCause(cursorQuery, th);
            }
        }
        CloseHelper.closeWithCause(cursorQuery, null);
        if (hasMasterTable) {
            Cursor cursorQuery2 = database.query(new DeepLinkData("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", 14));
            String string;
            try {
                // No row gives null, which matches neither accepted hash and fails the check
                // below.
                string = cursorQuery2.moveToFirst() ? cursorQuery2.getString(0) : null;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseHelper.closeWithCause(cursorQuery2, th);
                }
            }
            CloseHelper.closeWithCause(cursorQuery2, null);
            // Two identity hashes are accepted, though the error text names only the first.
            if (!"7d73d21f1bd82c9e5268b6dcf9fde2cb".equals(string) && !"3071c8717539de5d5353f4c8cd59a032".equals(string)) {
                throw new IllegalStateException(Strings2.concat("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: 7d73d21f1bd82c9e5268b6dcf9fde2cb, found: ", string));
            }
        } else {
            // Without a master table the existing schema is validated first. Then the hash row is
            // written so later opens take the other branch.
            FlaggedText validation = SchemaDelegate.validateSchema(database);
            if (!validation.enabled) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + validation.text);
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d73d21f1bd82c9e5268b6dcf9fde2cb')");
        }
        SchemaDelegate schemaDelegate2 = this.helper;
        ((WorkDatabase_Impl) schemaDelegate2.workDatabase).b = database;
        // Foreign key enforcement is switched on after the hash check and before the work database
        // is told the database is open.
        database.execSQL("PRAGMA foreign_keys = ON");
        BaseDatabase workDatabase_Impl = (WorkDatabase_Impl) schemaDelegate2.workDatabase;
        workDatabase_Impl.getClass();
        workDatabase_Impl.onOpened(new DatabaseHandle(database));
        ((WorkDatabase_Impl) schemaDelegate2.workDatabase).getClass();
        List list = this.callbacks;
        if (list != null) {
            for (DatabaseMaintenance callback : (Iterable<DatabaseMaintenance>) list) {
                // Only here are callbacks actually invoked, each receiving the raw database.
                callback.onOpen(database);
            }
        }
        // After this, a later migrate call takes neither branch and throws.
        this.configuration = null;
    }

    @Override // unnamed.OpenHelperCallback
    public final void onPreCreate(Database database) {
        Intrinsics.checkNotNullParameter(database, "db");
    }

    @Override // unnamed.OpenHelperCallback
    public final void onUpgrade(Database database, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(database, "db");
        migrate(database, oldVersion, newVersion);
    }
}
