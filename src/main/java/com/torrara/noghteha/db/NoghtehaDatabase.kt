package com.torrara.noghteha.db

import com.torrara.noghteha.db.ConnectionRoomDatabase as RoomDatabase
import com.torrara.noghteha.db.dao.ConversationDao
import com.torrara.noghteha.db.dao.MessageDao
import com.torrara.noghteha.db.dao.PeerDao
import unnamed.AppCoroutineScope
import unnamed.KeySource
import unnamed.Logger2
import unnamed.SchemaMigration
import unnamed.ScopeContext

/**
 * Room generates NoghtehaDatabase_Impl from this class and returns the DAOs it declares.
 */
abstract class NoghtehaDatabase : RoomDatabase() {
    abstract fun peerDao(): PeerDao
    abstract fun messageDao(): MessageDao
    abstract fun conversationDao(): ConversationDao

    companion object {
        @JvmField
        internal var keyFactory: AppCoroutineScope = Logger2.createScope(ScopeContext.DEFAULT, ScopeContext.DEFAULT)

        /**
         * Volatile so a change of key source on one thread is seen by readers on others.
         */
        @Volatile
        internal var keyStoreType: KeySource = KeySource.KEYSTORE

        /**
         * Each migration raises the schema by exactly one version. Together they cover every step
         * from 1 to 7, so skipping one would leave that upgrade path without a migration.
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
        private var cachedBytes: ByteArray? = null

        @Volatile
        private var cachedFlag: Boolean? = null

        @Volatile
        private var initialized = false

        @Volatile
        private var cachedLevel = 0

        @Volatile
        private var statusOverride = false

        @Volatile
        var elapsed = false

        @Volatile
        private var oldValue = 0L

        @Volatile
        private var active = false

        @Volatile
        private var counter = 0

        private val lock = Any()
    }
}
