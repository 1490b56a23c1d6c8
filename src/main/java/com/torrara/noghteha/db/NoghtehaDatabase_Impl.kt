/*
 * Concrete database class that Room builds. Each DAO accessor returns an implementation created on
 * first request and reused afterwards for this database instance. Schema creation and validation
 * are delegated to NoghtehaSchemaDelegate, and no auto-migrations or their specs are declared. The
 * invalidation tracker watches four tables: messages, message_fts, conversations and peers.
 */
package com.torrara.noghteha.db

import androidx.room.InvalidationTracker
import unnamed.DatabaseOpenDelegate as RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.torrara.noghteha.db.dao.ConversationDao
import com.torrara.noghteha.db.dao.ConversationDao_Impl
import com.torrara.noghteha.db.dao.MessageDao
import com.torrara.noghteha.db.dao.MessageDao_Impl
import com.torrara.noghteha.db.dao.PeerDao
import com.torrara.noghteha.db.dao.PeerDao_Impl
import unnamed.NoghtehaSchemaDelegate
import kotlin.reflect.KClass

class NoghtehaDatabase_Impl : NoghtehaDatabase() {
  /**
   * Kotlin lazy creates the value under synchronization by default, so concurrent first calls
   * still share one DAO.
   */
  private val _messageDao: Lazy<MessageDao> = lazy { MessageDao_Impl(this) }

  private val _conversationDao: Lazy<ConversationDao> = lazy { ConversationDao_Impl(this) }

  private val _peerDao: Lazy<PeerDao> = lazy { PeerDao_Impl(this) }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val autoMigrations = mutableListOf<Migration>()
    return autoMigrations
  }

  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      mutableMapOf<String, String>().apply {
        // message_fts maps to messages as its shadow table, so changes to the FTS table are
        // tracked through writes to messages.
        put("message_fts", "messages")
      }
      ,
      mutableMapOf<String, Set<String>>(), "messages", "message_fts", "conversations", "peers")

  override fun createOpenDelegate(): RoomOpenDelegate {
    return NoghtehaSchemaDelegate(this)
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()

  /**
   * Lists, for each DAO interface, the converter classes that its generated implementation
   * requires, so Room can check that each one is registered.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>().apply {
    put(MessageDao::class, MessageDao_Impl.getRequiredConverters())
    put(ConversationDao::class, ConversationDao_Impl.getRequiredConverters())
    put(PeerDao::class, PeerDao_Impl.getRequiredConverters())
  }

  /**
   * Empties all four tables in one transaction; room_master_table and the schema stay.
   */
  override fun clearAllTables() {
    super.performClear(false, "messages", "message_fts", "conversations", "peers")
  }

  override fun peerDao(): PeerDao = _peerDao.value

  override fun messageDao(): MessageDao = _messageDao.value

  override fun conversationDao(): ConversationDao = _conversationDao.value
}
