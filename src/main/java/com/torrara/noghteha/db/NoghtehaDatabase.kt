/*
 * Declares the app's Room database with three DAO accessors. Its companion, a DatabaseKeyManager,
 * holds state shared by all instances: the singleton instance, the key source, cached key data,
 * and counters and flags around key failures. NoghtehaApplication calls obtainDatabaseKey through
 * this companion.
 */
package com.torrara.noghteha.db

import com.torrara.noghteha.db.ConnectionRoomDatabase as RoomDatabase
import com.torrara.noghteha.db.dao.ConversationDao
import com.torrara.noghteha.db.dao.MessageDao
import com.torrara.noghteha.db.dao.PeerDao
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import unnamed.DatabaseKeyManager
import unnamed.KeySource
import unnamed.Logger2
import unnamed.SchemaMigration
import unnamed.ScopeContext

abstract class NoghtehaDatabase : RoomDatabase() {
    abstract fun peerDao(): PeerDao
    abstract fun messageDao(): MessageDao
    abstract fun conversationDao(): ConversationDao

    companion object : DatabaseKeyManager() {
        @JvmField
        internal var scope: AppCoroutineScope = Logger2.createScope(ScopeContext.DEFAULT, ScopeContext.DEFAULT)

        @Volatile
        internal var keyStoreType: KeySource = KeySource.KEYSTORE

        /**
         * Six consecutive steps take any schema from version 1 to 7. Each step's end version must
         * equal the next step's start, or some version is left without a path.
         */
        internal val MIGRATION_1_2: SchemaMigration = SchemaMigration(1, 2, 10)

        internal val MIGRATION_2_3: SchemaMigration = SchemaMigration(2, 3, 11)

        internal val MIGRATION_3_4: SchemaMigration = SchemaMigration(3, 4, 12)

        internal val MIGRATION_4_5: SchemaMigration = SchemaMigration(4, 5, 13)

        internal val MIGRATION_5_6: SchemaMigration = SchemaMigration(5, 6, 14)

        internal val MIGRATION_6_7: SchemaMigration = SchemaMigration(6, 7, 15)

        @JvmField
        @Volatile
        internal var instance: NoghtehaDatabase? = null

        @Volatile
        internal var cachedBytes: ByteArray? = null

        @JvmField
        @Volatile
        internal var cachedFlag: Boolean? = null

        @Volatile
        internal var clearInProgress = false

        @JvmField
        @Volatile
        internal var cachedCount = 0

        @Volatile
        internal var scopeRestarting = false

        @Volatile
        var keyFailureActive = false

        @Volatile
        internal var lastKeyFailureAt = 0L

        @Volatile
        internal var lockedAtLastFailure = false

        @Volatile
        internal var keyFailureCount = 0

        internal val dbLock = Any()
    }
}
