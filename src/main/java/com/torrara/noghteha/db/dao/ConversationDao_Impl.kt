package com.torrara.noghteha.db.dao

import com.torrara.noghteha.db.Converters
import com.torrara.noghteha.db.entity.ConversationEntity
import com.torrara.noghteha.db.entity.ConversationType

import unnamed.SqlStatement as Bv0
import kotlinx.coroutines.flow.Flow as CI
import com.torrara.noghteha.db.RoomConnections as DT0
import unnamed.ConversationQuery
import com.torrara.noghteha.db.RoomConnections as Er
import com.torrara.noghteha.db.StatementUtil as bX
import com.torrara.noghteha.db.ConnectionRoomDatabase as du0
import unnamed.DeleteOrUpdateAdapter as sE
import unnamed.ConverterClass as sU
import unnamed.EntityInsertAdapter as tE

/**
 * Room-style implementation of ConversationDao over the `conversations` table. Every value reaches
 * SQL through numbered placeholders, never by string concatenation, so ids and display names need
 * no escaping.
 */
public class ConversationDao_Impl(
  __db: du0,
) : ConversationDao {
  private val db: du0

  private val __insertAdapterOfConversationEntity: tE<ConversationEntity>

  private val __deleteAdapterOfConversationEntity: sE<ConversationEntity>

  private val __updateAdapterOfConversationEntity: sE<ConversationEntity>

  /**
   * One converter instance serves both directions, so the text written for a type must map back
   * through toConversationType on every read.
   */
  private val __converters: Converters = Converters()
  init {
    this.db = __db
    this.__insertAdapterOfConversationEntity = object : tE<ConversationEntity>() {
      // OR IGNORE means a row that breaks a constraint is skipped without an error. An insert that
      // clashes on a unique id leaves the stored row as it was.
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `conversations` (`id`,`type`,`displayName`,`lastMessagePreview`,`lastMessageTime`,`lastMessageSender`,`unreadCount`,`isPinned`,`isMuted`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions 1 to 10 follow the column list in createQuery. Adding or reordering
      // a column means changing both together.
      public override fun bind(statement: Bv0, entity: ConversationEntity) {
        statement.z(1, entity.id)
        statement.z(2, __converters.fromConversationType(entity.type))
        statement.z(3, entity.displayName)
        // The last-message columns are nullable, so each one gets an explicit NULL when absent.
        // Otherwise the placeholder would not be filled with a value.
        val _tmpLastMessagePreview: String? = entity.lastMessagePreview
        if (_tmpLastMessagePreview == null) {
          statement.bindNull(4)
        } else {
          statement.z(4, _tmpLastMessagePreview)
        }
        val _tmpLastMessageTime: Long? = entity.lastMessageTime
        if (_tmpLastMessageTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpLastMessageTime)
        }
        val _tmpLastMessageSender: String? = entity.lastMessageSender
        if (_tmpLastMessageSender == null) {
          statement.bindNull(6)
        } else {
          statement.z(6, _tmpLastMessageSender)
        }
        statement.bindLong(7, entity.unreadCount.toLong())
        // Booleans are stored as 1 or 0. Reads treat any non-zero value as true.
        val _tmp: Int = if (entity.isPinned) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isMuted) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        statement.bindLong(10, entity.createdAt)
      }
    }
    this.__deleteAdapterOfConversationEntity = object : sE<ConversationEntity>() {
      public override fun createQuery(): String = "DELETE FROM `conversations` WHERE `id` = ?"

      public override fun bind(statement: Bv0, entity: ConversationEntity) {
        // Only the id decides which row is deleted. Every other field of the entity is ignored.
        statement.z(1, entity.id)
      }
    }
    this.__updateAdapterOfConversationEntity = object : sE<ConversationEntity>() {
      // OR ABORT makes a constraint violation fail this statement with an error. If no row has the
      // entity's id, nothing changes and no error is raised.
      public override fun createQuery(): String = "UPDATE OR ABORT `conversations` SET `id` = ?,`type` = ?,`displayName` = ?,`lastMessagePreview` = ?,`lastMessageTime` = ?,`lastMessageSender` = ?,`unreadCount` = ?,`isPinned` = ?,`isMuted` = ?,`createdAt` = ? WHERE `id` = ?"

      public override fun bind(statement: Bv0, entity: ConversationEntity) {
        statement.z(1, entity.id)
        statement.z(2, __converters.fromConversationType(entity.type))
        statement.z(3, entity.displayName)
        val _tmpLastMessagePreview: String? = entity.lastMessagePreview
        if (_tmpLastMessagePreview == null) {
          statement.bindNull(4)
        } else {
          statement.z(4, _tmpLastMessagePreview)
        }
        val _tmpLastMessageTime: Long? = entity.lastMessageTime
        if (_tmpLastMessageTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpLastMessageTime)
        }
        val _tmpLastMessageSender: String? = entity.lastMessageSender
        if (_tmpLastMessageSender == null) {
          statement.bindNull(6)
        } else {
          statement.z(6, _tmpLastMessageSender)
        }
        statement.bindLong(7, entity.unreadCount.toLong())
        val _tmp: Int = if (entity.isPinned) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isMuted) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        statement.bindLong(10, entity.createdAt)
        // The id is bound twice. Position 1 writes the id back to itself, and position 11 fills
        // the WHERE clause, so this update can never change a row's id.
        statement.z(11, entity.id)
      }
    }
  }

  /**
   * Uses the OR IGNORE insert, so an existing conversation is never overwritten here. It behaves
   * exactly like insertIfNotExists.
   */
  public override suspend fun insert(conversation: ConversationEntity): Unit = Er.cur(db, false, true) { _connection ->
    __insertAdapterOfConversationEntity.insert(_connection, conversation)
  }

  public override suspend fun insertIfNotExists(conversation: ConversationEntity) {
    Er.cur(db, false, true) { _connection ->
      __insertAdapterOfConversationEntity.insert(_connection, conversation)
    }
  }

  /**
   * Replaces every column of the matching row, including unreadCount and the pinned and muted
   * flags, with the entity's values.
   */
  public override suspend fun update(conversation: ConversationEntity): Unit = Er.cur(db, false, true) { _connection ->
    __updateAdapterOfConversationEntity.handle(_connection, conversation)
  }

  public override suspend fun delete(conversation: ConversationEntity): Unit = Er.cur(db, false, true) { _connection ->
    __deleteAdapterOfConversationEntity.handle(_connection, conversation)
  }

  public override suspend fun updateLastMessage(
    conversationId: String,
    preview: String,
    time: Long,
    sender: String,
  ) {
    Er.cur(db, false, true, ConversationQuery(time, preview, sender, conversationId))
  }

  public override suspend fun resetConversationMetadata(conversationId: String) {
    // Keeps the id, name, type, flags and createdAt. With lastMessageTime NULL afterwards, the row
    // drops out of getAllConversationsSync, and the next updateLastMessage with a non-negative
    // time is accepted.
    val _sql: String = "UPDATE conversations SET lastMessagePreview = NULL, lastMessageSender = NULL, lastMessageTime = NULL, unreadCount = 0 WHERE id = ?"
    return Er.cur(db, false, true) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.z(_argIndex, conversationId)
        _stmt.at()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun renameConversation(fromId: String, intoId: String) {
    // With OR IGNORE, if the new id would break a constraint (for example, clash with an existing
    // id), the row keeps fromId and no error is raised. An unknown fromId changes nothing.
    val _sql: String = "UPDATE OR IGNORE conversations SET id = ? WHERE id = ?"
    return Er.cur(db, false, true) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        var _argIndex: Int = 1
        // intoId fills the SET placeholder first and fromId fills the WHERE placeholder second.
        // Swapping them would rename the wrong way.
        _stmt.z(_argIndex, intoId)
        _argIndex = 2
        _stmt.z(_argIndex, fromId)
        _stmt.at()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun incrementUnreadCount(conversationId: String) {
    // The increment happens inside SQL, in one statement, so no read-then-write happens in Kotlin.
    // An unknown id changes nothing.
    val _sql: String = "UPDATE conversations SET unreadCount = unreadCount + 1 WHERE id = ?"
    return Er.cur(db, false, true) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.z(_argIndex, conversationId)
        _stmt.at()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearUnreadCount(conversationId: String) {
    // Only the count is reset. The last-message preview, time and sender stay as they are.
    val _sql: String = "UPDATE conversations SET unreadCount = 0 WHERE id = ?"
    return Er.cur(db, false, true) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.z(_argIndex, conversationId)
        _stmt.at()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateDisplayName(conversationId: String, displayName: String) {
    val _sql: String = "UPDATE conversations SET displayName = ? WHERE id = ?"
    return Er.cur(db, false, true) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.z(_argIndex, displayName)
        _argIndex = 2
        _stmt.z(_argIndex, conversationId)
        _stmt.at()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun setPinned(conversationId: String, isPinned: Boolean) {
    Er.cur(db, false, true) { _connection -> setPinnedLambda(_connection, conversationId, isPinned) }
  }

  public override suspend fun setMuted(conversationId: String, isMuted: Boolean) {
    Er.cur(db, false, true) { _connection -> setMutedLambda(_connection, conversationId, isMuted) }
  }

  public override suspend fun deleteById(conversationId: String) {
    // Deletes by id alone, without needing a loaded entity.
    val _sql: String = "DELETE FROM conversations WHERE id = ?"
    return Er.cur(db, false, true) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.z(_argIndex, conversationId)
        _stmt.at()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllConversations() {
    // No WHERE clause, so every conversation row is removed.
    val _sql: String = "DELETE FROM conversations"
    return Er.cur(db, false, true) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        _stmt.at()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllConversations(): CI<List<ConversationEntity>> {
    // Pinned rows (1) come before unpinned rows (0), and each group is ordered newest first. In
    // SQLite, NULLs sort lowest, so conversations with no lastMessageTime end up last in each
    // group.
    val _sql: String = "SELECT * FROM conversations ORDER BY isPinned DESC, lastMessageTime DESC"
    return DT0.set(
        db,
        arrayOf("conversations"),
    ) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        val _columnIndexOfId: Int = bX.p("id", _stmt)
        val _columnIndexOfType: Int = bX.p("type", _stmt)
        val _columnIndexOfDisplayName: Int = bX.p("displayName", _stmt)
        val _columnIndexOfLastMessagePreview: Int = bX.p("lastMessagePreview", _stmt)
        val _columnIndexOfLastMessageTime: Int = bX.p("lastMessageTime", _stmt)
        val _columnIndexOfLastMessageSender: Int = bX.p("lastMessageSender", _stmt)
        val _columnIndexOfUnreadCount: Int = bX.p("unreadCount", _stmt)
        val _columnIndexOfIsPinned: Int = bX.p("isPinned", _stmt)
        val _columnIndexOfIsMuted: Int = bX.p("isMuted", _stmt)
        val _columnIndexOfCreatedAt: Int = bX.p("createdAt", _stmt)
        val _result: MutableList<ConversationEntity> = mutableListOf()
        while (_stmt.at()) {
          val _item: ConversationEntity
          val _tmpId: String
          _tmpId = _stmt.f(_columnIndexOfId)
          val _tmpType: ConversationType
          val _tmp: String
          _tmp = _stmt.f(_columnIndexOfType)
          _tmpType = __converters.toConversationType(_tmp)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.f(_columnIndexOfDisplayName)
          val _tmpLastMessagePreview: String?
          if (_stmt.isNull(_columnIndexOfLastMessagePreview)) {
            _tmpLastMessagePreview = null
          } else {
            _tmpLastMessagePreview = _stmt.f(_columnIndexOfLastMessagePreview)
          }
          val _tmpLastMessageTime: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null
          } else {
            _tmpLastMessageTime = _stmt.getLong(_columnIndexOfLastMessageTime)
          }
          val _tmpLastMessageSender: String?
          if (_stmt.isNull(_columnIndexOfLastMessageSender)) {
            _tmpLastMessageSender = null
          } else {
            _tmpLastMessageSender = _stmt.f(_columnIndexOfLastMessageSender)
          }
          val _tmpUnreadCount: Int
          // The count is read as Long and narrowed with toInt(), which keeps only the low 32 bits.
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpIsPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_1 != 0
          val _tmpIsMuted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
          _tmpIsMuted = _tmp_2 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = ConversationEntity(_tmpId,_tmpType,_tmpDisplayName,_tmpLastMessagePreview,_tmpLastMessageTime,_tmpLastMessageSender,_tmpUnreadCount,_tmpIsPinned,_tmpIsMuted,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllConversationsSync(): List<ConversationEntity> {
    // Rows with no lastMessageTime are left out, and there is no ORDER BY, so the row order is not
    // defined.
    val _sql: String = "SELECT * FROM conversations WHERE lastMessageTime IS NOT NULL"
    return Er.cur(db, true, false) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        val _columnIndexOfId: Int = bX.p("id", _stmt)
        val _columnIndexOfType: Int = bX.p("type", _stmt)
        val _columnIndexOfDisplayName: Int = bX.p("displayName", _stmt)
        val _columnIndexOfLastMessagePreview: Int = bX.p("lastMessagePreview", _stmt)
        val _columnIndexOfLastMessageTime: Int = bX.p("lastMessageTime", _stmt)
        val _columnIndexOfLastMessageSender: Int = bX.p("lastMessageSender", _stmt)
        val _columnIndexOfUnreadCount: Int = bX.p("unreadCount", _stmt)
        val _columnIndexOfIsPinned: Int = bX.p("isPinned", _stmt)
        val _columnIndexOfIsMuted: Int = bX.p("isMuted", _stmt)
        val _columnIndexOfCreatedAt: Int = bX.p("createdAt", _stmt)
        val _result: MutableList<ConversationEntity> = mutableListOf()
        while (_stmt.at()) {
          val _item: ConversationEntity
          val _tmpId: String
          _tmpId = _stmt.f(_columnIndexOfId)
          val _tmpType: ConversationType
          val _tmp: String
          _tmp = _stmt.f(_columnIndexOfType)
          _tmpType = __converters.toConversationType(_tmp)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.f(_columnIndexOfDisplayName)
          val _tmpLastMessagePreview: String?
          if (_stmt.isNull(_columnIndexOfLastMessagePreview)) {
            _tmpLastMessagePreview = null
          } else {
            _tmpLastMessagePreview = _stmt.f(_columnIndexOfLastMessagePreview)
          }
          val _tmpLastMessageTime: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null
          } else {
            _tmpLastMessageTime = _stmt.getLong(_columnIndexOfLastMessageTime)
          }
          val _tmpLastMessageSender: String?
          if (_stmt.isNull(_columnIndexOfLastMessageSender)) {
            _tmpLastMessageSender = null
          } else {
            _tmpLastMessageSender = _stmt.f(_columnIndexOfLastMessageSender)
          }
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpIsPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_1 != 0
          val _tmpIsMuted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
          _tmpIsMuted = _tmp_2 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = ConversationEntity(_tmpId,_tmpType,_tmpDisplayName,_tmpLastMessagePreview,_tmpLastMessageTime,_tmpLastMessageSender,_tmpUnreadCount,_tmpIsPinned,_tmpIsMuted,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getConversationsByType(type: ConversationType): CI<List<ConversationEntity>> {
    val _sql: String = "SELECT * FROM conversations WHERE type = ? ORDER BY isPinned DESC, lastMessageTime DESC"
    return DT0.set(
        db,
        arrayOf("conversations"),
    ) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        var _argIndex: Int = 1
        // The filter value goes through the same converter used on writes, so it matches the
        // stored text exactly.
        val _tmp: String = __converters.fromConversationType(type)
        _stmt.z(_argIndex, _tmp)
        val _columnIndexOfId: Int = bX.p("id", _stmt)
        val _columnIndexOfType: Int = bX.p("type", _stmt)
        val _columnIndexOfDisplayName: Int = bX.p("displayName", _stmt)
        val _columnIndexOfLastMessagePreview: Int = bX.p("lastMessagePreview", _stmt)
        val _columnIndexOfLastMessageTime: Int = bX.p("lastMessageTime", _stmt)
        val _columnIndexOfLastMessageSender: Int = bX.p("lastMessageSender", _stmt)
        val _columnIndexOfUnreadCount: Int = bX.p("unreadCount", _stmt)
        val _columnIndexOfIsPinned: Int = bX.p("isPinned", _stmt)
        val _columnIndexOfIsMuted: Int = bX.p("isMuted", _stmt)
        val _columnIndexOfCreatedAt: Int = bX.p("createdAt", _stmt)
        val _result: MutableList<ConversationEntity> = mutableListOf()
        while (_stmt.at()) {
          val _item: ConversationEntity
          val _tmpId: String
          _tmpId = _stmt.f(_columnIndexOfId)
          val _tmpType: ConversationType
          val _tmp_1: String
          _tmp_1 = _stmt.f(_columnIndexOfType)
          _tmpType = __converters.toConversationType(_tmp_1)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.f(_columnIndexOfDisplayName)
          val _tmpLastMessagePreview: String?
          if (_stmt.isNull(_columnIndexOfLastMessagePreview)) {
            _tmpLastMessagePreview = null
          } else {
            _tmpLastMessagePreview = _stmt.f(_columnIndexOfLastMessagePreview)
          }
          val _tmpLastMessageTime: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null
          } else {
            _tmpLastMessageTime = _stmt.getLong(_columnIndexOfLastMessageTime)
          }
          val _tmpLastMessageSender: String?
          if (_stmt.isNull(_columnIndexOfLastMessageSender)) {
            _tmpLastMessageSender = null
          } else {
            _tmpLastMessageSender = _stmt.f(_columnIndexOfLastMessageSender)
          }
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpIsPinned: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_2 != 0
          val _tmpIsMuted: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
          _tmpIsMuted = _tmp_3 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = ConversationEntity(_tmpId,_tmpType,_tmpDisplayName,_tmpLastMessagePreview,_tmpLastMessageTime,_tmpLastMessageSender,_tmpUnreadCount,_tmpIsPinned,_tmpIsMuted,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null when no row has this id. Only the first matching row is read.
   */
  public override suspend fun getConversation(conversationId: String): ConversationEntity? {
    val _sql: String = "SELECT * FROM conversations WHERE id = ?"
    return Er.cur(db, true, false) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.z(_argIndex, conversationId)
        val _columnIndexOfId: Int = bX.p("id", _stmt)
        val _columnIndexOfType: Int = bX.p("type", _stmt)
        val _columnIndexOfDisplayName: Int = bX.p("displayName", _stmt)
        val _columnIndexOfLastMessagePreview: Int = bX.p("lastMessagePreview", _stmt)
        val _columnIndexOfLastMessageTime: Int = bX.p("lastMessageTime", _stmt)
        val _columnIndexOfLastMessageSender: Int = bX.p("lastMessageSender", _stmt)
        val _columnIndexOfUnreadCount: Int = bX.p("unreadCount", _stmt)
        val _columnIndexOfIsPinned: Int = bX.p("isPinned", _stmt)
        val _columnIndexOfIsMuted: Int = bX.p("isMuted", _stmt)
        val _columnIndexOfCreatedAt: Int = bX.p("createdAt", _stmt)
        val _result: ConversationEntity?
        if (_stmt.at()) {
          val _tmpId: String
          _tmpId = _stmt.f(_columnIndexOfId)
          val _tmpType: ConversationType
          val _tmp: String
          _tmp = _stmt.f(_columnIndexOfType)
          _tmpType = __converters.toConversationType(_tmp)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.f(_columnIndexOfDisplayName)
          val _tmpLastMessagePreview: String?
          if (_stmt.isNull(_columnIndexOfLastMessagePreview)) {
            _tmpLastMessagePreview = null
          } else {
            _tmpLastMessagePreview = _stmt.f(_columnIndexOfLastMessagePreview)
          }
          val _tmpLastMessageTime: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null
          } else {
            _tmpLastMessageTime = _stmt.getLong(_columnIndexOfLastMessageTime)
          }
          val _tmpLastMessageSender: String?
          if (_stmt.isNull(_columnIndexOfLastMessageSender)) {
            _tmpLastMessageSender = null
          } else {
            _tmpLastMessageSender = _stmt.f(_columnIndexOfLastMessageSender)
          }
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpIsPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_1 != 0
          val _tmpIsMuted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
          _tmpIsMuted = _tmp_2 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = ConversationEntity(_tmpId,_tmpType,_tmpDisplayName,_tmpLastMessagePreview,_tmpLastMessageTime,_tmpLastMessageSender,_tmpUnreadCount,_tmpIsPinned,_tmpIsMuted,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getConversationsWithUnread(): CI<List<ConversationEntity>> {
    // Unlike getAllConversations, pinned rows get no priority here. Ordering is by time alone,
    // with NULL times last.
    val _sql: String = "SELECT * FROM conversations WHERE unreadCount > 0 ORDER BY lastMessageTime DESC"
    return DT0.set(
        db,
        arrayOf("conversations"),
    ) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        val _columnIndexOfId: Int = bX.p("id", _stmt)
        val _columnIndexOfType: Int = bX.p("type", _stmt)
        val _columnIndexOfDisplayName: Int = bX.p("displayName", _stmt)
        val _columnIndexOfLastMessagePreview: Int = bX.p("lastMessagePreview", _stmt)
        val _columnIndexOfLastMessageTime: Int = bX.p("lastMessageTime", _stmt)
        val _columnIndexOfLastMessageSender: Int = bX.p("lastMessageSender", _stmt)
        val _columnIndexOfUnreadCount: Int = bX.p("unreadCount", _stmt)
        val _columnIndexOfIsPinned: Int = bX.p("isPinned", _stmt)
        val _columnIndexOfIsMuted: Int = bX.p("isMuted", _stmt)
        val _columnIndexOfCreatedAt: Int = bX.p("createdAt", _stmt)
        val _result: MutableList<ConversationEntity> = mutableListOf()
        while (_stmt.at()) {
          val _item: ConversationEntity
          val _tmpId: String
          _tmpId = _stmt.f(_columnIndexOfId)
          val _tmpType: ConversationType
          val _tmp: String
          _tmp = _stmt.f(_columnIndexOfType)
          _tmpType = __converters.toConversationType(_tmp)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.f(_columnIndexOfDisplayName)
          val _tmpLastMessagePreview: String?
          if (_stmt.isNull(_columnIndexOfLastMessagePreview)) {
            _tmpLastMessagePreview = null
          } else {
            _tmpLastMessagePreview = _stmt.f(_columnIndexOfLastMessagePreview)
          }
          val _tmpLastMessageTime: Long?
          if (_stmt.isNull(_columnIndexOfLastMessageTime)) {
            _tmpLastMessageTime = null
          } else {
            _tmpLastMessageTime = _stmt.getLong(_columnIndexOfLastMessageTime)
          }
          val _tmpLastMessageSender: String?
          if (_stmt.isNull(_columnIndexOfLastMessageSender)) {
            _tmpLastMessageSender = null
          } else {
            _tmpLastMessageSender = _stmt.f(_columnIndexOfLastMessageSender)
          }
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpIsPinned: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_1 != 0
          val _tmpIsMuted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMuted).toInt()
          _tmpIsMuted = _tmp_2 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = ConversationEntity(_tmpId,_tmpType,_tmpDisplayName,_tmpLastMessagePreview,_tmpLastMessageTime,_tmpLastMessageSender,_tmpUnreadCount,_tmpIsPinned,_tmpIsMuted,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getTotalUnreadCount(): CI<Int?> {
    // SUM returns NULL when the table is empty, so the result is null rather than 0 with no
    // conversations. A total above Int.MAX_VALUE does not fit after toInt(), which keeps only the
    // low 32 bits.
    val _sql: String = "SELECT SUM(unreadCount) FROM conversations"
    return DT0.set(
        db,
        arrayOf("conversations"),
    ) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        val _result: Int?
        if (_stmt.at()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          // Null is also the result when no row comes back at all.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getConversationCount(): Int {
    // COUNT(*) returns 0 for an empty table, so the no-row branch yields the same 0.
    val _sql: String = "SELECT COUNT(*) FROM conversations"
    return Er.cur(db, true, false) { _connection ->
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        val _result: Int
        if (_stmt.at()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /** The current row of a `SELECT *` on conversations, columns looked up by name. */
  private fun readConversation(_stmt: Bv0): ConversationEntity = readRow(_stmt, __converters)

  public companion object {
    public fun getRequiredConverters(): List<sU> = emptyList()

    /** Converters for the statement steps below, which run without a DAO instance. */
    private val stepConverters: Converters = Converters()

    /** The current row of a `SELECT *` on conversations, columns looked up by name. */
    private fun readRow(_stmt: Bv0, converters: Converters): ConversationEntity {
      val lastMessagePreview = bX.p("lastMessagePreview", _stmt)
      val lastMessageTime = bX.p("lastMessageTime", _stmt)
      val lastMessageSender = bX.p("lastMessageSender", _stmt)
      return ConversationEntity(
        _stmt.f(bX.p("id", _stmt)),
        converters.toConversationType(_stmt.f(bX.p("type", _stmt))),
        _stmt.f(bX.p("displayName", _stmt)),
        if (_stmt.isNull(lastMessagePreview)) null else _stmt.f(lastMessagePreview),
        if (_stmt.isNull(lastMessageTime)) null else _stmt.getLong(lastMessageTime),
        if (_stmt.isNull(lastMessageSender)) null else _stmt.f(lastMessageSender),
        _stmt.getLong(bX.p("unreadCount", _stmt)).toInt(),
        _stmt.getLong(bX.p("isPinned", _stmt)).toInt() != 0,
        _stmt.getLong(bX.p("isMuted", _stmt)).toInt() != 0,
        _stmt.getLong(bX.p("createdAt", _stmt)),
      )
    }

    /**
     * Statement step of a lookup by id: binds [conversationId] to the one placeholder of a prepared
     * `SELECT * FROM conversations WHERE id = ?` and reads its row, or null when there is none.
     */
    @JvmStatic
    public fun findById(conversationId: String, statement: Bv0): ConversationEntity? {
      statement.bindText(1, conversationId)
      return if (statement.step()) readRow(statement, stepConverters) else null
    }

    /** Statement step of `DELETE FROM conversations WHERE id = ?`: binds [conversationId] and runs it. */
    @JvmStatic
    public fun deleteById(conversationId: String, statement: Bv0): Any {
      statement.bindText(1, conversationId)
      statement.step()
      return Unit
    }

    /**
     * Statement step of `UPDATE conversations SET unreadCount = 0 WHERE id = ?`: binds
     * [conversationId] and runs it, so the conversation counts as read.
     */
    @JvmStatic
    public fun markAsRead(conversationId: String, statement: Bv0): Any {
      statement.bindText(1, conversationId)
      statement.step()
      return Unit
    }

    /**
     * Statement step of the private chat with a peer: a private conversation is kept under the
     * peer's ID, so this binds [peerId] to a prepared
     * `SELECT * FROM conversations WHERE id = ? AND type = 'PRIVATE'` and reads its row, or null.
     */
    @JvmStatic
    public fun findByPeerId(peerId: String, statement: Bv0): ConversationEntity? {
      statement.bindText(1, peerId)
      return if (statement.step()) readRow(statement, stepConverters) else null
    }

    /** The connection step of updateLastMessage (ConversationQuery calls it from Java). */
    @JvmStatic
    public fun updateLastMessageQuery(preview: String, time: Long, sender: String, conversationId: String, _connection: unnamed.QueryParams): Any {
      // Only overwrites when the new message is not older than the stored one.
      val _sql: String = "UPDATE conversations SET lastMessagePreview = ?, lastMessageTime = ?, lastMessageSender = ? WHERE id = ? AND ? >= COALESCE(lastMessageTime, 0)"
      // A NULL stored time counts as 0, so the first message applies whenever time >= 0. With a
      // stored time of 1000, a time of 999 changes nothing, while 1000 overwrites, because equal
      // counts as newer.
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.z(_argIndex, preview)
        _argIndex = 2
        _stmt.bindLong(_argIndex, time)
        _argIndex = 3
        _stmt.z(_argIndex, sender)
        _argIndex = 4
        _stmt.z(_argIndex, conversationId)
        _argIndex = 5
        // The time is bound a second time for the guard in the WHERE clause. Positions 2 and 5
        // must always carry the same value.
        _stmt.bindLong(_argIndex, time)
        _stmt.at()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The connection step of setMuted (MessageAction calls it from Java). */
    @JvmStatic
    public fun setMutedLambda(_connection: unnamed.QueryParams, conversationId: String, isMuted: Boolean): Any {
      val _sql: String = "UPDATE conversations SET isMuted = ? WHERE id = ?"
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isMuted) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.z(_argIndex, conversationId)
        _stmt.at()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The connection step of setPinned (MessageAction calls it from Java). */
    @JvmStatic
    public fun setPinnedLambda(_connection: unnamed.QueryParams, conversationId: String, isPinned: Boolean): Any {
      val _sql: String = "UPDATE conversations SET isPinned = ? WHERE id = ?"
      val _stmt: Bv0 = _connection.buf(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isPinned) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.z(_argIndex, conversationId)
        _stmt.at()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The connection step of getConversation: the row with [conversationId], or null. */
    @JvmStatic
    public fun getConversationQuery(conversationId: String, dao: ConversationDao_Impl, _connection: unnamed.QueryParams): ConversationEntity? {
      val _stmt: Bv0 = _connection.buf("SELECT * FROM conversations WHERE id = ?")
      try {
        _stmt.z(1, conversationId)
        return if (_stmt.at()) dao.readConversation(_stmt) else null
      } finally {
        _stmt.close()
      }
    }

    /** The connection step of getConversationsByType: pinned first, then newest message first. */
    @JvmStatic
    public fun getConversationsByTypeQuery(dao: ConversationDao_Impl, type: ConversationType, _connection: unnamed.QueryParams): List<ConversationEntity> {
      val _stmt: Bv0 = _connection.buf("SELECT * FROM conversations WHERE type = ? ORDER BY isPinned DESC, lastMessageTime DESC")
      try {
        _stmt.z(1, dao.__converters.fromConversationType(type))
        val _result: MutableList<ConversationEntity> = mutableListOf()
        while (_stmt.at()) {
          _result.add(dao.readConversation(_stmt))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /** COUNT(*) of the conversations table on an open connection (0 when empty). */
    @JvmStatic
    public fun countConversationsQuery(_connection: unnamed.QueryParams): Int {
      val _stmt: Bv0 = _connection.buf("SELECT COUNT(*) FROM conversations")
      try {
        return if (_stmt.at()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }

    /** Deletes every conversation row on an open connection; gives Unit, as the block's result. */
    @JvmStatic
    public fun deleteAllConversationsQuery(_connection: unnamed.QueryParams): Any {
      val _stmt: Bv0 = _connection.buf("DELETE FROM conversations")
      try {
        _stmt.at()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** SUM(unreadCount) on an open connection; null with no conversations. */
    @JvmStatic
    public fun getTotalUnreadCountQuery(_connection: unnamed.QueryParams): Int? {
      val _stmt: Bv0 = _connection.buf("SELECT SUM(unreadCount) FROM conversations")
      try {
        return if (_stmt.at() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
      } finally {
        _stmt.close()
      }
    }
  }
}
