/*
 * Stores, changes and reads chat messages in a SQL `messages` table, mapping each row to a
 * MessageEntity and back. Three statement adapters are built once in init: the 21-column insert,
 * the id-keyed delete and the full-row update. Most other methods write their SQL inline, prepare
 * it on the connection that FileIconUtils.cur passes to their lambda, bind by position, step, and
 * close the statement in a finally block. Methods that only read pass true, false to cur, and
 * methods that write pass false, true. The six row-reading loops repeat one column-to-field
 * mapping. The companion object holds single steps that work on statements, a transaction or
 * connections supplied by their callers.
 */
package com.torrara.noghteha.db.dao

import com.torrara.noghteha.db.entity.MessageEntity
import com.torrara.noghteha.model.DeliveryStatus
import java.util.Date
import unnamed.SqlTransaction

import com.torrara.noghteha.db.RoomConnections as ByteArrays
import com.torrara.noghteha.db.ConnectionRoomDatabase as ConfigHandler
import unnamed.ConverterClass
import unnamed.DeleteOrUpdateAdapter
import com.torrara.noghteha.db.RoomConnections as FileIconUtils
import unnamed.EntityInsertAdapter as InsertAdapter
import unnamed.RowChangeUtil as IntUtils
import unnamed.OffsetPageSource
import unnamed.PageSource
import unnamed.QueryParams
import unnamed.SqlStatement
import unnamed.SqlStatement2
import unnamed.SuspendAction
import com.torrara.noghteha.db.StatementUtil.getColumnIndexOrThrow as getColumnIndex

/**
 * Lint checks for class names, line length and property names are off for this class: its name has
 * an underscore, its SQL strings run past normal line limits, and its locals start with
 * underscores.
 */
@Suppress(
    "ktlint:standard:class-naming",
    "ktlint:standard:max-line-length",
    "ktlint:standard:property-naming",
)
/**
 * Implements MessageDao over the database passed as __db. Its only state is that handle and the
 * three adapters, all assigned in init and never reassigned, so nothing an instance holds changes
 * between calls.
 */
public class MessageDao_Impl(
    __db: ConfigHandler,
) : MessageDao {
    /**
     * The database handle that every query goes through. cur, ByteArrays.set and the paging source
     * all receive it. ByteArrays and FileIconUtils are two import names for the same
     * RoomConnections.
     */
    private val db: ConfigHandler

    /**
     * Built once in init. insert, insertAll and the companion's insertEntities all use this one
     * instance, so its column list and its bind function are where a new column must be added for
     * writes.
     */
    private val insertAdapter: InsertAdapter<MessageEntity>

    /**
     * Deletes by id only: its bind reads entity.id and nothing else, so the other fields of the
     * entity passed to delete do not affect which row goes.
     */
    private val deleteAdapter: DeleteOrUpdateAdapter<MessageEntity>

    /**
     * Rewrites all 21 columns of the row found by id. Its bind function must stay in step with the
     * insert adapter's, position by position.
     */
    private val updateAdapter: DeleteOrUpdateAdapter<MessageEntity>

    init {
        this.db = __db
        this.insertAdapter =
            object : InsertAdapter<MessageEntity>() {
                // OR IGNORE makes a row that breaks a table constraint, such as a uniqueness rule,
                // drop silently instead of raising an error. The 21 columns named here and the 21
                // placeholders must stay in the same order as the bind positions below.
                public override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `messages` (`id`,`conversationId`,`sender`,`content`,`timestamp`,`type`,`isRelay`,`isPrivate`,`isEncrypted`,`encrypted_content`,`originalSender`,`recipientNickname`,`senderPeerID`,`channel`,`mentions`,`deliveryStatus`,`powDifficulty`,`isRead`,`isForwarded`,`forwardedFrom`,`isLocalNotice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                public override fun bind(
                    statement: SqlStatement,
                    entity: MessageEntity,
                ) {
                    // Positions start at 1 and follow the column list in the SQL: position 1 is id
                    // and position 21 is isLocalNotice.
                    statement.bindText(1, entity.id)
                    statement.bindText(2, entity.conversationId)
                    statement.bindText(3, entity.sender)
                    statement.bindText(4, entity.content)
                    statement.bindLong(5, entity.timestamp)
                    statement.bindText(6, entity.type)
                    // Booleans are stored as integers, true as 1 and false as 0. The readers turn
                    // any non-zero value back into true.
                    val _tmp: Int = if (entity.isRelay) 1 else 0
                    statement.bindLong(7, _tmp.toLong())
                    val _tmp_1: Int = if (entity.isPrivate) 1 else 0
                    statement.bindLong(8, _tmp_1.toLong())
                    val _tmp_2: Int = if (entity.isEncrypted) 1 else 0
                    statement.bindLong(9, _tmp_2.toLong())
                    // Copying the nullable property into a local lets the null check smart-cast
                    // it, so bindBlob receives a non-null ByteArray. A null array is stored as SQL
                    // NULL, not as an empty blob.
                    val _tmpEncryptedContent: ByteArray? = entity.encryptedContent
                    if (_tmpEncryptedContent == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindBlob(10, _tmpEncryptedContent)
                    }
                    // The same copy, check and bind pattern is used for each nullable text column
                    // through position 20, so NULL and an empty string stay distinct in the table.
                    val _tmpOriginalSender: String? = entity.originalSender
                    if (_tmpOriginalSender == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindText(11, _tmpOriginalSender)
                    }
                    val _tmpRecipientNickname: String? = entity.recipientNickname
                    if (_tmpRecipientNickname == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindText(12, _tmpRecipientNickname)
                    }
                    val _tmpSenderPeerID: String? = entity.senderPeerID
                    if (_tmpSenderPeerID == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpSenderPeerID)
                    }
                    val _tmpChannel: String? = entity.channel
                    if (_tmpChannel == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindText(14, _tmpChannel)
                    }
                    val _tmpMentions: String? = entity.mentions
                    if (_tmpMentions == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindText(15, _tmpMentions)
                    }
                    // The status is stored as plain text. The companion's markAsDelivered and
                    // markAsFailed build this text with MessageEntity.serializeDeliveryStatus,
                    // while updateDeliveryStatus stores whatever string it is given.
                    val _tmpDeliveryStatus: String? = entity.deliveryStatus
                    if (_tmpDeliveryStatus == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, _tmpDeliveryStatus)
                    }
                    // The nullable Int is widened to Long for binding. The readers narrow it back
                    // with toInt() after checking for NULL.
                    val _tmpPowDifficulty: Int? = entity.powDifficulty
                    if (_tmpPowDifficulty == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindLong(17, _tmpPowDifficulty.toLong())
                    }
                    val _tmp_3: Int = if (entity.isRead) 1 else 0
                    statement.bindLong(18, _tmp_3.toLong())
                    val _tmp_4: Int = if (entity.isForwarded) 1 else 0
                    statement.bindLong(19, _tmp_4.toLong())
                    val _tmpForwardedFrom: String? = entity.forwardedFrom
                    if (_tmpForwardedFrom == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(20, _tmpForwardedFrom)
                    }
                    // The last position, 21, matches the last column and the last placeholder in
                    // the INSERT text.
                    val _tmp_5: Int = if (entity.isLocalNotice) 1 else 0
                    statement.bindLong(21, _tmp_5.toLong())
                }
            }
        this.deleteAdapter =
            object : DeleteOrUpdateAdapter<MessageEntity>() {
                // Matches one row by id. A MessageEntity whose id has no row deletes nothing and
                // raises no error.
                public override fun createQuery(): String = "DELETE FROM `messages` WHERE `id` = ?"

                public override fun bind(
                    statement: SqlStatement,
                    entity: MessageEntity,
                ) {
                    statement.bindText(1, entity.id)
                }
            }
        this.updateAdapter =
            object : DeleteOrUpdateAdapter<MessageEntity>() {
                // OR ABORT makes a constraint violation stop this statement, undo its changes and
                // raise an error. The SET list covers all 21 columns, including id, and the row is
                // found through a 22nd placeholder.
                public override fun createQuery(): String =
                    "UPDATE OR ABORT `messages` SET `id` = ?,`conversationId` = ?,`sender` = ?,`content` = ?,`timestamp` = ?,`type` = ?,`isRelay` = ?,`isPrivate` = ?,`isEncrypted` = ?,`encrypted_content` = ?,`originalSender` = ?,`recipientNickname` = ?,`senderPeerID` = ?,`channel` = ?,`mentions` = ?,`deliveryStatus` = ?,`powDifficulty` = ?,`isRead` = ?,`isForwarded` = ?,`forwardedFrom` = ?,`isLocalNotice` = ? WHERE `id` = ?"

                public override fun bind(
                    statement: SqlStatement,
                    entity: MessageEntity,
                ) {
                    // Position 1 sets id to entity.id, and position 22 finds the row by the same
                    // entity.id. An update therefore never changes a message's id, and an entity
                    // whose id has no row changes nothing.
                    statement.bindText(1, entity.id)
                    statement.bindText(2, entity.conversationId)
                    statement.bindText(3, entity.sender)
                    statement.bindText(4, entity.content)
                    statement.bindLong(5, entity.timestamp)
                    statement.bindText(6, entity.type)
                    val _tmp: Int = if (entity.isRelay) 1 else 0
                    statement.bindLong(7, _tmp.toLong())
                    val _tmp_1: Int = if (entity.isPrivate) 1 else 0
                    statement.bindLong(8, _tmp_1.toLong())
                    val _tmp_2: Int = if (entity.isEncrypted) 1 else 0
                    statement.bindLong(9, _tmp_2.toLong())
                    // The null handling and positions 1 to 21 are the same as in the insert
                    // binding. When a column is added, both bind functions and both SQL strings
                    // need it.
                    val _tmpEncryptedContent: ByteArray? = entity.encryptedContent
                    if (_tmpEncryptedContent == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindBlob(10, _tmpEncryptedContent)
                    }
                    val _tmpOriginalSender: String? = entity.originalSender
                    if (_tmpOriginalSender == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindText(11, _tmpOriginalSender)
                    }
                    val _tmpRecipientNickname: String? = entity.recipientNickname
                    if (_tmpRecipientNickname == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindText(12, _tmpRecipientNickname)
                    }
                    val _tmpSenderPeerID: String? = entity.senderPeerID
                    if (_tmpSenderPeerID == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, _tmpSenderPeerID)
                    }
                    val _tmpChannel: String? = entity.channel
                    if (_tmpChannel == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindText(14, _tmpChannel)
                    }
                    val _tmpMentions: String? = entity.mentions
                    if (_tmpMentions == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindText(15, _tmpMentions)
                    }
                    val _tmpDeliveryStatus: String? = entity.deliveryStatus
                    if (_tmpDeliveryStatus == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, _tmpDeliveryStatus)
                    }
                    val _tmpPowDifficulty: Int? = entity.powDifficulty
                    if (_tmpPowDifficulty == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindLong(17, _tmpPowDifficulty.toLong())
                    }
                    val _tmp_3: Int = if (entity.isRead) 1 else 0
                    statement.bindLong(18, _tmp_3.toLong())
                    val _tmp_4: Int = if (entity.isForwarded) 1 else 0
                    statement.bindLong(19, _tmp_4.toLong())
                    val _tmpForwardedFrom: String? = entity.forwardedFrom
                    if (_tmpForwardedFrom == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(20, _tmpForwardedFrom)
                    }
                    val _tmp_5: Int = if (entity.isLocalNotice) 1 else 0
                    statement.bindLong(21, _tmp_5.toLong())
                    // Fills the WHERE placeholder, the only position that has no counterpart in
                    // the insert binding.
                    statement.bindText(22, entity.id)
                }
            }
    }

    /**
     * Writes one message through the insert adapter and returns the Long that insertAndReturnId
     * yields. A row that breaks a constraint is dropped without an error.
     */
    public override suspend fun insert(message: MessageEntity): Long =
        FileIconUtils.cur(this.db, false, true) { _connection ->
            insertAdapter.insertAndReturnId(_connection, message)
        }

    /**
     * Hands the whole list to the adapter inside one cur call, on one connection. Because the
     * statement uses OR IGNORE, a row that breaks a constraint raises no error.
     */
    public override suspend fun insertAll(messages: List<MessageEntity>): Unit =
        FileIconUtils.cur(this.db, false, true) { _connection ->
            insertAdapter.insert(_connection, messages)
        }

    /**
     * Rewrites every column of the row whose id equals message.id. handle runs the UPDATE OR ABORT
     * statement that updateAdapter binds.
     */
    public override suspend fun update(message: MessageEntity): Unit =
        FileIconUtils.cur(this.db, false, true) { _connection ->
            updateAdapter.handle(_connection, message)
        }

    /**
     * Removes the row whose id equals message.id through deleteAdapter. deleteById does the same
     * from an id alone.
     */
    public override suspend fun delete(message: MessageEntity): Unit =
        FileIconUtils.cur(this.db, false, true) { _connection ->
            deleteAdapter.handle(_connection, message)
        }

    /**
     * Does not query right away. It passes db, the table name `messages` and a reading lambda to
     * ByteArrays.set and returns the SuspendAction that call gives back. The lambda runs the same
     * SQL as getMessagesForConversationSync, so both read the same window of at most 500 rows.
     */
    public override fun getMessagesForConversation(conversationId: String): SuspendAction =
        ByteArrays.set(
            db,
            arrayOf("messages"),
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf("SELECT * FROM (SELECT * FROM messages WHERE conversationId = ? ORDER BY timestamp DESC LIMIT 500) ORDER BY timestamp ASC")
            // The finally below closes the statement whether the loop ends normally or a read
            // throws.
            try {
                // With 600 messages at timestamps 1 to 600, the inner query keeps 600 down to 101,
                // and the outer ORDER BY returns 101 up to 600, oldest first. Anything older than
                // the newest 500 is left out.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, conversationId)
                // Each column position is looked up by name once, before stepping, and reused for
                // every row. Because the query is `SELECT *`, positions follow the table's column
                // order, and looking them up by name keeps this code independent of that order.
                val _columnIndexOfId: Int = getColumnIndex("id", _stmt)
                val _columnIndexOfConversationId: Int = getColumnIndex("conversationId", _stmt)
                val _columnIndexOfSender: Int = getColumnIndex("sender", _stmt)
                val _columnIndexOfContent: Int = getColumnIndex("content", _stmt)
                val _columnIndexOfTimestamp: Int = getColumnIndex("timestamp", _stmt)
                val _columnIndexOfType: Int = getColumnIndex("type", _stmt)
                val _columnIndexOfIsRelay: Int = getColumnIndex("isRelay", _stmt)
                val _columnIndexOfIsPrivate: Int = getColumnIndex("isPrivate", _stmt)
                val _columnIndexOfIsEncrypted: Int = getColumnIndex("isEncrypted", _stmt)
                // The column is named encrypted_content while the entity field is
                // encryptedContent. The insert, the update and all six readers use this spelling.
                val _columnIndexOfEncryptedContent: Int = getColumnIndex("encrypted_content", _stmt)
                val _columnIndexOfOriginalSender: Int = getColumnIndex("originalSender", _stmt)
                val _columnIndexOfRecipientNickname: Int = getColumnIndex("recipientNickname", _stmt)
                val _columnIndexOfSenderPeerID: Int = getColumnIndex("senderPeerID", _stmt)
                val _columnIndexOfChannel: Int = getColumnIndex("channel", _stmt)
                val _columnIndexOfMentions: Int = getColumnIndex("mentions", _stmt)
                val _columnIndexOfDeliveryStatus: Int = getColumnIndex("deliveryStatus", _stmt)
                val _columnIndexOfPowDifficulty: Int = getColumnIndex("powDifficulty", _stmt)
                val _columnIndexOfIsRead: Int = getColumnIndex("isRead", _stmt)
                val _columnIndexOfIsForwarded: Int = getColumnIndex("isForwarded", _stmt)
                val _columnIndexOfForwardedFrom: Int = getColumnIndex("forwardedFrom", _stmt)
                val _columnIndexOfIsLocalNotice: Int = getColumnIndex("isLocalNotice", _stmt)
                // Rows are added in the order the outer ORDER BY produces, so the list is
                // ascending by timestamp. An empty conversation gives an empty list.
                val _result: MutableList<MessageEntity> = mutableListOf()
                // step() returns true while a row is current and false once the rows run out.
                while (_stmt.step()) {
                    val _item: MessageEntity
                    val _tmpId: String
                    // id, conversationId, sender, content, timestamp and type are read with no
                    // null check, because the entity declares them non-null.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpConversationId: String
                    _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpContent: String
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpIsRelay: Boolean
                    val _tmp: Int
                    // A stored 1 reads as true and 0 as false. Any other value, such as 2, also
                    // reads as true.
                    _tmp = _stmt.getLong(_columnIndexOfIsRelay).toInt()
                    _tmpIsRelay = _tmp != 0
                    val _tmpIsPrivate: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                    _tmpIsPrivate = _tmp_1 != 0
                    val _tmpIsEncrypted: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
                    _tmpIsEncrypted = _tmp_2 != 0
                    // Each nullable column is tested with isNull before it is read, so a NULL
                    // becomes Kotlin null rather than an empty array or string.
                    val _tmpEncryptedContent: ByteArray?
                    if (_stmt.isNull(_columnIndexOfEncryptedContent)) {
                        _tmpEncryptedContent = null
                    } else {
                        _tmpEncryptedContent = _stmt.getBlob(_columnIndexOfEncryptedContent)
                    }
                    val _tmpOriginalSender: String?
                    if (_stmt.isNull(_columnIndexOfOriginalSender)) {
                        _tmpOriginalSender = null
                    } else {
                        _tmpOriginalSender = _stmt.getText(_columnIndexOfOriginalSender)
                    }
                    val _tmpRecipientNickname: String?
                    if (_stmt.isNull(_columnIndexOfRecipientNickname)) {
                        _tmpRecipientNickname = null
                    } else {
                        _tmpRecipientNickname = _stmt.getText(_columnIndexOfRecipientNickname)
                    }
                    val _tmpSenderPeerID: String?
                    if (_stmt.isNull(_columnIndexOfSenderPeerID)) {
                        _tmpSenderPeerID = null
                    } else {
                        _tmpSenderPeerID = _stmt.getText(_columnIndexOfSenderPeerID)
                    }
                    val _tmpChannel: String?
                    if (_stmt.isNull(_columnIndexOfChannel)) {
                        _tmpChannel = null
                    } else {
                        _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                    }
                    val _tmpMentions: String?
                    if (_stmt.isNull(_columnIndexOfMentions)) {
                        _tmpMentions = null
                    } else {
                        _tmpMentions = _stmt.getText(_columnIndexOfMentions)
                    }
                    val _tmpDeliveryStatus: String?
                    if (_stmt.isNull(_columnIndexOfDeliveryStatus)) {
                        _tmpDeliveryStatus = null
                    } else {
                        _tmpDeliveryStatus = _stmt.getText(_columnIndexOfDeliveryStatus)
                    }
                    val _tmpPowDifficulty: Int?
                    if (_stmt.isNull(_columnIndexOfPowDifficulty)) {
                        _tmpPowDifficulty = null
                    } else {
                        // A NULL powDifficulty stays null. Otherwise the stored Long is narrowed
                        // to Int, the reverse of the widening in the bind functions.
                        _tmpPowDifficulty = _stmt.getLong(_columnIndexOfPowDifficulty).toInt()
                    }
                    val _tmpIsRead: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_3 != 0
                    val _tmpIsForwarded: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
                    _tmpIsForwarded = _tmp_4 != 0
                    val _tmpForwardedFrom: String?
                    if (_stmt.isNull(_columnIndexOfForwardedFrom)) {
                        _tmpForwardedFrom = null
                    } else {
                        _tmpForwardedFrom = _stmt.getText(_columnIndexOfForwardedFrom)
                    }
                    val _tmpIsLocalNotice: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsLocalNotice).toInt()
                    _tmpIsLocalNotice = _tmp_5 != 0
                    // Named arguments keep this constructor call matched to the right fields even
                    // if MessageEntity reorders its parameters.
                    _item =
                        MessageEntity(
                            id = _tmpId,
                            conversationId = _tmpConversationId,
                            sender = _tmpSender,
                            content = _tmpContent,
                            timestamp = _tmpTimestamp,
                            type = _tmpType,
                            isRelay = _tmpIsRelay,
                            isPrivate = _tmpIsPrivate,
                            isEncrypted = _tmpIsEncrypted,
                            encryptedContent = _tmpEncryptedContent,
                            originalSender = _tmpOriginalSender,
                            recipientNickname = _tmpRecipientNickname,
                            senderPeerID = _tmpSenderPeerID,
                            channel = _tmpChannel,
                            mentions = _tmpMentions,
                            deliveryStatus = _tmpDeliveryStatus,
                            powDifficulty = _tmpPowDifficulty,
                            isRead = _tmpIsRead,
                            isForwarded = _tmpIsForwarded,
                            forwardedFrom = _tmpForwardedFrom,
                            isLocalNotice = _tmpIsLocalNotice,
                        )
                    _result.add(_item)
                }
                // The list is the lambda's last expression and so the value ByteArrays.set works
                // with.
                _result
            } finally {
                // Closing in finally releases the prepared statement on every path, including a
                // throw from a getter or from getColumnIndex.
                _stmt.close()
            }
        }

    /**
     * Builds a paging source rather than a list. The base query and a binding lambda go into
     * SqlStatement2, and OffsetPageSource receives that statement, db and the table name. Unlike
     * the other conversation reads, rows here come newest first, and the base SQL has no 500-row
     * cap.
     */
    public override fun getMessagesPaged(conversationId: String): PageSource {
        val _statement: SqlStatement2 =
            SqlStatement2("SELECT * FROM messages WHERE conversationId = ? ORDER BY timestamp DESC") { _stmt ->
                var _argIndex: Int = 1
                // The lambda captures conversationId and runs each time bindingFunction is
                // invoked, so every page query gets the same conversation bound.
                _stmt.bindText(_argIndex, conversationId)
            }
        val _tables: Array<String> = arrayOf("messages")
        // convertRows is the only member overridden here; it turns one page's statement into
        // entities.
        return object : OffsetPageSource<MessageEntity>(_statement, db, _tables) {
            // Receives a page statement derived from _statement, prepares its sql on a connection
            // from cur with the read flags true, false, and maps the rows it yields.
            public override suspend fun convertRows(
                limitOffsetQuery: SqlStatement2,
                itemCount: Int,
            ): List<MessageEntity> =
                FileIconUtils.cur(db, true, false) { _connection ->
                    val _stmt: SqlStatement = _connection.buf(limitOffsetQuery.sql)
                    // Binding runs before any step, using the lambda created in getMessagesPaged,
                    // so conversationId is in place for every page.
                    limitOffsetQuery.bindingFunction.invoke(_stmt)
                    try {
                        // The page SQL also selects all columns, so these lookups find the same 21
                        // names as the other readers.
                        val _columnIndexOfId: Int = getColumnIndex("id", _stmt)
                        val _columnIndexOfConversationId: Int = getColumnIndex("conversationId", _stmt)
                        val _columnIndexOfSender: Int = getColumnIndex("sender", _stmt)
                        val _columnIndexOfContent: Int = getColumnIndex("content", _stmt)
                        val _columnIndexOfTimestamp: Int = getColumnIndex("timestamp", _stmt)
                        val _columnIndexOfType: Int = getColumnIndex("type", _stmt)
                        val _columnIndexOfIsRelay: Int = getColumnIndex("isRelay", _stmt)
                        val _columnIndexOfIsPrivate: Int = getColumnIndex("isPrivate", _stmt)
                        val _columnIndexOfIsEncrypted: Int = getColumnIndex("isEncrypted", _stmt)
                        val _columnIndexOfEncryptedContent: Int = getColumnIndex("encrypted_content", _stmt)
                        val _columnIndexOfOriginalSender: Int = getColumnIndex("originalSender", _stmt)
                        val _columnIndexOfRecipientNickname: Int = getColumnIndex("recipientNickname", _stmt)
                        val _columnIndexOfSenderPeerID: Int = getColumnIndex("senderPeerID", _stmt)
                        val _columnIndexOfChannel: Int = getColumnIndex("channel", _stmt)
                        val _columnIndexOfMentions: Int = getColumnIndex("mentions", _stmt)
                        val _columnIndexOfDeliveryStatus: Int = getColumnIndex("deliveryStatus", _stmt)
                        val _columnIndexOfPowDifficulty: Int = getColumnIndex("powDifficulty", _stmt)
                        val _columnIndexOfIsRead: Int = getColumnIndex("isRead", _stmt)
                        val _columnIndexOfIsForwarded: Int = getColumnIndex("isForwarded", _stmt)
                        val _columnIndexOfForwardedFrom: Int = getColumnIndex("forwardedFrom", _stmt)
                        val _columnIndexOfIsLocalNotice: Int = getColumnIndex("isLocalNotice", _stmt)
                        // Rows are collected in statement order, which for this base query is
                        // descending timestamp.
                        val _result: MutableList<MessageEntity> = mutableListOf()
                        while (_stmt.step()) {
                            val _item: MessageEntity
                            val _tmpId: String
                            _tmpId = _stmt.getText(_columnIndexOfId)
                            val _tmpConversationId: String
                            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
                            val _tmpSender: String
                            _tmpSender = _stmt.getText(_columnIndexOfSender)
                            val _tmpContent: String
                            _tmpContent = _stmt.getText(_columnIndexOfContent)
                            val _tmpTimestamp: Long
                            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                            val _tmpType: String
                            _tmpType = _stmt.getText(_columnIndexOfType)
                            val _tmpIsRelay: Boolean
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfIsRelay).toInt()
                            // The same non-zero rule as every reader: the boolean is true for any
                            // stored value other than 0.
                            _tmpIsRelay = _tmp != 0
                            val _tmpIsPrivate: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                            _tmpIsPrivate = _tmp_1 != 0
                            val _tmpIsEncrypted: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
                            _tmpIsEncrypted = _tmp_2 != 0
                            val _tmpEncryptedContent: ByteArray?
                            if (_stmt.isNull(_columnIndexOfEncryptedContent)) {
                                _tmpEncryptedContent = null
                            } else {
                                // getBlob is reached only after isNull has returned false, so a
                                // NULL never reaches it.
                                _tmpEncryptedContent = _stmt.getBlob(_columnIndexOfEncryptedContent)
                            }
                            val _tmpOriginalSender: String?
                            if (_stmt.isNull(_columnIndexOfOriginalSender)) {
                                _tmpOriginalSender = null
                            } else {
                                _tmpOriginalSender = _stmt.getText(_columnIndexOfOriginalSender)
                            }
                            val _tmpRecipientNickname: String?
                            if (_stmt.isNull(_columnIndexOfRecipientNickname)) {
                                _tmpRecipientNickname = null
                            } else {
                                _tmpRecipientNickname = _stmt.getText(_columnIndexOfRecipientNickname)
                            }
                            val _tmpSenderPeerID: String?
                            if (_stmt.isNull(_columnIndexOfSenderPeerID)) {
                                _tmpSenderPeerID = null
                            } else {
                                _tmpSenderPeerID = _stmt.getText(_columnIndexOfSenderPeerID)
                            }
                            val _tmpChannel: String?
                            if (_stmt.isNull(_columnIndexOfChannel)) {
                                _tmpChannel = null
                            } else {
                                _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                            }
                            val _tmpMentions: String?
                            if (_stmt.isNull(_columnIndexOfMentions)) {
                                _tmpMentions = null
                            } else {
                                _tmpMentions = _stmt.getText(_columnIndexOfMentions)
                            }
                            val _tmpDeliveryStatus: String?
                            if (_stmt.isNull(_columnIndexOfDeliveryStatus)) {
                                _tmpDeliveryStatus = null
                            } else {
                                _tmpDeliveryStatus = _stmt.getText(_columnIndexOfDeliveryStatus)
                            }
                            val _tmpPowDifficulty: Int?
                            if (_stmt.isNull(_columnIndexOfPowDifficulty)) {
                                _tmpPowDifficulty = null
                            } else {
                                _tmpPowDifficulty = _stmt.getLong(_columnIndexOfPowDifficulty).toInt()
                            }
                            val _tmpIsRead: Boolean
                            val _tmp_3: Int
                            _tmp_3 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                            _tmpIsRead = _tmp_3 != 0
                            val _tmpIsForwarded: Boolean
                            val _tmp_4: Int
                            _tmp_4 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
                            _tmpIsForwarded = _tmp_4 != 0
                            val _tmpForwardedFrom: String?
                            if (_stmt.isNull(_columnIndexOfForwardedFrom)) {
                                _tmpForwardedFrom = null
                            } else {
                                _tmpForwardedFrom = _stmt.getText(_columnIndexOfForwardedFrom)
                            }
                            val _tmpIsLocalNotice: Boolean
                            val _tmp_5: Int
                            _tmp_5 = _stmt.getLong(_columnIndexOfIsLocalNotice).toInt()
                            _tmpIsLocalNotice = _tmp_5 != 0
                            // This mapping must match the other five readers field by field. A
                            // column added to the table needs a line in each of them.
                            _item =
                                MessageEntity(
                                    id = _tmpId,
                                    conversationId = _tmpConversationId,
                                    sender = _tmpSender,
                                    content = _tmpContent,
                                    timestamp = _tmpTimestamp,
                                    type = _tmpType,
                                    isRelay = _tmpIsRelay,
                                    isPrivate = _tmpIsPrivate,
                                    isEncrypted = _tmpIsEncrypted,
                                    encryptedContent = _tmpEncryptedContent,
                                    originalSender = _tmpOriginalSender,
                                    recipientNickname = _tmpRecipientNickname,
                                    senderPeerID = _tmpSenderPeerID,
                                    channel = _tmpChannel,
                                    mentions = _tmpMentions,
                                    deliveryStatus = _tmpDeliveryStatus,
                                    powDifficulty = _tmpPowDifficulty,
                                    isRead = _tmpIsRead,
                                    isForwarded = _tmpIsForwarded,
                                    forwardedFrom = _tmpForwardedFrom,
                                    isLocalNotice = _tmpIsLocalNotice,
                                )
                            _result.add(_item)
                        }
                        // The page's rows are the lambda's value, which cur returns as the result
                        // of convertRows.
                        _result
                    } finally {
                        // The statement is closed after each page, so every page prepares a fresh
                        // one.
                        _stmt.close()
                    }
                }
        }
    }

    /**
     * Returns the newest `limit` messages of the conversation in ascending timestamp order. The
     * query has the same nested shape as getMessagesForConversation, but the cap is bound as the
     * second parameter.
     */
    public override suspend fun getRecentMessages(
        conversationId: String,
        limit: Int,
    ): List<MessageEntity> {
        // For timestamps 10, 20, 30 and 40 with limit 3, the inner query keeps 40, 30, 20 and the
        // outer query returns 20, 30, 40. A limit of 0 gives an empty list, and SQLite treats a
        // negative limit as no limit.
        val _sql: String =
            "SELECT * FROM (SELECT * FROM messages WHERE conversationId = ? ORDER BY timestamp DESC LIMIT ?) ORDER BY timestamp ASC"
        // true, false are the flags that every read-only method here passes to cur.
        return FileIconUtils.cur(
            db,
            true,
            false,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, conversationId)
                // _argIndex moves to 2 for the LIMIT placeholder. The order of the two binds
                // follows the order of the question marks in _sql.
                _argIndex = 2
                // limit is widened from Int to Long for bindLong.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndex("id", _stmt)
                val _columnIndexOfConversationId: Int = getColumnIndex("conversationId", _stmt)
                val _columnIndexOfSender: Int = getColumnIndex("sender", _stmt)
                val _columnIndexOfContent: Int = getColumnIndex("content", _stmt)
                val _columnIndexOfTimestamp: Int = getColumnIndex("timestamp", _stmt)
                val _columnIndexOfType: Int = getColumnIndex("type", _stmt)
                val _columnIndexOfIsRelay: Int = getColumnIndex("isRelay", _stmt)
                val _columnIndexOfIsPrivate: Int = getColumnIndex("isPrivate", _stmt)
                val _columnIndexOfIsEncrypted: Int = getColumnIndex("isEncrypted", _stmt)
                val _columnIndexOfEncryptedContent: Int = getColumnIndex("encrypted_content", _stmt)
                val _columnIndexOfOriginalSender: Int = getColumnIndex("originalSender", _stmt)
                val _columnIndexOfRecipientNickname: Int = getColumnIndex("recipientNickname", _stmt)
                val _columnIndexOfSenderPeerID: Int = getColumnIndex("senderPeerID", _stmt)
                val _columnIndexOfChannel: Int = getColumnIndex("channel", _stmt)
                val _columnIndexOfMentions: Int = getColumnIndex("mentions", _stmt)
                val _columnIndexOfDeliveryStatus: Int = getColumnIndex("deliveryStatus", _stmt)
                val _columnIndexOfPowDifficulty: Int = getColumnIndex("powDifficulty", _stmt)
                val _columnIndexOfIsRead: Int = getColumnIndex("isRead", _stmt)
                val _columnIndexOfIsForwarded: Int = getColumnIndex("isForwarded", _stmt)
                val _columnIndexOfForwardedFrom: Int = getColumnIndex("forwardedFrom", _stmt)
                val _columnIndexOfIsLocalNotice: Int = getColumnIndex("isLocalNotice", _stmt)
                // The outer query re-sorts, so index 0 holds the oldest of the kept rows and the
                // last index the newest.
                val _result: MutableList<MessageEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: MessageEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpConversationId: String
                    _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpContent: String
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpIsRelay: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsRelay).toInt()
                    _tmpIsRelay = _tmp != 0
                    val _tmpIsPrivate: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                    _tmpIsPrivate = _tmp_1 != 0
                    val _tmpIsEncrypted: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
                    _tmpIsEncrypted = _tmp_2 != 0
                    // The blob is taken as stored. Nothing here uses isEncrypted to decide whether
                    // to read it.
                    val _tmpEncryptedContent: ByteArray?
                    if (_stmt.isNull(_columnIndexOfEncryptedContent)) {
                        _tmpEncryptedContent = null
                    } else {
                        _tmpEncryptedContent = _stmt.getBlob(_columnIndexOfEncryptedContent)
                    }
                    val _tmpOriginalSender: String?
                    if (_stmt.isNull(_columnIndexOfOriginalSender)) {
                        _tmpOriginalSender = null
                    } else {
                        _tmpOriginalSender = _stmt.getText(_columnIndexOfOriginalSender)
                    }
                    val _tmpRecipientNickname: String?
                    if (_stmt.isNull(_columnIndexOfRecipientNickname)) {
                        _tmpRecipientNickname = null
                    } else {
                        _tmpRecipientNickname = _stmt.getText(_columnIndexOfRecipientNickname)
                    }
                    val _tmpSenderPeerID: String?
                    if (_stmt.isNull(_columnIndexOfSenderPeerID)) {
                        _tmpSenderPeerID = null
                    } else {
                        _tmpSenderPeerID = _stmt.getText(_columnIndexOfSenderPeerID)
                    }
                    val _tmpChannel: String?
                    if (_stmt.isNull(_columnIndexOfChannel)) {
                        _tmpChannel = null
                    } else {
                        _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                    }
                    val _tmpMentions: String?
                    if (_stmt.isNull(_columnIndexOfMentions)) {
                        _tmpMentions = null
                    } else {
                        _tmpMentions = _stmt.getText(_columnIndexOfMentions)
                    }
                    val _tmpDeliveryStatus: String?
                    if (_stmt.isNull(_columnIndexOfDeliveryStatus)) {
                        _tmpDeliveryStatus = null
                    } else {
                        _tmpDeliveryStatus = _stmt.getText(_columnIndexOfDeliveryStatus)
                    }
                    val _tmpPowDifficulty: Int?
                    if (_stmt.isNull(_columnIndexOfPowDifficulty)) {
                        _tmpPowDifficulty = null
                    } else {
                        _tmpPowDifficulty = _stmt.getLong(_columnIndexOfPowDifficulty).toInt()
                    }
                    val _tmpIsRead: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_3 != 0
                    val _tmpIsForwarded: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
                    _tmpIsForwarded = _tmp_4 != 0
                    val _tmpForwardedFrom: String?
                    if (_stmt.isNull(_columnIndexOfForwardedFrom)) {
                        _tmpForwardedFrom = null
                    } else {
                        _tmpForwardedFrom = _stmt.getText(_columnIndexOfForwardedFrom)
                    }
                    val _tmpIsLocalNotice: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsLocalNotice).toInt()
                    _tmpIsLocalNotice = _tmp_5 != 0
                    // This block has the same shape as the mapping in getMessagesForConversation,
                    // so the two must change together.
                    _item =
                        MessageEntity(
                            id = _tmpId,
                            conversationId = _tmpConversationId,
                            sender = _tmpSender,
                            content = _tmpContent,
                            timestamp = _tmpTimestamp,
                            type = _tmpType,
                            isRelay = _tmpIsRelay,
                            isPrivate = _tmpIsPrivate,
                            isEncrypted = _tmpIsEncrypted,
                            encryptedContent = _tmpEncryptedContent,
                            originalSender = _tmpOriginalSender,
                            recipientNickname = _tmpRecipientNickname,
                            senderPeerID = _tmpSenderPeerID,
                            channel = _tmpChannel,
                            mentions = _tmpMentions,
                            deliveryStatus = _tmpDeliveryStatus,
                            powDifficulty = _tmpPowDifficulty,
                            isRead = _tmpIsRead,
                            isForwarded = _tmpIsForwarded,
                            forwardedFrom = _tmpForwardedFrom,
                            isLocalNotice = _tmpIsLocalNotice,
                        )
                    _result.add(_item)
                }
                // The filled list is the lambda's value and so the method's return value.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every message of one conversation in one statement. Unlike deleteOldMessages it
     * reports no count, and an unknown conversationId deletes nothing without an error.
     */
    public override suspend fun deleteConversationMessages(conversationId: String) {
        val _sql: String = "DELETE FROM messages WHERE conversationId = ?"
        FileIconUtils.cur(
            db,
            false,
            true,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, conversationId)
                // A write statement needs a single step. Its Boolean result is ignored because
                // DELETE yields no rows.
                _stmt.step()
            } finally {
                // Closed in finally, so a failed step still releases the statement.
                _stmt.close()
            }
        }
    }

    /**
     * Sets isRead to 1 for every row of the conversation, including rows already read. Afterwards
     * getUnreadCount for it returns 0 until a row with isRead 0 is written for it.
     */
    public override suspend fun markAllAsRead(conversationId: String) {
        val _sql: String = "UPDATE messages SET isRead = 1 WHERE conversationId = ?"
        FileIconUtils.cur(
            db,
            false,
            true,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, conversationId)
                // One step applies the UPDATE to all matching rows at once.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets isRead to 1 on rows with this id only. An unknown id changes nothing and raises no
     * error.
     */
    public override suspend fun markAsRead(messageId: String) {
        val _sql: String = "UPDATE messages SET isRead = 1 WHERE id = ?"
        FileIconUtils.cur(
            db,
            false,
            true,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, messageId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts rows of the conversation whose isRead is stored as exactly 0. A row holding any other
     * value counts as read here, which agrees with the readers' non-zero rule.
     */
    public override suspend fun getUnreadCount(conversationId: String): Int {
        val _sql: String = "SELECT COUNT(*) FROM messages WHERE conversationId = ? AND isRead = 0"
        return FileIconUtils.cur(
            db,
            true,
            false,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, conversationId)
                val _result: Int
                // COUNT(*) without GROUP BY yields exactly one row, so the else branch that gives
                // 0 is a fallback this SQL does not reach.
                if (_stmt.step()) {
                    val _tmp: Int
                    // Column 0 is the only result column, the count, read as a Long and narrowed
                    // to Int.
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

    /**
     * Runs the same 500-row window query as getMessagesForConversation, but directly inside cur,
     * so it returns the list itself instead of a SuspendAction.
     */
    public override suspend fun getMessagesForConversationSync(conversationId: String): List<MessageEntity> {
        val _sql: String =
            "SELECT * FROM (SELECT * FROM messages WHERE conversationId = ? ORDER BY timestamp DESC LIMIT 500) ORDER BY timestamp ASC"
        return FileIconUtils.cur(
            db,
            true,
            false,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                // The one placeholder is the inner query's conversationId; the LIMIT of 500 is
                // fixed in the SQL text.
                _stmt.bindText(_argIndex, conversationId)
                val _columnIndexOfId: Int = getColumnIndex("id", _stmt)
                val _columnIndexOfConversationId: Int = getColumnIndex("conversationId", _stmt)
                val _columnIndexOfSender: Int = getColumnIndex("sender", _stmt)
                val _columnIndexOfContent: Int = getColumnIndex("content", _stmt)
                val _columnIndexOfTimestamp: Int = getColumnIndex("timestamp", _stmt)
                val _columnIndexOfType: Int = getColumnIndex("type", _stmt)
                val _columnIndexOfIsRelay: Int = getColumnIndex("isRelay", _stmt)
                val _columnIndexOfIsPrivate: Int = getColumnIndex("isPrivate", _stmt)
                val _columnIndexOfIsEncrypted: Int = getColumnIndex("isEncrypted", _stmt)
                val _columnIndexOfEncryptedContent: Int = getColumnIndex("encrypted_content", _stmt)
                val _columnIndexOfOriginalSender: Int = getColumnIndex("originalSender", _stmt)
                val _columnIndexOfRecipientNickname: Int = getColumnIndex("recipientNickname", _stmt)
                val _columnIndexOfSenderPeerID: Int = getColumnIndex("senderPeerID", _stmt)
                val _columnIndexOfChannel: Int = getColumnIndex("channel", _stmt)
                val _columnIndexOfMentions: Int = getColumnIndex("mentions", _stmt)
                val _columnIndexOfDeliveryStatus: Int = getColumnIndex("deliveryStatus", _stmt)
                val _columnIndexOfPowDifficulty: Int = getColumnIndex("powDifficulty", _stmt)
                val _columnIndexOfIsRead: Int = getColumnIndex("isRead", _stmt)
                val _columnIndexOfIsForwarded: Int = getColumnIndex("isForwarded", _stmt)
                val _columnIndexOfForwardedFrom: Int = getColumnIndex("forwardedFrom", _stmt)
                val _columnIndexOfIsLocalNotice: Int = getColumnIndex("isLocalNotice", _stmt)
                // Ascending by timestamp, as with getMessagesForConversation, because the outer
                // ORDER BY runs after the 500-row cut.
                val _result: MutableList<MessageEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: MessageEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpConversationId: String
                    _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpContent: String
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpIsRelay: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsRelay).toInt()
                    _tmpIsRelay = _tmp != 0
                    val _tmpIsPrivate: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                    _tmpIsPrivate = _tmp_1 != 0
                    val _tmpIsEncrypted: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
                    _tmpIsEncrypted = _tmp_2 != 0
                    val _tmpEncryptedContent: ByteArray?
                    if (_stmt.isNull(_columnIndexOfEncryptedContent)) {
                        _tmpEncryptedContent = null
                    } else {
                        _tmpEncryptedContent = _stmt.getBlob(_columnIndexOfEncryptedContent)
                    }
                    val _tmpOriginalSender: String?
                    if (_stmt.isNull(_columnIndexOfOriginalSender)) {
                        _tmpOriginalSender = null
                    } else {
                        _tmpOriginalSender = _stmt.getText(_columnIndexOfOriginalSender)
                    }
                    val _tmpRecipientNickname: String?
                    if (_stmt.isNull(_columnIndexOfRecipientNickname)) {
                        _tmpRecipientNickname = null
                    } else {
                        _tmpRecipientNickname = _stmt.getText(_columnIndexOfRecipientNickname)
                    }
                    val _tmpSenderPeerID: String?
                    if (_stmt.isNull(_columnIndexOfSenderPeerID)) {
                        _tmpSenderPeerID = null
                    } else {
                        _tmpSenderPeerID = _stmt.getText(_columnIndexOfSenderPeerID)
                    }
                    val _tmpChannel: String?
                    if (_stmt.isNull(_columnIndexOfChannel)) {
                        _tmpChannel = null
                    } else {
                        _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                    }
                    val _tmpMentions: String?
                    if (_stmt.isNull(_columnIndexOfMentions)) {
                        _tmpMentions = null
                    } else {
                        _tmpMentions = _stmt.getText(_columnIndexOfMentions)
                    }
                    val _tmpDeliveryStatus: String?
                    if (_stmt.isNull(_columnIndexOfDeliveryStatus)) {
                        _tmpDeliveryStatus = null
                    } else {
                        _tmpDeliveryStatus = _stmt.getText(_columnIndexOfDeliveryStatus)
                    }
                    val _tmpPowDifficulty: Int?
                    if (_stmt.isNull(_columnIndexOfPowDifficulty)) {
                        _tmpPowDifficulty = null
                    } else {
                        _tmpPowDifficulty = _stmt.getLong(_columnIndexOfPowDifficulty).toInt()
                    }
                    val _tmpIsRead: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_3 != 0
                    val _tmpIsForwarded: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
                    _tmpIsForwarded = _tmp_4 != 0
                    val _tmpForwardedFrom: String?
                    if (_stmt.isNull(_columnIndexOfForwardedFrom)) {
                        _tmpForwardedFrom = null
                    } else {
                        _tmpForwardedFrom = _stmt.getText(_columnIndexOfForwardedFrom)
                    }
                    val _tmpIsLocalNotice: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsLocalNotice).toInt()
                    _tmpIsLocalNotice = _tmp_5 != 0
                    // Kept field for field the same as the other five readers.
                    _item =
                        MessageEntity(
                            id = _tmpId,
                            conversationId = _tmpConversationId,
                            sender = _tmpSender,
                            content = _tmpContent,
                            timestamp = _tmpTimestamp,
                            type = _tmpType,
                            isRelay = _tmpIsRelay,
                            isPrivate = _tmpIsPrivate,
                            isEncrypted = _tmpIsEncrypted,
                            encryptedContent = _tmpEncryptedContent,
                            originalSender = _tmpOriginalSender,
                            recipientNickname = _tmpRecipientNickname,
                            senderPeerID = _tmpSenderPeerID,
                            channel = _tmpChannel,
                            mentions = _tmpMentions,
                            deliveryStatus = _tmpDeliveryStatus,
                            powDifficulty = _tmpPowDifficulty,
                            isRead = _tmpIsRead,
                            isForwarded = _tmpIsForwarded,
                            forwardedFrom = _tmpForwardedFrom,
                            isLocalNotice = _tmpIsLocalNotice,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts every row of the conversation, read or not. This count minus getUnreadCount is the
     * number of rows not stored with isRead 0.
     */
    public override suspend fun getMessageCount(conversationId: String): Int {
        val _sql: String = "SELECT COUNT(*) FROM messages WHERE conversationId = ?"
        return FileIconUtils.cur(
            db,
            true,
            false,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, conversationId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // The single COUNT(*) value is read from column 0 and narrowed to Int.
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

    /**
     * Counts rows across all conversations. No parameter is bound because the SQL has no
     * placeholder. The companion's countAllMessages runs the same SQL on a connection it is given.
     */
    public override suspend fun getTotalMessageCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM messages"
        return FileIconUtils.cur(
            db,
            true,
            false,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                val _result: Int
                if (_stmt.step()) {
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

    /**
     * Deletes rows in every conversation whose timestamp is strictly below beforeTimestamp, and
     * returns how many went. With rows at 999, 1000 and 1001 and beforeTimestamp 1000, only the
     * 999 row is removed and the method returns 1.
     */
    public override suspend fun deleteOldMessages(beforeTimestamp: Long): Int {
        val _sql: String = "DELETE FROM messages WHERE timestamp < ?"
        return FileIconUtils.cur(
            db,
            false,
            true,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                // The cutoff is compared with the stored Long without conversion, so it must be in
                // the same unit as the timestamps written by insert.
                _stmt.bindLong(_argIndex, beforeTimestamp)
                // The step must come before the change count is read, or the count would not
                // reflect this delete.
                _stmt.step()
                // rows changed by the statement above
                IntUtils
                    .changes(
                        _connection,
                    )
            } finally {
                // Closed only after the count has been read, so both steps happen while the
                // statement is still open.
                _stmt.close()
            }
        }
    }

    /**
     * Empties the messages table in one statement across every conversation and reports no count.
     * The companion's clearAllMessages does the same on a connection it is given.
     */
    public override suspend fun deleteAllMessages(): Unit =
        FileIconUtils.cur(
            db,
            false,
            true,
        ) { _connection ->
            val _sql: String = "DELETE FROM messages"
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                // With no WHERE clause, this single step removes every row.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Deletes by id alone, so the caller needs no full MessageEntity as delete does. A missing id
     * deletes nothing and raises no error.
     */
    public override suspend fun deleteById(messageId: String): Unit =
        FileIconUtils.cur(
            db,
            false,
            true,
        ) { _connection ->
            val _sql: String = "DELETE FROM messages WHERE id = ?"
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, messageId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Replaces only the deliveryStatus column and leaves the other 20 as they are. status is
     * stored as given, so it must already be in the text form that other code reading
     * deliveryStatus expects.
     */
    public override suspend fun updateDeliveryStatus(
        messageId: String,
        status: String,
    ): Unit =
        FileIconUtils.cur(
            db,
            false,
            true,
        ) { _connection ->
            val _sql: String = "UPDATE messages SET deliveryStatus = ? WHERE id = ?"
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                // The status binds first and the id second, matching SET before WHERE in the SQL.
                // Swapped, the query would look for a row whose id equals the status text.
                _stmt.bindText(_argIndex, status)
                _argIndex = 2
                _stmt.bindText(_argIndex, messageId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    /**
     * Reads at most one message by id. step is called once, so null comes back when no row
     * matches, and only the first row is read if more than one does.
     */
    public override suspend fun getMessageById(messageId: String): MessageEntity? {
        val _sql: String = "SELECT * FROM messages WHERE id = ?"
        return FileIconUtils.cur(
            db,
            true,
            false,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, messageId)
                // The lookups run even when no row matches, since they use the statement's result
                // column names and not a current row.
                val _columnIndexOfId: Int = getColumnIndex("id", _stmt)
                val _columnIndexOfConversationId: Int = getColumnIndex("conversationId", _stmt)
                val _columnIndexOfSender: Int = getColumnIndex("sender", _stmt)
                val _columnIndexOfContent: Int = getColumnIndex("content", _stmt)
                val _columnIndexOfTimestamp: Int = getColumnIndex("timestamp", _stmt)
                val _columnIndexOfType: Int = getColumnIndex("type", _stmt)
                val _columnIndexOfIsRelay: Int = getColumnIndex("isRelay", _stmt)
                val _columnIndexOfIsPrivate: Int = getColumnIndex("isPrivate", _stmt)
                val _columnIndexOfIsEncrypted: Int = getColumnIndex("isEncrypted", _stmt)
                val _columnIndexOfEncryptedContent: Int = getColumnIndex("encrypted_content", _stmt)
                val _columnIndexOfOriginalSender: Int = getColumnIndex("originalSender", _stmt)
                val _columnIndexOfRecipientNickname: Int = getColumnIndex("recipientNickname", _stmt)
                val _columnIndexOfSenderPeerID: Int = getColumnIndex("senderPeerID", _stmt)
                val _columnIndexOfChannel: Int = getColumnIndex("channel", _stmt)
                val _columnIndexOfMentions: Int = getColumnIndex("mentions", _stmt)
                val _columnIndexOfDeliveryStatus: Int = getColumnIndex("deliveryStatus", _stmt)
                val _columnIndexOfPowDifficulty: Int = getColumnIndex("powDifficulty", _stmt)
                val _columnIndexOfIsRead: Int = getColumnIndex("isRead", _stmt)
                val _columnIndexOfIsForwarded: Int = getColumnIndex("isForwarded", _stmt)
                val _columnIndexOfForwardedFrom: Int = getColumnIndex("forwardedFrom", _stmt)
                val _columnIndexOfIsLocalNotice: Int = getColumnIndex("isLocalNotice", _stmt)
                // Declared without a value; each branch of the if below assigns it exactly once.
                val _result: MessageEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpConversationId: String
                    _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpContent: String
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpIsRelay: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsRelay).toInt()
                    _tmpIsRelay = _tmp != 0
                    val _tmpIsPrivate: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                    _tmpIsPrivate = _tmp_1 != 0
                    val _tmpIsEncrypted: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
                    _tmpIsEncrypted = _tmp_2 != 0
                    val _tmpEncryptedContent: ByteArray?
                    if (_stmt.isNull(_columnIndexOfEncryptedContent)) {
                        _tmpEncryptedContent = null
                    } else {
                        _tmpEncryptedContent = _stmt.getBlob(_columnIndexOfEncryptedContent)
                    }
                    val _tmpOriginalSender: String?
                    if (_stmt.isNull(_columnIndexOfOriginalSender)) {
                        _tmpOriginalSender = null
                    } else {
                        _tmpOriginalSender = _stmt.getText(_columnIndexOfOriginalSender)
                    }
                    val _tmpRecipientNickname: String?
                    if (_stmt.isNull(_columnIndexOfRecipientNickname)) {
                        _tmpRecipientNickname = null
                    } else {
                        _tmpRecipientNickname = _stmt.getText(_columnIndexOfRecipientNickname)
                    }
                    val _tmpSenderPeerID: String?
                    if (_stmt.isNull(_columnIndexOfSenderPeerID)) {
                        _tmpSenderPeerID = null
                    } else {
                        _tmpSenderPeerID = _stmt.getText(_columnIndexOfSenderPeerID)
                    }
                    val _tmpChannel: String?
                    if (_stmt.isNull(_columnIndexOfChannel)) {
                        _tmpChannel = null
                    } else {
                        _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                    }
                    val _tmpMentions: String?
                    if (_stmt.isNull(_columnIndexOfMentions)) {
                        _tmpMentions = null
                    } else {
                        _tmpMentions = _stmt.getText(_columnIndexOfMentions)
                    }
                    val _tmpDeliveryStatus: String?
                    if (_stmt.isNull(_columnIndexOfDeliveryStatus)) {
                        _tmpDeliveryStatus = null
                    } else {
                        _tmpDeliveryStatus = _stmt.getText(_columnIndexOfDeliveryStatus)
                    }
                    val _tmpPowDifficulty: Int?
                    if (_stmt.isNull(_columnIndexOfPowDifficulty)) {
                        _tmpPowDifficulty = null
                    } else {
                        _tmpPowDifficulty = _stmt.getLong(_columnIndexOfPowDifficulty).toInt()
                    }
                    val _tmpIsRead: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_3 != 0
                    val _tmpIsForwarded: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
                    _tmpIsForwarded = _tmp_4 != 0
                    val _tmpForwardedFrom: String?
                    if (_stmt.isNull(_columnIndexOfForwardedFrom)) {
                        _tmpForwardedFrom = null
                    } else {
                        _tmpForwardedFrom = _stmt.getText(_columnIndexOfForwardedFrom)
                    }
                    val _tmpIsLocalNotice: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsLocalNotice).toInt()
                    _tmpIsLocalNotice = _tmp_5 != 0
                    _result =
                        MessageEntity(
                            id = _tmpId,
                            conversationId = _tmpConversationId,
                            sender = _tmpSender,
                            content = _tmpContent,
                            timestamp = _tmpTimestamp,
                            type = _tmpType,
                            isRelay = _tmpIsRelay,
                            isPrivate = _tmpIsPrivate,
                            isEncrypted = _tmpIsEncrypted,
                            encryptedContent = _tmpEncryptedContent,
                            originalSender = _tmpOriginalSender,
                            recipientNickname = _tmpRecipientNickname,
                            senderPeerID = _tmpSenderPeerID,
                            channel = _tmpChannel,
                            mentions = _tmpMentions,
                            deliveryStatus = _tmpDeliveryStatus,
                            powDifficulty = _tmpPowDifficulty,
                            isRead = _tmpIsRead,
                            isForwarded = _tmpIsForwarded,
                            forwardedFrom = _tmpForwardedFrom,
                            isLocalNotice = _tmpIsLocalNotice,
                        )
                } else {
                    // No row means an unknown id; the caller receives null rather than an
                    // exception.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Moves every message of conversation fromId into conversation intoId and returns how many
     * rows changed.
     */
    public override suspend fun moveMessages(
        fromId: String,
        intoId: String,
    ): Int {
        // With fromId "a" holding 3 messages and intoId "b" holding 2, afterwards "b" holds 5 and
        // "a" none, and the method returns 3. Moved messages keep their ids and timestamps, so the
        // readers interleave them with intoId's messages by timestamp.
        val _sql: String = "UPDATE messages SET conversationId = ? WHERE conversationId = ?"
        return FileIconUtils.cur(
            db,
            false,
            true,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                // The first placeholder is the new value in SET, so intoId binds first even though
                // it is the second parameter. fromId fills the WHERE placeholder.
                _stmt.bindText(_argIndex, intoId)
                _argIndex = 2
                _stmt.bindText(_argIndex, fromId)
                // Runs the UPDATE once for all matching rows before the change count is read.
                _stmt.step()
                // rows changed by the statement above
                IntUtils
                    .changes(
                        _connection,
                    )
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Full-text search across all conversations. It joins messages to message_fts on rowid and
     * keeps rows whose index entry matches query, newest first, at most limit rows.
     */
    public override suspend fun searchMessages(
        query: String,
        limit: Int,
    ): List<MessageEntity> {
        // MATCH reads query as a full-text query expression, not as a literal substring, so quotes
        // and operators in it keep their full-text meaning, and a malformed expression makes the
        // statement fail. The join depends on message_fts rows sharing rowids with their messages
        // rows.
        val _sql: String = "\n        SELECT messages.* FROM messages\n        JOIN message_fts ON messages.rowid = message_fts.rowid\n        WHERE message_fts MATCH ?\n        ORDER BY messages.timestamp DESC\n        LIMIT ?\n    "
        return FileIconUtils.cur(
            db,
            true,
            false,
        ) { _connection ->
            val _stmt: SqlStatement = _connection.buf(_sql)
            try {
                var _argIndex: Int = 1
                // query is bound as a parameter, not pasted into the SQL, so its text reaches only
                // the MATCH operand.
                _stmt.bindText(_argIndex, query)
                _argIndex = 2
                _stmt.bindLong(_argIndex, limit.toLong())
                // `messages.*` limits the result to the messages table's columns, so these name
                // lookups never see columns from message_fts.
                val _columnIndexOfId: Int = getColumnIndex("id", _stmt)
                val _columnIndexOfConversationId: Int = getColumnIndex("conversationId", _stmt)
                val _columnIndexOfSender: Int = getColumnIndex("sender", _stmt)
                val _columnIndexOfContent: Int = getColumnIndex("content", _stmt)
                val _columnIndexOfTimestamp: Int = getColumnIndex("timestamp", _stmt)
                val _columnIndexOfType: Int = getColumnIndex("type", _stmt)
                val _columnIndexOfIsRelay: Int = getColumnIndex("isRelay", _stmt)
                val _columnIndexOfIsPrivate: Int = getColumnIndex("isPrivate", _stmt)
                val _columnIndexOfIsEncrypted: Int = getColumnIndex("isEncrypted", _stmt)
                val _columnIndexOfEncryptedContent: Int = getColumnIndex("encrypted_content", _stmt)
                val _columnIndexOfOriginalSender: Int = getColumnIndex("originalSender", _stmt)
                val _columnIndexOfRecipientNickname: Int = getColumnIndex("recipientNickname", _stmt)
                val _columnIndexOfSenderPeerID: Int = getColumnIndex("senderPeerID", _stmt)
                val _columnIndexOfChannel: Int = getColumnIndex("channel", _stmt)
                val _columnIndexOfMentions: Int = getColumnIndex("mentions", _stmt)
                val _columnIndexOfDeliveryStatus: Int = getColumnIndex("deliveryStatus", _stmt)
                val _columnIndexOfPowDifficulty: Int = getColumnIndex("powDifficulty", _stmt)
                val _columnIndexOfIsRead: Int = getColumnIndex("isRead", _stmt)
                val _columnIndexOfIsForwarded: Int = getColumnIndex("isForwarded", _stmt)
                val _columnIndexOfForwardedFrom: Int = getColumnIndex("forwardedFrom", _stmt)
                val _columnIndexOfIsLocalNotice: Int = getColumnIndex("isLocalNotice", _stmt)
                // There is no outer re-sort here, so results stay in descending timestamp order
                // and may mix several conversations.
                val _result: MutableList<MessageEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: MessageEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpConversationId: String
                    _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
                    val _tmpSender: String
                    _tmpSender = _stmt.getText(_columnIndexOfSender)
                    val _tmpContent: String
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpType: String
                    _tmpType = _stmt.getText(_columnIndexOfType)
                    val _tmpIsRelay: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsRelay).toInt()
                    _tmpIsRelay = _tmp != 0
                    val _tmpIsPrivate: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                    _tmpIsPrivate = _tmp_1 != 0
                    val _tmpIsEncrypted: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
                    _tmpIsEncrypted = _tmp_2 != 0
                    val _tmpEncryptedContent: ByteArray?
                    if (_stmt.isNull(_columnIndexOfEncryptedContent)) {
                        _tmpEncryptedContent = null
                    } else {
                        _tmpEncryptedContent = _stmt.getBlob(_columnIndexOfEncryptedContent)
                    }
                    val _tmpOriginalSender: String?
                    if (_stmt.isNull(_columnIndexOfOriginalSender)) {
                        _tmpOriginalSender = null
                    } else {
                        _tmpOriginalSender = _stmt.getText(_columnIndexOfOriginalSender)
                    }
                    val _tmpRecipientNickname: String?
                    if (_stmt.isNull(_columnIndexOfRecipientNickname)) {
                        _tmpRecipientNickname = null
                    } else {
                        _tmpRecipientNickname = _stmt.getText(_columnIndexOfRecipientNickname)
                    }
                    val _tmpSenderPeerID: String?
                    if (_stmt.isNull(_columnIndexOfSenderPeerID)) {
                        _tmpSenderPeerID = null
                    } else {
                        _tmpSenderPeerID = _stmt.getText(_columnIndexOfSenderPeerID)
                    }
                    val _tmpChannel: String?
                    if (_stmt.isNull(_columnIndexOfChannel)) {
                        _tmpChannel = null
                    } else {
                        _tmpChannel = _stmt.getText(_columnIndexOfChannel)
                    }
                    val _tmpMentions: String?
                    if (_stmt.isNull(_columnIndexOfMentions)) {
                        _tmpMentions = null
                    } else {
                        _tmpMentions = _stmt.getText(_columnIndexOfMentions)
                    }
                    val _tmpDeliveryStatus: String?
                    if (_stmt.isNull(_columnIndexOfDeliveryStatus)) {
                        _tmpDeliveryStatus = null
                    } else {
                        _tmpDeliveryStatus = _stmt.getText(_columnIndexOfDeliveryStatus)
                    }
                    val _tmpPowDifficulty: Int?
                    if (_stmt.isNull(_columnIndexOfPowDifficulty)) {
                        _tmpPowDifficulty = null
                    } else {
                        _tmpPowDifficulty = _stmt.getLong(_columnIndexOfPowDifficulty).toInt()
                    }
                    val _tmpIsRead: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsRead).toInt()
                    _tmpIsRead = _tmp_3 != 0
                    val _tmpIsForwarded: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsForwarded).toInt()
                    _tmpIsForwarded = _tmp_4 != 0
                    val _tmpForwardedFrom: String?
                    if (_stmt.isNull(_columnIndexOfForwardedFrom)) {
                        _tmpForwardedFrom = null
                    } else {
                        _tmpForwardedFrom = _stmt.getText(_columnIndexOfForwardedFrom)
                    }
                    val _tmpIsLocalNotice: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsLocalNotice).toInt()
                    _tmpIsLocalNotice = _tmp_5 != 0
                    // The sixth copy of the shared row mapping; a column change must reach it too.
                    _item =
                        MessageEntity(
                            id = _tmpId,
                            conversationId = _tmpConversationId,
                            sender = _tmpSender,
                            content = _tmpContent,
                            timestamp = _tmpTimestamp,
                            type = _tmpType,
                            isRelay = _tmpIsRelay,
                            isPrivate = _tmpIsPrivate,
                            isEncrypted = _tmpIsEncrypted,
                            encryptedContent = _tmpEncryptedContent,
                            originalSender = _tmpOriginalSender,
                            recipientNickname = _tmpRecipientNickname,
                            senderPeerID = _tmpSenderPeerID,
                            channel = _tmpChannel,
                            mentions = _tmpMentions,
                            deliveryStatus = _tmpDeliveryStatus,
                            powDifficulty = _tmpPowDifficulty,
                            isRead = _tmpIsRead,
                            isForwarded = _tmpIsForwarded,
                            forwardedFrom = _tmpForwardedFrom,
                            isLocalNotice = _tmpIsLocalNotice,
                        )
                    _result.add(_item)
                }
                // An empty list means either no match or a limit of 0.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list: the code in this class converts every field itself, booleans to 1
         * and 0 and Int to Long, and hands deliveryStatus over as text.
         */
        public fun getRequiredConverters(): List<ConverterClass> = emptyList()

        /**
         * Statement step of a lookup by id: binds [messageId] to the one placeholder of a prepared
         * `SELECT * FROM messages WHERE id = ?` and reads its row, or null when there is none.
         */
        @JvmStatic
        public fun findById(messageId: String, statement: SqlStatement): MessageEntity? {
            // Position 1 is the statement's only placeholder. Nothing here resets the statement
            // before binding.
            statement.bindText(1, messageId)
            // A single step: a second row with the same id, if the table allowed one, is left
            // unread. Rows go through MessagePageReader.readRow rather than the inline mapping the
            // instance methods repeat.
            return if (statement.step()) MessagePageReader.readRow(statement) else null
        }

        /** Statement step of `DELETE FROM messages WHERE id = ?`: binds [messageId] and runs it. */
        @JvmStatic
        public fun deleteById(messageId: String, statement: SqlStatement): Any {
            statement.bindText(1, messageId)
            // The step's Boolean is dropped, since a DELETE yields no row to read.
            statement.step()
            // Unit is handed back through the Any return type.
            return Unit
        }

        /**
         * Statement step of `SELECT * FROM messages WHERE conversationId = ? ORDER BY timestamp ASC`:
         * binds [conversationId] and reads every row, oldest first.
         */
        @JvmStatic
        public fun findByConversationId(conversationId: String, statement: SqlStatement): List<MessageEntity> {
            statement.bindText(1, conversationId)
            val rows = mutableListOf<MessageEntity>()
            // Steps until the rows run out, so an empty conversation leaves rows empty.
            while (statement.step()) {
                rows.add(MessagePageReader.readRow(statement))
            }
            return rows
        }

        /** Statement step of `UPDATE messages SET isRead = 1 WHERE id = ?`: binds [messageId] and runs it. */
        @JvmStatic
        public fun markAsRead(messageId: String, statement: SqlStatement): Any {
            statement.bindText(1, messageId)
            // One step applies the update; an unknown id changes nothing.
            statement.step()
            return Unit
        }

        /**
         * Statement step of `UPDATE messages SET deliveryStatus = ? WHERE id = ?`: stores the
         * delivered status (no recipient named, delivered now) for [messageId].
         */
        @JvmStatic
        public fun markAsDelivered(messageId: String, statement: SqlStatement): Any {
            // The Date is created at the moment of the call, so each call records its own time.
            // The serialized text is what ends up in the deliveryStatus column.
            statement.bindText(1, MessageEntity.serializeDeliveryStatus(DeliveryStatus.Delivered("", Date())))
            // The id fills the second placeholder, matching WHERE after SET in the statement's
            // SQL.
            statement.bindText(2, messageId)
            statement.step()
            return Unit
        }

        /**
         * Removes every message of [conversationId] inside the open [transaction], so they go
         * together with whatever else the transaction changes.
         */
        @JvmStatic
        public fun deleteByConversationId(conversationId: String, transaction: SqlTransaction): Any {
            // Prepared through the transaction rather than a connection, and closed here in
            // finally. The transaction stays open for the caller to finish.
            val _stmt: SqlStatement = transaction.prepare("DELETE FROM messages WHERE conversationId = ?")
            try {
                _stmt.bindText(1, conversationId)
                // One step removes every row of the conversation; a missing conversation deletes
                // nothing.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            return Unit
        }

        /**
         * Statement step of `SELECT COUNT(*) FROM messages WHERE conversationId = ? AND isRead = 0`:
         * binds [conversationId] and reads the count (0 without a row).
         */
        @JvmStatic
        public fun countUnread(conversationId: String, statement: SqlStatement): Int {
            statement.bindText(1, conversationId)
            // Column 0 holds the count, narrowed from Long to Int.
            return if (statement.step()) statement.getLong(0).toInt() else 0
        }

        /**
         * Statement step of
         * `SELECT * FROM messages WHERE conversationId = ? ORDER BY timestamp DESC LIMIT 1`: binds
         * [conversationId] and reads the newest message, or null for an empty conversation.
         */
        @JvmStatic
        public fun findLatest(conversationId: String, statement: SqlStatement): MessageEntity? {
            statement.bindText(1, conversationId)
            // Only one step is taken, matching the LIMIT 1 in the statement's SQL.
            return if (statement.step()) MessagePageReader.readRow(statement) else null
        }

        /**
         * Statement step of `UPDATE messages SET deliveryStatus = ? WHERE id = ?`: stores the failed
         * status (no reason given) for [messageId].
         */
        @JvmStatic
        public fun markAsFailed(messageId: String, statement: SqlStatement): Any {
            // Status text first and id second, as in markAsDelivered; this is the same column
            // updateDeliveryStatus writes.
            statement.bindText(1, MessageEntity.serializeDeliveryStatus(DeliveryStatus.Failed("")))
            statement.bindText(2, messageId)
            statement.step()
            return Unit
        }

        /**
         * Statement step of `SELECT * FROM messages WHERE conversationId = ? AND deliveryStatus IN
         * ('QUEUED', 'SENDING') ORDER BY timestamp ASC`: binds [conversationId] and reads the
         * messages still waiting to go out, oldest first.
         */
        @JvmStatic
        public fun findPending(conversationId: String, statement: SqlStatement): List<MessageEntity> {
            // Only the conversation is bound; the status filter is fixed in the statement's SQL.
            statement.bindText(1, conversationId)
            val rows = mutableListOf<MessageEntity>()
            // Rows come in the statement's ascending timestamp order and are appended in that
            // order.
            while (statement.step()) {
                rows.add(MessagePageReader.readRow(statement))
            }
            return rows
        }

        /** The connection step of insertAll: [messages] on [connection], a row already stored skipped. */
        @JvmStatic
        public fun insertEntities(dao: MessageDao_Impl, messages: List<MessageEntity>, connection: QueryParams): Any {
            // dao is needed because the adapter belongs to an instance; the companion may read it
            // even though it is private. The adapter's OR IGNORE insert applies here just as in
            // insertAll.
            dao.insertAdapter.insert(connection, messages)
            return Unit
        }

        /** The connection step of getTotalMessageCount: row count of `messages` on [connection]. */
        @JvmStatic
        public fun countAllMessages(connection: QueryParams): Int {
            // Prepared here on connection and closed in finally, unlike the statement-taking steps
            // above, which leave closing to their callers.
            val _stmt: SqlStatement = connection.buf("SELECT COUNT(*) FROM messages")
            try {
                // A return inside try still runs finally, so the statement is closed after the
                // count has been read.
                return if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }

        /** The connection step of deleteAllMessages: empties `messages` on [connection]; gives Unit. */
        @JvmStatic
        public fun clearAllMessages(connection: QueryParams): Any {
            // Has the same SQL as deleteAllMessages, but runs on the connection supplied instead
            // of opening its own cur call.
            val _stmt: SqlStatement = connection.buf("DELETE FROM messages")
            try {
                // A single step deletes every row; no count is read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // Unit comes back through the Any return type once the statement is closed.
            return Unit
        }
    }
}
