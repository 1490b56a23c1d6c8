package com.torrara.noghteha.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlin.reflect.KClass
import unnamed.DatabaseHandle
import unnamed.DatabaseOpenDelegate
import unnamed.QueryParams

/**
 * Room database whose schema is described by a connection-based [DatabaseOpenDelegate]. It runs that
 * delegate through Room's [RoomOpenHelper], so migrations, identity checks and callbacks work as
 * for any Room database.
 */
@Suppress("DEPRECATION")
abstract class ConnectionRoomDatabase : RoomDatabase() {
    /** The delegate that creates, validates and migrates this database's schema. */
    protected abstract fun createOpenDelegate(): DatabaseOpenDelegate

    open fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        emptyList()

    open fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    open fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = emptyMap()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        createAutoMigrations(autoMigrationSpecs.mapKeys { it.key.kotlin })

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
        getRequiredAutoMigrationSpecClasses().mapTo(LinkedHashSet()) { it.java }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        getRequiredTypeConverterClasses().entries.associate { (dao, converters) -> dao.java to converters.map { it.java } }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = createOpenDelegate()
        val callback = RoomOpenHelper(config, OpenDelegateBridge(delegate), delegate.identityHash, delegate.legacyIdentityHash)
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    /** Keeps the opened file as this database's handle; isOpen reports on it. */
    fun setOpenDatabase(connection: QueryParams) {
        mDatabase = (connection as DatabaseHandle).db
    }

    /** Sets up the change tracking that invalidates observed queries. */
    fun initInvalidationTracker(connection: QueryParams) {
        internalInitInvalidationTracker((connection as DatabaseHandle).db)
    }

    /**
     * Deletes every row of [tableNames] in one transaction, then checkpoints the WAL and, outside
     * a transaction, VACUUMs the file so the deleted data leaves it.
     */
    protected fun performClear(hasForeignKeys: Boolean, vararg tableNames: String) {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            if (hasForeignKeys) db.execSQL("PRAGMA foreign_keys = FALSE")
            beginTransaction()
            for (table in tableNames) db.execSQL("DELETE FROM `$table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            if (hasForeignKeys) db.execSQL("PRAGMA foreign_keys = TRUE")
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /** Hands Room's open-helper steps to the delegate, and the open and create events to the callbacks. */
    private inner class OpenDelegateBridge(private val delegate: DatabaseOpenDelegate) : RoomOpenHelper.Delegate(delegate.version) {
        override fun createAllTables(db: SupportSQLiteDatabase) = delegate.onCreate(DatabaseHandle(db))

        override fun dropAllTables(db: SupportSQLiteDatabase) {
            delegate.dropAllTables(DatabaseHandle(db))
            mCallbacks?.forEach { it.onDestructiveMigration(db) }
        }

        override fun onCreate(db: SupportSQLiteDatabase) {
            mCallbacks?.forEach { it.onCreate(db) }
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            delegate.onOpen(DatabaseHandle(db))
            mCallbacks?.forEach { it.onOpen(db) }
        }

        override fun onPreMigrate(db: SupportSQLiteDatabase) = delegate.onPreMigrate(DatabaseHandle(db))

        // onPostMigrate drops the FTS sync triggers; they are then created again with the current
        // bodies, which CREATE TRIGGER IF NOT EXISTS alone would not replace.
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            val connection = DatabaseHandle(db)
            delegate.onPostMigrate(connection)
            delegate.createFtsTriggers(connection)
        }

        override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            val result = delegate.validateSchema(DatabaseHandle(db))
            return RoomOpenHelper.ValidationResult(result.enabled, result.text)
        }
    }
}
