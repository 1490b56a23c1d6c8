/*
 * Stores and reads PeerEntity objects as rows of the SQLite table peers for the PeerDao interface.
 * Writes bind the ten entity fields by position into prepared statements, either through four
 * adapter objects or inline. Nullable fields become SQL NULL and the two flags become 1 or 0.
 * Reads look each column up by name and rebuild a PeerEntity, so NULL gives Kotlin null and a
 * nonzero flag gives true. Every suspend method passes __db and a block to
 * DbUtil.performSuspending, with true, false for lookups and false, true for writes, while the
 * four list queries return the SuspendAction that ByteArrays.set builds from __db, the table name
 * and a reading block.
 */
package com.torrara.noghteha.db.dao

import android.database.SQLException
import com.torrara.noghteha.db.entity.PeerEntity
import com.torrara.noghteha.db.RoomConnections as ByteArrays
import com.torrara.noghteha.db.ConnectionRoomDatabase as ConfigHandler
import com.torrara.noghteha.db.RoomConnections as DbUtil
import unnamed.EntityInsertAdapter
import unnamed.EntityUpsertAdapter
import unnamed.DeleteOrUpdateAdapter as EntityWriteAdapter
import com.torrara.noghteha.db.StatementUtil as ErrorHandler
import unnamed.QueryParams
import unnamed.RowChangeUtil
import unnamed.SqlStatement
import unnamed.SuspendAction
import unnamed.ConverterClass as TypeConverter

/**
 * Keeps no mutable state of its own: the four adapter fields are assigned once at construction and
 * never reassigned, and every method hands __db on to a helper instead of touching it directly.
 */
class PeerDao_Impl(
    private val __db: ConfigHandler
) : PeerDao {
    /**
     * INSERT OR IGNORE skips, without an error, a row that would break a table constraint, so
     * insertIfNotExists leaves an existing row as it was; the column list fixes placeholders 1 to
     * 10 in the order bind uses them.
     */
    private val insertAdapterOfPeerEntity = object : EntityInsertAdapter<PeerEntity>() {
        public override fun createQuery(): String = "INSERT OR IGNORE INTO `peers` (`peerID`,`nickname`,`publicKey`,`lastSeen`,`lastConnectedTransport`,`nostrPubkey`,`isTrusted`,`isBlocked`,`notes`,`firstSeen`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        // Placeholder numbers must follow the column list of createQuery exactly; a value bound
        // under the wrong number is stored in the wrong column rather than rejected whenever
        // SQLite accepts its type there.
        public override fun bind(statement: SqlStatement, entity: PeerEntity) {
            statement.bindText(1, entity.peerID)
            statement.bindText(2, entity.nickname)
            // Each nullable field is copied to a local so the null check and the bind see one
            // value; null is written as SQL NULL, not as an empty string or zero.
            val _tmpPublicKey = entity.publicKey
            if (_tmpPublicKey == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpPublicKey)
            }
            val _tmpLastSeen = entity.lastSeen
            if (_tmpLastSeen == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpLastSeen)
            }
            val _tmpLastConnectedTransport = entity.lastConnectedTransport
            if (_tmpLastConnectedTransport == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpLastConnectedTransport)
            }
            val _tmpNostrPubkey = entity.nostrPubkey
            if (_tmpNostrPubkey == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpNostrPubkey)
            }
            // Booleans are stored as integers, true as 1 and false as 0, which are the only values
            // the isTrusted = 1, isBlocked = 1 and isBlocked = 0 filters below look for.
            val _tmp = if (entity.isTrusted) 1L else 0L
            statement.bindLong(7, _tmp)
            val _tmp_1 = if (entity.isBlocked) 1L else 0L
            statement.bindLong(8, _tmp_1)
            val _tmpNotes = entity.notes
            if (_tmpNotes == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpNotes)
            }
            // firstSeen is a non-null Long, so every inserted row gets a value for it, unlike
            // lastSeen, which may be NULL.
            statement.bindLong(10, entity.firstSeen)
        }
    }

    /**
     * Deletes by peerID alone and ignores every other field of the entity, so an outdated copy of
     * a peer still removes the current row.
     */
    private val deleteAdapterOfPeerEntity = object : EntityWriteAdapter<PeerEntity>() {
        public override fun createQuery(): String = "DELETE FROM `peers` WHERE `peerID` = ?"

        public override fun bind(statement: SqlStatement, entity: PeerEntity) {
            statement.bindText(1, entity.peerID)
        }
    }

    /**
     * Rewrites all ten columns of the row whose peerID matches placeholder 11; when no row
     * matches, nothing is written and no error is raised.
     */
    private val updateAdapterOfPeerEntity = object : EntityWriteAdapter<PeerEntity>() {
        public override fun createQuery(): String = "UPDATE OR ABORT `peers` SET `peerID` = ?,`nickname` = ?,`publicKey` = ?,`lastSeen` = ?,`lastConnectedTransport` = ?,`nostrPubkey` = ?,`isTrusted` = ?,`isBlocked` = ?,`notes` = ?,`firstSeen` = ? WHERE `peerID` = ?"

        // Placeholders 1 to 10 repeat the insert order and placeholder 11 is the WHERE key, so a
        // slot added to the SET list would push the key to 12.
        public override fun bind(statement: SqlStatement, entity: PeerEntity) {
            statement.bindText(1, entity.peerID)
            statement.bindText(2, entity.nickname)
            val _tmpPublicKey = entity.publicKey
            if (_tmpPublicKey == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpPublicKey)
            }
            val _tmpLastSeen = entity.lastSeen
            if (_tmpLastSeen == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpLastSeen)
            }
            val _tmpLastConnectedTransport = entity.lastConnectedTransport
            if (_tmpLastConnectedTransport == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpLastConnectedTransport)
            }
            val _tmpNostrPubkey = entity.nostrPubkey
            if (_tmpNostrPubkey == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpNostrPubkey)
            }
            val _tmp = if (entity.isTrusted) 1L else 0L
            statement.bindLong(7, _tmp)
            val _tmp_1 = if (entity.isBlocked) 1L else 0L
            statement.bindLong(8, _tmp_1)
            val _tmpNotes = entity.notes
            if (_tmpNotes == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpNotes)
            }
            statement.bindLong(10, entity.firstSeen)
            // Placeholder 11 reuses entity.peerID as the match key, so SET peerID writes back the
            // value it matched on and this adapter cannot give a row a new peerID.
            statement.bindText(11, entity.peerID)
        }
    }

    /**
     * Pairs a plain INSERT, which throws on a constraint conflict instead of ignoring it, with a
     * plain UPDATE keyed by peerID; upsert below runs the first and falls back to the second.
     */
    private val upsertAdapterOfPeerEntity = EntityUpsertAdapter<PeerEntity>(
        insertEntityAdapter = object : EntityInsertAdapter<PeerEntity>() {
            // Unlike insertAdapterOfPeerEntity there is no OR IGNORE, so a conflicting row makes
            // the insert throw, and that exception is what upsert uses to switch to the update.
            public override fun createQuery(): String = "INSERT INTO `peers` (`peerID`,`nickname`,`publicKey`,`lastSeen`,`lastConnectedTransport`,`nostrPubkey`,`isTrusted`,`isBlocked`,`notes`,`firstSeen`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            // Binds the same ten placeholders in the same order as the insert adapter above, so a
            // new column has to be added to all four bind methods alike.
            public override fun bind(statement: SqlStatement, entity: PeerEntity) {
                statement.bindText(1, entity.peerID)
                statement.bindText(2, entity.nickname)
                val _tmpPublicKey = entity.publicKey
                if (_tmpPublicKey == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpPublicKey)
                }
                val _tmpLastSeen = entity.lastSeen
                if (_tmpLastSeen == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpLastSeen)
                }
                val _tmpLastConnectedTransport = entity.lastConnectedTransport
                if (_tmpLastConnectedTransport == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpLastConnectedTransport)
                }
                val _tmpNostrPubkey = entity.nostrPubkey
                if (_tmpNostrPubkey == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpNostrPubkey)
                }
                val _tmp = if (entity.isTrusted) 1L else 0L
                statement.bindLong(7, _tmp)
                val _tmp_1 = if (entity.isBlocked) 1L else 0L
                statement.bindLong(8, _tmp_1)
                val _tmpNotes = entity.notes
                if (_tmpNotes == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpNotes)
                }
                statement.bindLong(10, entity.firstSeen)
            }
        },
        updateEntityAdapter = object : EntityWriteAdapter<PeerEntity>() {
            // The same ten-column update as updateAdapterOfPeerEntity but without OR ABORT; upsert
            // runs it only after the insert has failed with a conflict.
            public override fun createQuery(): String = "UPDATE `peers` SET `peerID` = ?,`nickname` = ?,`publicKey` = ?,`lastSeen` = ?,`lastConnectedTransport` = ?,`nostrPubkey` = ?,`isTrusted` = ?,`isBlocked` = ?,`notes` = ?,`firstSeen` = ? WHERE `peerID` = ?"

            public override fun bind(statement: SqlStatement, entity: PeerEntity) {
                statement.bindText(1, entity.peerID)
                statement.bindText(2, entity.nickname)
                val _tmpPublicKey = entity.publicKey
                if (_tmpPublicKey == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpPublicKey)
                }
                val _tmpLastSeen = entity.lastSeen
                if (_tmpLastSeen == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpLastSeen)
                }
                val _tmpLastConnectedTransport = entity.lastConnectedTransport
                if (_tmpLastConnectedTransport == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpLastConnectedTransport)
                }
                val _tmpNostrPubkey = entity.nostrPubkey
                if (_tmpNostrPubkey == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpNostrPubkey)
                }
                val _tmp = if (entity.isTrusted) 1L else 0L
                statement.bindLong(7, _tmp)
                val _tmp_1 = if (entity.isBlocked) 1L else 0L
                statement.bindLong(8, _tmp_1)
                val _tmpNotes = entity.notes
                if (_tmpNotes == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpNotes)
                }
                statement.bindLong(10, entity.firstSeen)
                statement.bindText(11, entity.peerID)
            }
        },
    )

    /**
     * Adds the peer only when no conflicting row exists; an existing peer keeps its stored
     * nickname, keys, flags and notes even if the passed entity differs.
     */
    override suspend fun insertIfNotExists(peer: PeerEntity) {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            insertAdapterOfPeerEntity.insert(_connection, peer)
        }
    }

    /**
     * Inserts the whole entity, or overwrites the matching row with all of its fields when the
     * insert fails with a recognised conflict; both steps run inside the same performSuspending
     * block.
     */
    override suspend fun upsert(peer: PeerEntity) {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            val adapter = upsertAdapterOfPeerEntity
            // Any exception that is not an SQLException passes straight out of upsert without
            // trying the update.
            try {
                // For a peer not yet stored, this insert is the only statement that runs.
                adapter.insertEntityAdapter.insert(_connection, peer)
            } catch (e: SQLException) {
                // Only a unique or primary key conflict turns the insert into an update
                val message = e.message ?: throw e
                // A message counts as a conflict if it contains unique in any letter case or
                // either of the two code strings; a failure whose message has none of them, such
                // as a NOT NULL failure, is rethrown instead of becoming an update.
                if (!message.contains("unique", ignoreCase = true) &&
                    !message.contains("2067") &&
                    !message.contains("1555")
                ) {
                    throw e
                }
                // Overwrites every column of the row keyed by peer.peerID; if no row has that
                // peerID, the update matches nothing and no error follows.
                adapter.updateEntityAdapter.handle(_connection, peer)
            }
        }
    }

    /**
     * Replaces all fields of the row with peer.peerID; a peer that is not in the table is not
     * added.
     */
    override suspend fun update(peer: PeerEntity) {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            updateAdapterOfPeerEntity.handle(_connection, peer)
        }
    }

    /**
     * Removes the row with peer.peerID; when no row matches, nothing happens.
     */
    override suspend fun delete(peer: PeerEntity) {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            deleteAdapterOfPeerEntity.handle(_connection, peer)
        }
    }

    /**
     * Builds no list itself: it returns the SuspendAction that ByteArrays.set makes from __db, the
     * table name peers and the block below, and that block reads all rows into a list.
     */
    override fun getAllPeers(): SuspendAction {
        // The most recently seen peers come first; SQLite sorts NULL below every number, so peers
        // whose lastSeen is NULL come last under DESC.
        val _sql: String = "SELECT * FROM peers ORDER BY lastSeen DESC"
        return ByteArrays.set(__db, arrayOf("peers")) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare(_sql)
            try {
                // Column positions are found by name once, before the first step, so the loop does
                // not depend on the column order of SELECT * and does not look them up again for
                // each row.
                val _columnIndexOfPeerID: Int = ErrorHandler.getColumnIndex("peerID", _stmt)
                val _columnIndexOfNickname: Int = ErrorHandler.getColumnIndex("nickname", _stmt)
                val _columnIndexOfPublicKey: Int = ErrorHandler.getColumnIndex("publicKey", _stmt)
                val _columnIndexOfLastSeen: Int = ErrorHandler.getColumnIndex("lastSeen", _stmt)
                val _columnIndexOfLastConnectedTransport: Int =
                    ErrorHandler.getColumnIndex("lastConnectedTransport", _stmt)
                val _columnIndexOfNostrPubkey: Int = ErrorHandler.getColumnIndex("nostrPubkey", _stmt)
                val _columnIndexOfIsTrusted: Int = ErrorHandler.getColumnIndex("isTrusted", _stmt)
                val _columnIndexOfIsBlocked: Int = ErrorHandler.getColumnIndex("isBlocked", _stmt)
                val _columnIndexOfNotes: Int = ErrorHandler.getColumnIndex("notes", _stmt)
                val _columnIndexOfFirstSeen: Int = ErrorHandler.getColumnIndex("firstSeen", _stmt)
                // Stays empty when the table has no rows, so the result is an empty list, never
                // null.
                val _result: MutableList<PeerEntity> = ArrayList()
                // Each step moves to the next row and returns false after the last one, which ends
                // the loop.
                while (_stmt.step()) {
                    val _item: PeerEntity
                    val _tmpPeerID: String
                    // peerID and nickname are read with getText and no null check, matching their
                    // non-null String types in PeerEntity.
                    _tmpPeerID = _stmt.getText(_columnIndexOfPeerID)
                    val _tmpNickname: String
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                    // The isNull check comes first because only it tells a NULL column apart from
                    // stored text; NULL maps to Kotlin null.
                    val _tmpPublicKey: String?
                    if (_stmt.isNull(_columnIndexOfPublicKey)) {
                        _tmpPublicKey = null
                    } else {
                        _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey)
                    }
                    // lastSeen is nullable, so NULL stays null here instead of being read as a
                    // number.
                    val _tmpLastSeen: Long?
                    if (_stmt.isNull(_columnIndexOfLastSeen)) {
                        _tmpLastSeen = null
                    } else {
                        _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
                    }
                    val _tmpLastConnectedTransport: String?
                    if (_stmt.isNull(_columnIndexOfLastConnectedTransport)) {
                        _tmpLastConnectedTransport = null
                    } else {
                        _tmpLastConnectedTransport =
                            _stmt.getText(_columnIndexOfLastConnectedTransport)
                    }
                    val _tmpNostrPubkey: String?
                    if (_stmt.isNull(_columnIndexOfNostrPubkey)) {
                        _tmpNostrPubkey = null
                    } else {
                        _tmpNostrPubkey = _stmt.getText(_columnIndexOfNostrPubkey)
                    }
                    val _tmpIsTrusted: Boolean
                    val _tmp: Int
                    // The flag is read as a Long, narrowed to Int and compared with 0, so a stored
                    // 1 gives true and 0 gives false.
                    _tmp = _stmt.getLong(_columnIndexOfIsTrusted).toInt()
                    _tmpIsTrusted = _tmp != 0
                    val _tmpIsBlocked: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
                    _tmpIsBlocked = _tmp_1 != 0
                    val _tmpNotes: String?
                    if (_stmt.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    }
                    val _tmpFirstSeen: Long
                    // firstSeen is read without a null check, matching the non-null Long it fills
                    // in the entity.
                    _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
                    // The arguments are positional, so their order has to follow the PeerEntity
                    // constructor, not the column order of the table.
                    _item = PeerEntity(
                        _tmpPeerID,
                        _tmpNickname,
                        _tmpPublicKey,
                        _tmpLastSeen,
                        _tmpLastConnectedTransport,
                        _tmpNostrPubkey,
                        _tmpIsTrusted,
                        _tmpIsBlocked,
                        _tmpNotes,
                        _tmpFirstSeen,
                    )
                    _result.add(_item)
                }
                // The list leaves the block through the set label; the finally clause still closes
                // the statement after this return.
                return@set _result
            } finally {
                // Runs after success and after any exception, so a failing read does not leave the
                // statement open.
                _stmt.close()
            }
        }
    }

    /**
     * Reads rows exactly as getAllPeers does, limited to rows whose isTrusted equals 1; since
     * every write in this class stores 1 or 0, that covers every peer marked trusted through this
     * class.
     */
    override fun getTrustedPeers(): SuspendAction {
        // Ordered by lastSeen like the other lists, so trusted peers never seen sort after all
        // those with a timestamp.
        val _sql: String = "SELECT * FROM peers WHERE isTrusted = 1 ORDER BY lastSeen DESC"
        return ByteArrays.set(__db, arrayOf("peers")) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare(_sql)
            try {
                // Looked up on this statement even though all columns are read, since the WHERE
                // clause does not change which columns SELECT * returns.
                val _columnIndexOfPeerID: Int = ErrorHandler.getColumnIndex("peerID", _stmt)
                val _columnIndexOfNickname: Int = ErrorHandler.getColumnIndex("nickname", _stmt)
                val _columnIndexOfPublicKey: Int = ErrorHandler.getColumnIndex("publicKey", _stmt)
                val _columnIndexOfLastSeen: Int = ErrorHandler.getColumnIndex("lastSeen", _stmt)
                val _columnIndexOfLastConnectedTransport: Int =
                    ErrorHandler.getColumnIndex("lastConnectedTransport", _stmt)
                val _columnIndexOfNostrPubkey: Int = ErrorHandler.getColumnIndex("nostrPubkey", _stmt)
                val _columnIndexOfIsTrusted: Int = ErrorHandler.getColumnIndex("isTrusted", _stmt)
                val _columnIndexOfIsBlocked: Int = ErrorHandler.getColumnIndex("isBlocked", _stmt)
                val _columnIndexOfNotes: Int = ErrorHandler.getColumnIndex("notes", _stmt)
                val _columnIndexOfFirstSeen: Int = ErrorHandler.getColumnIndex("firstSeen", _stmt)
                // Comes back empty when no peer is trusted.
                val _result: MutableList<PeerEntity> = ArrayList()
                while (_stmt.step()) {
                    val _item: PeerEntity
                    val _tmpPeerID: String
                    _tmpPeerID = _stmt.getText(_columnIndexOfPeerID)
                    val _tmpNickname: String
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                    val _tmpPublicKey: String?
                    if (_stmt.isNull(_columnIndexOfPublicKey)) {
                        _tmpPublicKey = null
                    } else {
                        _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey)
                    }
                    val _tmpLastSeen: Long?
                    if (_stmt.isNull(_columnIndexOfLastSeen)) {
                        _tmpLastSeen = null
                    } else {
                        _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
                    }
                    val _tmpLastConnectedTransport: String?
                    if (_stmt.isNull(_columnIndexOfLastConnectedTransport)) {
                        _tmpLastConnectedTransport = null
                    } else {
                        _tmpLastConnectedTransport =
                            _stmt.getText(_columnIndexOfLastConnectedTransport)
                    }
                    val _tmpNostrPubkey: String?
                    if (_stmt.isNull(_columnIndexOfNostrPubkey)) {
                        _tmpNostrPubkey = null
                    } else {
                        _tmpNostrPubkey = _stmt.getText(_columnIndexOfNostrPubkey)
                    }
                    val _tmpIsTrusted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsTrusted).toInt()
                    _tmpIsTrusted = _tmp != 0
                    val _tmpIsBlocked: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
                    _tmpIsBlocked = _tmp_1 != 0
                    val _tmpNotes: String?
                    if (_stmt.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    }
                    val _tmpFirstSeen: Long
                    _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
                    _item = PeerEntity(
                        _tmpPeerID,
                        _tmpNickname,
                        _tmpPublicKey,
                        _tmpLastSeen,
                        _tmpLastConnectedTransport,
                        _tmpNostrPubkey,
                        _tmpIsTrusted,
                        _tmpIsBlocked,
                        _tmpNotes,
                        _tmpFirstSeen,
                    )
                    _result.add(_item)
                }
                // Returning inside try still runs the finally clause below before the list reaches
                // ByteArrays.set.
                return@set _result
            } finally {
                // Closes the statement whether the loop ended normally or a read threw.
                _stmt.close()
            }
        }
    }

    /**
     * Reads rows exactly as getAllPeers does, limited to rows whose isBlocked equals 1, which
     * setBlocked and setBlockedLambda write for true.
     */
    override fun getBlockedPeers(): SuspendAction {
        // Blocked peers are still ordered by lastSeen, newest first.
        val _sql: String = "SELECT * FROM peers WHERE isBlocked = 1 ORDER BY lastSeen DESC"
        return ByteArrays.set(__db, arrayOf("peers")) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfPeerID: Int = ErrorHandler.getColumnIndex("peerID", _stmt)
                val _columnIndexOfNickname: Int = ErrorHandler.getColumnIndex("nickname", _stmt)
                val _columnIndexOfPublicKey: Int = ErrorHandler.getColumnIndex("publicKey", _stmt)
                val _columnIndexOfLastSeen: Int = ErrorHandler.getColumnIndex("lastSeen", _stmt)
                val _columnIndexOfLastConnectedTransport: Int =
                    ErrorHandler.getColumnIndex("lastConnectedTransport", _stmt)
                val _columnIndexOfNostrPubkey: Int = ErrorHandler.getColumnIndex("nostrPubkey", _stmt)
                val _columnIndexOfIsTrusted: Int = ErrorHandler.getColumnIndex("isTrusted", _stmt)
                val _columnIndexOfIsBlocked: Int = ErrorHandler.getColumnIndex("isBlocked", _stmt)
                val _columnIndexOfNotes: Int = ErrorHandler.getColumnIndex("notes", _stmt)
                val _columnIndexOfFirstSeen: Int = ErrorHandler.getColumnIndex("firstSeen", _stmt)
                // Comes back empty when no peer is blocked.
                val _result: MutableList<PeerEntity> = ArrayList()
                while (_stmt.step()) {
                    val _item: PeerEntity
                    val _tmpPeerID: String
                    _tmpPeerID = _stmt.getText(_columnIndexOfPeerID)
                    val _tmpNickname: String
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                    val _tmpPublicKey: String?
                    if (_stmt.isNull(_columnIndexOfPublicKey)) {
                        _tmpPublicKey = null
                    } else {
                        _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey)
                    }
                    val _tmpLastSeen: Long?
                    if (_stmt.isNull(_columnIndexOfLastSeen)) {
                        _tmpLastSeen = null
                    } else {
                        _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
                    }
                    val _tmpLastConnectedTransport: String?
                    if (_stmt.isNull(_columnIndexOfLastConnectedTransport)) {
                        _tmpLastConnectedTransport = null
                    } else {
                        _tmpLastConnectedTransport =
                            _stmt.getText(_columnIndexOfLastConnectedTransport)
                    }
                    val _tmpNostrPubkey: String?
                    if (_stmt.isNull(_columnIndexOfNostrPubkey)) {
                        _tmpNostrPubkey = null
                    } else {
                        _tmpNostrPubkey = _stmt.getText(_columnIndexOfNostrPubkey)
                    }
                    val _tmpIsTrusted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsTrusted).toInt()
                    _tmpIsTrusted = _tmp != 0
                    val _tmpIsBlocked: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
                    _tmpIsBlocked = _tmp_1 != 0
                    val _tmpNotes: String?
                    if (_stmt.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    }
                    val _tmpFirstSeen: Long
                    _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
                    _item = PeerEntity(
                        _tmpPeerID,
                        _tmpNickname,
                        _tmpPublicKey,
                        _tmpLastSeen,
                        _tmpLastConnectedTransport,
                        _tmpNostrPubkey,
                        _tmpIsTrusted,
                        _tmpIsBlocked,
                        _tmpNotes,
                        _tmpFirstSeen,
                    )
                    _result.add(_item)
                }
                // The list leaves through the set label after all rows are read; nothing is
                // returned partway.
                return@set _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Active here means not blocked, isBlocked = 0, whatever isTrusted is and however old lastSeen
     * is; with flags stored as 1 or 0 by this class, each peer appears either here or in
     * getBlockedPeers.
     */
    override fun getActivePeers(): SuspendAction {
        // A trusted peer that is also blocked is left out here, because only isBlocked is tested.
        val _sql: String = "SELECT * FROM peers WHERE isBlocked = 0 ORDER BY lastSeen DESC"
        return ByteArrays.set(__db, arrayOf("peers")) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfPeerID: Int = ErrorHandler.getColumnIndex("peerID", _stmt)
                val _columnIndexOfNickname: Int = ErrorHandler.getColumnIndex("nickname", _stmt)
                val _columnIndexOfPublicKey: Int = ErrorHandler.getColumnIndex("publicKey", _stmt)
                val _columnIndexOfLastSeen: Int = ErrorHandler.getColumnIndex("lastSeen", _stmt)
                val _columnIndexOfLastConnectedTransport: Int =
                    ErrorHandler.getColumnIndex("lastConnectedTransport", _stmt)
                val _columnIndexOfNostrPubkey: Int = ErrorHandler.getColumnIndex("nostrPubkey", _stmt)
                val _columnIndexOfIsTrusted: Int = ErrorHandler.getColumnIndex("isTrusted", _stmt)
                val _columnIndexOfIsBlocked: Int = ErrorHandler.getColumnIndex("isBlocked", _stmt)
                val _columnIndexOfNotes: Int = ErrorHandler.getColumnIndex("notes", _stmt)
                val _columnIndexOfFirstSeen: Int = ErrorHandler.getColumnIndex("firstSeen", _stmt)
                // Comes back empty when every peer is blocked or the table is empty.
                val _result: MutableList<PeerEntity> = ArrayList()
                while (_stmt.step()) {
                    val _item: PeerEntity
                    val _tmpPeerID: String
                    _tmpPeerID = _stmt.getText(_columnIndexOfPeerID)
                    val _tmpNickname: String
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                    val _tmpPublicKey: String?
                    if (_stmt.isNull(_columnIndexOfPublicKey)) {
                        _tmpPublicKey = null
                    } else {
                        _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey)
                    }
                    val _tmpLastSeen: Long?
                    if (_stmt.isNull(_columnIndexOfLastSeen)) {
                        _tmpLastSeen = null
                    } else {
                        _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
                    }
                    val _tmpLastConnectedTransport: String?
                    if (_stmt.isNull(_columnIndexOfLastConnectedTransport)) {
                        _tmpLastConnectedTransport = null
                    } else {
                        _tmpLastConnectedTransport =
                            _stmt.getText(_columnIndexOfLastConnectedTransport)
                    }
                    val _tmpNostrPubkey: String?
                    if (_stmt.isNull(_columnIndexOfNostrPubkey)) {
                        _tmpNostrPubkey = null
                    } else {
                        _tmpNostrPubkey = _stmt.getText(_columnIndexOfNostrPubkey)
                    }
                    val _tmpIsTrusted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsTrusted).toInt()
                    _tmpIsTrusted = _tmp != 0
                    val _tmpIsBlocked: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
                    _tmpIsBlocked = _tmp_1 != 0
                    val _tmpNotes: String?
                    if (_stmt.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    }
                    val _tmpFirstSeen: Long
                    _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
                    _item = PeerEntity(
                        _tmpPeerID,
                        _tmpNickname,
                        _tmpPublicKey,
                        _tmpLastSeen,
                        _tmpLastConnectedTransport,
                        _tmpNostrPubkey,
                        _tmpIsTrusted,
                        _tmpIsBlocked,
                        _tmpNotes,
                        _tmpFirstSeen,
                    )
                    _result.add(_item)
                }
                // Returns the list of unblocked peers through the set label once the loop has read
                // every row.
                return@set _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one peer by its id; the block's result comes back through performSuspending, and
     * null means no row matched.
     */
    override suspend fun getPeer(peerID: String): PeerEntity? {
        // No LIMIT is given; only the first row is read below, so at most one peer is returned.
        val _sql: String = "SELECT * FROM peers WHERE peerID = ?"
        return DbUtil.performSuspending(__db, true, false) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Placeholder numbering starts at 1, as in SQLite, not at 0.
                _stmt.bindText(_argIndex, peerID)
                val _columnIndexOfPeerID: Int = ErrorHandler.getColumnIndex("peerID", _stmt)
                val _columnIndexOfNickname: Int = ErrorHandler.getColumnIndex("nickname", _stmt)
                val _columnIndexOfPublicKey: Int = ErrorHandler.getColumnIndex("publicKey", _stmt)
                val _columnIndexOfLastSeen: Int = ErrorHandler.getColumnIndex("lastSeen", _stmt)
                val _columnIndexOfLastConnectedTransport: Int =
                    ErrorHandler.getColumnIndex("lastConnectedTransport", _stmt)
                val _columnIndexOfNostrPubkey: Int = ErrorHandler.getColumnIndex("nostrPubkey", _stmt)
                val _columnIndexOfIsTrusted: Int = ErrorHandler.getColumnIndex("isTrusted", _stmt)
                val _columnIndexOfIsBlocked: Int = ErrorHandler.getColumnIndex("isBlocked", _stmt)
                val _columnIndexOfNotes: Int = ErrorHandler.getColumnIndex("notes", _stmt)
                val _columnIndexOfFirstSeen: Int = ErrorHandler.getColumnIndex("firstSeen", _stmt)
                // Only the first row is read: a step that finds a row builds the entity, and a
                // step that returns false gives null.
                val _result: PeerEntity?
                if (_stmt.step()) {
                    val _tmpPeerID: String
                    _tmpPeerID = _stmt.getText(_columnIndexOfPeerID)
                    val _tmpNickname: String
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                    val _tmpPublicKey: String?
                    if (_stmt.isNull(_columnIndexOfPublicKey)) {
                        _tmpPublicKey = null
                    } else {
                        _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey)
                    }
                    val _tmpLastSeen: Long?
                    if (_stmt.isNull(_columnIndexOfLastSeen)) {
                        _tmpLastSeen = null
                    } else {
                        _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
                    }
                    val _tmpLastConnectedTransport: String?
                    if (_stmt.isNull(_columnIndexOfLastConnectedTransport)) {
                        _tmpLastConnectedTransport = null
                    } else {
                        _tmpLastConnectedTransport =
                            _stmt.getText(_columnIndexOfLastConnectedTransport)
                    }
                    val _tmpNostrPubkey: String?
                    if (_stmt.isNull(_columnIndexOfNostrPubkey)) {
                        _tmpNostrPubkey = null
                    } else {
                        _tmpNostrPubkey = _stmt.getText(_columnIndexOfNostrPubkey)
                    }
                    val _tmpIsTrusted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsTrusted).toInt()
                    _tmpIsTrusted = _tmp != 0
                    val _tmpIsBlocked: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
                    _tmpIsBlocked = _tmp_1 != 0
                    val _tmpNotes: String?
                    if (_stmt.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    }
                    val _tmpFirstSeen: Long
                    _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
                    _result = PeerEntity(
                        _tmpPeerID,
                        _tmpNickname,
                        _tmpPublicKey,
                        _tmpLastSeen,
                        _tmpLastConnectedTransport,
                        _tmpNostrPubkey,
                        _tmpIsTrusted,
                        _tmpIsBlocked,
                        _tmpNotes,
                        _tmpFirstSeen,
                    )
                } else {
                    // No matching row gives null rather than an exception.
                    _result = null
                }
                // The result, entity or null, leaves through the performSuspending label, and the
                // finally clause below still closes the statement.
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Nicknames are compared with =, so the match is exact and case-sensitive under SQLite's
     * default collation; if several peers share the nickname, LIMIT 1 returns one of them, and
     * with no ORDER BY the query does not fix which.
     */
    override suspend fun getPeerByNickname(nickname: String): PeerEntity? {
        // An empty nickname matches only rows whose nickname is the empty string, not every row.
        val _sql: String = "SELECT * FROM peers WHERE nickname = ? LIMIT 1"
        return DbUtil.performSuspending(__db, true, false) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, nickname)
                val _columnIndexOfPeerID: Int = ErrorHandler.getColumnIndex("peerID", _stmt)
                val _columnIndexOfNickname: Int = ErrorHandler.getColumnIndex("nickname", _stmt)
                val _columnIndexOfPublicKey: Int = ErrorHandler.getColumnIndex("publicKey", _stmt)
                val _columnIndexOfLastSeen: Int = ErrorHandler.getColumnIndex("lastSeen", _stmt)
                val _columnIndexOfLastConnectedTransport: Int =
                    ErrorHandler.getColumnIndex("lastConnectedTransport", _stmt)
                val _columnIndexOfNostrPubkey: Int = ErrorHandler.getColumnIndex("nostrPubkey", _stmt)
                val _columnIndexOfIsTrusted: Int = ErrorHandler.getColumnIndex("isTrusted", _stmt)
                val _columnIndexOfIsBlocked: Int = ErrorHandler.getColumnIndex("isBlocked", _stmt)
                val _columnIndexOfNotes: Int = ErrorHandler.getColumnIndex("notes", _stmt)
                val _columnIndexOfFirstSeen: Int = ErrorHandler.getColumnIndex("firstSeen", _stmt)
                // Null when no peer has the nickname, otherwise the single row that LIMIT 1 lets
                // through.
                val _result: PeerEntity?
                if (_stmt.step()) {
                    val _tmpPeerID: String
                    _tmpPeerID = _stmt.getText(_columnIndexOfPeerID)
                    val _tmpNickname: String
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                    val _tmpPublicKey: String?
                    if (_stmt.isNull(_columnIndexOfPublicKey)) {
                        _tmpPublicKey = null
                    } else {
                        _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey)
                    }
                    val _tmpLastSeen: Long?
                    if (_stmt.isNull(_columnIndexOfLastSeen)) {
                        _tmpLastSeen = null
                    } else {
                        _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
                    }
                    val _tmpLastConnectedTransport: String?
                    if (_stmt.isNull(_columnIndexOfLastConnectedTransport)) {
                        _tmpLastConnectedTransport = null
                    } else {
                        _tmpLastConnectedTransport =
                            _stmt.getText(_columnIndexOfLastConnectedTransport)
                    }
                    val _tmpNostrPubkey: String?
                    if (_stmt.isNull(_columnIndexOfNostrPubkey)) {
                        _tmpNostrPubkey = null
                    } else {
                        _tmpNostrPubkey = _stmt.getText(_columnIndexOfNostrPubkey)
                    }
                    val _tmpIsTrusted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsTrusted).toInt()
                    _tmpIsTrusted = _tmp != 0
                    val _tmpIsBlocked: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
                    _tmpIsBlocked = _tmp_1 != 0
                    val _tmpNotes: String?
                    if (_stmt.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    }
                    val _tmpFirstSeen: Long
                    _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
                    _result = PeerEntity(
                        _tmpPeerID,
                        _tmpNickname,
                        _tmpPublicKey,
                        _tmpLastSeen,
                        _tmpLastConnectedTransport,
                        _tmpNostrPubkey,
                        _tmpIsTrusted,
                        _tmpIsBlocked,
                        _tmpNotes,
                        _tmpFirstSeen,
                    )
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Exact text match on nostrPubkey; a peer whose nostrPubkey is NULL never matches, since NULL
     * = ? is never true in SQL.
     */
    override suspend fun getPeerByNostrPubkey(pubkey: String): PeerEntity? {
        // LIMIT 1 returns one row even if several peers share a pubkey, without saying which one.
        val _sql: String = "SELECT * FROM peers WHERE nostrPubkey = ? LIMIT 1"
        return DbUtil.performSuspending(__db, true, false) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, pubkey)
                val _columnIndexOfPeerID: Int = ErrorHandler.getColumnIndex("peerID", _stmt)
                val _columnIndexOfNickname: Int = ErrorHandler.getColumnIndex("nickname", _stmt)
                val _columnIndexOfPublicKey: Int = ErrorHandler.getColumnIndex("publicKey", _stmt)
                val _columnIndexOfLastSeen: Int = ErrorHandler.getColumnIndex("lastSeen", _stmt)
                val _columnIndexOfLastConnectedTransport: Int =
                    ErrorHandler.getColumnIndex("lastConnectedTransport", _stmt)
                val _columnIndexOfNostrPubkey: Int = ErrorHandler.getColumnIndex("nostrPubkey", _stmt)
                val _columnIndexOfIsTrusted: Int = ErrorHandler.getColumnIndex("isTrusted", _stmt)
                val _columnIndexOfIsBlocked: Int = ErrorHandler.getColumnIndex("isBlocked", _stmt)
                val _columnIndexOfNotes: Int = ErrorHandler.getColumnIndex("notes", _stmt)
                val _columnIndexOfFirstSeen: Int = ErrorHandler.getColumnIndex("firstSeen", _stmt)
                // Null when no peer carries this pubkey.
                val _result: PeerEntity?
                if (_stmt.step()) {
                    val _tmpPeerID: String
                    _tmpPeerID = _stmt.getText(_columnIndexOfPeerID)
                    val _tmpNickname: String
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                    val _tmpPublicKey: String?
                    if (_stmt.isNull(_columnIndexOfPublicKey)) {
                        _tmpPublicKey = null
                    } else {
                        _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey)
                    }
                    val _tmpLastSeen: Long?
                    if (_stmt.isNull(_columnIndexOfLastSeen)) {
                        _tmpLastSeen = null
                    } else {
                        _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
                    }
                    val _tmpLastConnectedTransport: String?
                    if (_stmt.isNull(_columnIndexOfLastConnectedTransport)) {
                        _tmpLastConnectedTransport = null
                    } else {
                        _tmpLastConnectedTransport =
                            _stmt.getText(_columnIndexOfLastConnectedTransport)
                    }
                    val _tmpNostrPubkey: String?
                    if (_stmt.isNull(_columnIndexOfNostrPubkey)) {
                        _tmpNostrPubkey = null
                    } else {
                        _tmpNostrPubkey = _stmt.getText(_columnIndexOfNostrPubkey)
                    }
                    val _tmpIsTrusted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsTrusted).toInt()
                    _tmpIsTrusted = _tmp != 0
                    val _tmpIsBlocked: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
                    _tmpIsBlocked = _tmp_1 != 0
                    val _tmpNotes: String?
                    if (_stmt.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    }
                    val _tmpFirstSeen: Long
                    _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
                    _result = PeerEntity(
                        _tmpPeerID,
                        _tmpNickname,
                        _tmpPublicKey,
                        _tmpLastSeen,
                        _tmpLastConnectedTransport,
                        _tmpNostrPubkey,
                        _tmpIsTrusted,
                        _tmpIsBlocked,
                        _tmpNotes,
                        _tmpFirstSeen,
                    )
                } else {
                    // No match gives null, and a caller can then create the peer with
                    // insertIfNotExists or upsert.
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets lastSeen and lastConnectedTransport in one statement, so they always change together; a
     * null transport writes NULL and clears the transport stored before.
     */
    override suspend fun updateLastSeen(
        peerID: String,
        timestamp: Long,
        transport: String?,
    ) {
        // Runs with the write flags false, true, like every other method here that changes rows.
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare("UPDATE peers SET lastSeen = ?, lastConnectedTransport = ? WHERE peerID = ?")
            try {
                var _argIndex: Int = 1
                // Arguments bind in placeholder order: timestamp to 1, transport to 2, peerID to
                // 3.
                _stmt.bindLong(_argIndex, timestamp)
                _argIndex = 2
                // null becomes SQL NULL instead of being skipped, so the previous transport is not
                // kept.
                if (transport == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, transport)
                }
                _argIndex = 3
                _stmt.bindText(_argIndex, peerID)
                // A single step runs the update; no change count is read, so an unknown peerID
                // passes without any sign.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Changes only nickname for the given peer; an unknown peerID updates nothing and raises
     * nothing.
     */
    override suspend fun updateNickname(peerID: String, nickname: String) {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare("UPDATE peers SET nickname = ? WHERE peerID = ?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, nickname)
                _argIndex = 2
                _stmt.bindText(_argIndex, peerID)
                // The result of step is not checked, since an update returns no rows to read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * publicKey is a non-null String here, so this method cannot clear the column; only update or
     * upsert with a null publicKey can.
     */
    override suspend fun updatePublicKey(peerID: String, publicKey: String) {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare("UPDATE peers SET publicKey = ? WHERE peerID = ?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, publicKey)
                _argIndex = 2
                _stmt.bindText(_argIndex, peerID)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Like updatePublicKey, this takes a non-null value and cannot set nostrPubkey back to NULL.
     */
    override suspend fun updateNostrPubkey(peerID: String, nostrPubkey: String) {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare("UPDATE peers SET nostrPubkey = ? WHERE peerID = ?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, nostrPubkey)
                _argIndex = 2
                _stmt.bindText(_argIndex, peerID)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Unlike the key setters, notes may be null, which writes SQL NULL and clears the stored note.
     */
    override suspend fun updateNotes(peerID: String, notes: String?) {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare("UPDATE peers SET notes = ? WHERE peerID = ?")
            try {
                var _argIndex: Int = 1
                // A null note binds SQL NULL rather than the text null or an empty string.
                if (notes == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, notes)
                }
                _argIndex = 2
                _stmt.bindText(_argIndex, peerID)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Delegates to setBlockedLambda, which prepares, binds, runs and closes its own statement on
     * the connection passed in.
     */
    override suspend fun setBlocked(peerID: String, isBlocked: Boolean) {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams -> setBlockedLambda(_connection, peerID, isBlocked) }
    }

    /**
     * Delegates to setTrustedLambda, which prepares and closes its own statement, so the block
     * holds no statement itself.
     */
    override suspend fun setTrusted(peerID: String, isTrusted: Boolean) {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams -> setTrustedLambda(_connection, peerID, isTrusted) }
    }

    /**
     * Deletes peers last seen strictly before beforeTimestamp that are not trusted; with
     * beforeTimestamp 1000, an untrusted row with lastSeen 999 is removed, one with 1000 stays,
     * and one with NULL lastSeen stays because NULL < 1000 is not true.
     */
    override suspend fun deleteOldPeers(beforeTimestamp: Long): Int {
        // The Int that performSuspending returns is the value the block ends with.
        return DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare("DELETE FROM peers WHERE lastSeen < ? AND isTrusted = 0")
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, beforeTimestamp)
                // step runs the delete; getChanges is then read on the same connection and becomes
                // the value of the try expression, which is what this method returns.
                _stmt.step()
                RowChangeUtil.getChanges(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts every row, blocked and trusted ones included.
     */
    override suspend fun getPeerCount(): Int {
        // COUNT(*) yields exactly one row even for an empty table, with the value 0.
        val _sql: String = "SELECT COUNT(*) FROM peers"
        return DbUtil.performSuspending(__db, true, false) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare(_sql)
            try {
                if (_stmt.step()) {
                    // The count is read as a Long and narrowed to Int.
                    _stmt.getLong(0).toInt()
                } else {
                    // Reached only if step yields no row, which COUNT(*) does not do, so it simply
                    // keeps the method from needing a null.
                    0
                }
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts rows with lastSeen strictly after sinceTimestamp; with sinceTimestamp 500, a row at
     * 501 counts, one at 500 does not, and NULL lastSeen never counts.
     */
    override suspend fun getRecentPeerCount(sinceTimestamp: Long): Int {
        val _sql: String = "SELECT COUNT(*) FROM peers WHERE lastSeen > ?"
        return DbUtil.performSuspending(__db, true, false) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, sinceTimestamp)
                // The single COUNT row gives the number; the else branch gives 0.
                if (_stmt.step()) {
                    _stmt.getLong(0).toInt()
                } else {
                    0
                }
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Unlike the four list queries above, the list is built here and returned directly through
     * performSuspending, not wrapped in a SuspendAction.
     */
    override suspend fun searchPeers(query: String): List<PeerEntity> {
        // The query goes between two % wildcards by SQL concatenation, so al finds Sally, and
        // since SQLite's LIKE ignores ASCII letter case, also Alice; an empty query matches every
        // non-NULL nickname, and % or _ inside the query act as wildcards; at most 100 peers come
        // back, newest lastSeen first.
        val _sql: String = "SELECT * FROM peers WHERE nickname LIKE '%' || ? || '%' ORDER BY lastSeen DESC LIMIT 100"
        return DbUtil.performSuspending(__db, true, false) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The search text is bound as a parameter rather than pasted into the SQL, so
                // quotes in it cannot end the string literal.
                _stmt.bindText(_argIndex, query)
                val _columnIndexOfPeerID: Int = ErrorHandler.getColumnIndex("peerID", _stmt)
                val _columnIndexOfNickname: Int = ErrorHandler.getColumnIndex("nickname", _stmt)
                val _columnIndexOfPublicKey: Int = ErrorHandler.getColumnIndex("publicKey", _stmt)
                val _columnIndexOfLastSeen: Int = ErrorHandler.getColumnIndex("lastSeen", _stmt)
                val _columnIndexOfLastConnectedTransport: Int =
                    ErrorHandler.getColumnIndex("lastConnectedTransport", _stmt)
                val _columnIndexOfNostrPubkey: Int = ErrorHandler.getColumnIndex("nostrPubkey", _stmt)
                val _columnIndexOfIsTrusted: Int = ErrorHandler.getColumnIndex("isTrusted", _stmt)
                val _columnIndexOfIsBlocked: Int = ErrorHandler.getColumnIndex("isBlocked", _stmt)
                val _columnIndexOfNotes: Int = ErrorHandler.getColumnIndex("notes", _stmt)
                val _columnIndexOfFirstSeen: Int = ErrorHandler.getColumnIndex("firstSeen", _stmt)
                // Empty when no nickname contains the query.
                val _result: MutableList<PeerEntity> = ArrayList()
                while (_stmt.step()) {
                    val _item: PeerEntity
                    val _tmpPeerID: String
                    _tmpPeerID = _stmt.getText(_columnIndexOfPeerID)
                    val _tmpNickname: String
                    _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                    val _tmpPublicKey: String?
                    if (_stmt.isNull(_columnIndexOfPublicKey)) {
                        _tmpPublicKey = null
                    } else {
                        _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey)
                    }
                    val _tmpLastSeen: Long?
                    if (_stmt.isNull(_columnIndexOfLastSeen)) {
                        _tmpLastSeen = null
                    } else {
                        _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
                    }
                    val _tmpLastConnectedTransport: String?
                    if (_stmt.isNull(_columnIndexOfLastConnectedTransport)) {
                        _tmpLastConnectedTransport = null
                    } else {
                        _tmpLastConnectedTransport =
                            _stmt.getText(_columnIndexOfLastConnectedTransport)
                    }
                    val _tmpNostrPubkey: String?
                    if (_stmt.isNull(_columnIndexOfNostrPubkey)) {
                        _tmpNostrPubkey = null
                    } else {
                        _tmpNostrPubkey = _stmt.getText(_columnIndexOfNostrPubkey)
                    }
                    val _tmpIsTrusted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsTrusted).toInt()
                    _tmpIsTrusted = _tmp != 0
                    val _tmpIsBlocked: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
                    _tmpIsBlocked = _tmp_1 != 0
                    val _tmpNotes: String?
                    if (_stmt.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    }
                    val _tmpFirstSeen: Long
                    _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
                    _item = PeerEntity(
                        _tmpPeerID,
                        _tmpNickname,
                        _tmpPublicKey,
                        _tmpLastSeen,
                        _tmpLastConnectedTransport,
                        _tmpNostrPubkey,
                        _tmpIsTrusted,
                        _tmpIsBlocked,
                        _tmpNotes,
                        _tmpFirstSeen,
                    )
                    _result.add(_item)
                }
                // Returns at most 100 entities, the cap set by LIMIT in the query.
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row, trusted and blocked ones included; the number removed is not returned.
     */
    override suspend fun deleteAllPeers() {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare("DELETE FROM peers")
            try {
                // One step runs the whole delete.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes by key without needing a full entity, unlike delete; an unknown id removes nothing.
     */
    override suspend fun deleteById(peerID: String) {
        DbUtil.performSuspending(__db, false, true) { _connection: QueryParams ->
            val _stmt: SqlStatement = _connection.prepare("DELETE FROM peers WHERE peerID = ?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, peerID)
                // Runs the delete once; no change count is read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Helpers that take a SqlStatement bind and step a statement the caller prepared and leave
     * closing it to the caller; helpers that take a QueryParams connection prepare their own
     * statement and close it in finally.
     */
    companion object {
        /** The current row of a `SELECT *` on peers, the columns looked up by name. */
        private fun readRow(statement: SqlStatement): PeerEntity {
            // Looks the column up by name on every call, so readRow does not depend on column
            // order but repeats the lookup for each row it reads.
            val column = { name: String -> ErrorHandler.getColumnIndex(name, statement) }
            // Gives null for a NULL column and the text otherwise, covering the four nullable text
            // fields.
            val text = { name: String -> column(name).let { if (statement.isNull(it)) null else statement.getText(it) } }
            // The index is kept in a local because it is used twice, once for the NULL check and
            // once for the read.
            val lastSeen = column("lastSeen")
            // Flags are compared with 0L as Longs without narrowing, so any nonzero value is true;
            // for the stored 0 and 1 this gives the same results as the instance queries.
            return PeerEntity(
                statement.getText(column("peerID")),
                statement.getText(column("nickname")),
                text("publicKey"),
                if (statement.isNull(lastSeen)) null else statement.getLong(lastSeen),
                text("lastConnectedTransport"),
                text("nostrPubkey"),
                statement.getLong(column("isTrusted")) != 0L,
                statement.getLong(column("isBlocked")) != 0L,
                text("notes"),
                statement.getLong(column("firstSeen")),
            )
        }

        /** Binds [key] to the one placeholder of a prepared `SELECT *` on peers and reads its first row. */
        private fun readOne(key: String, statement: SqlStatement): PeerEntity? {
            // Binds placeholder 1 only, so the prepared statement must have exactly one; a row is
            // read only if the first step finds one, otherwise the result is null.
            statement.bindText(1, key)
            // Only the first row is read, so a statement matching several rows still yields one
            // peer.
            return if (statement.step()) readRow(statement) else null
        }

        /** Statement step of `SELECT * FROM peers WHERE peerID = ?`: the peer with [peerID], or null. */
        @JvmStatic
        fun findById(peerID: String, statement: SqlStatement): PeerEntity? = readOne(peerID, statement)

        /** Statement step of `DELETE FROM peers WHERE peerID = ?`: binds [peerID] and runs it. */
        @JvmStatic
        fun deleteById(peerID: String, statement: SqlStatement): Any {
            // The statement is neither reset nor closed here; the caller that prepared it owns it.
            statement.bindText(1, peerID)
            statement.step()
            // Unit is returned typed as Any, the declared result type.
            return Unit
        }

        /**
         * Statement step of a one-peer lookup keyed by an [address] (the prepared `SELECT *` on peers
         * takes it as its one placeholder): the matching peer, or null.
         */
        @JvmStatic
        fun findByAddress(address: String, statement: SqlStatement): PeerEntity? = readOne(address, statement)

        /** Statement step of `UPDATE peers SET isBlocked = 1 WHERE peerID = ?`: binds [peerID] and runs it. */
        @JvmStatic
        fun markAsBlocked(peerID: String, statement: SqlStatement): Any {
            // Only peerID is bound, as placeholder 1; the blocked value has to be part of the
            // statement text the caller prepared.
            statement.bindText(1, peerID)
            statement.step()
            return Unit
        }

        /**
         * Statement step of `UPDATE peers SET lastSeen = ? WHERE peerID = ?`: the peer with [peerID]
         * was seen now.
         */
        @JvmStatic
        fun updateLastSeen(peerID: String, statement: SqlStatement): Any {
            // System.currentTimeMillis gives milliseconds since the Unix epoch, so deleteOldPeers
            // and getRecentPeerCount must be given timestamps in the same unit to compare
            // correctly with rows written here.
            statement.bindLong(1, System.currentTimeMillis())
            statement.bindText(2, peerID)
            statement.step()
            return Unit
        }

        /** The connection step of setTrusted (MessageAction calls it from Java). */
        @JvmStatic
        fun setTrustedLambda(_connection: QueryParams, peerID: String, isTrusted: Boolean): Any {
            // Prepared and closed within this call, so every call builds a fresh statement on the
            // given connection.
            val _stmt: SqlStatement = _connection.prepare("UPDATE peers SET isTrusted = ? WHERE peerID = ?")
            try {
                var _argIndex: Int = 1
                // true becomes 1 and false 0, the values getTrustedPeers and deleteOldPeers test
                // for.
                val _tmp: Long = if (isTrusted) 1L else 0L
                _stmt.bindLong(_argIndex, _tmp)
                _argIndex = 2
                _stmt.bindText(_argIndex, peerID)
                _stmt.step()
            } finally {
                // Closes the statement even if binding or stepping throws, since this function,
                // not its caller, prepared it.
                _stmt.close()
            }
            return Unit
        }

        /** The connection step of setBlocked (MessageAction calls it from Java). */
        @JvmStatic
        fun setBlockedLambda(_connection: QueryParams, peerID: String, isBlocked: Boolean): Any {
            // Prepared and closed inside this call, like setTrustedLambda.
            val _stmt: SqlStatement = _connection.prepare("UPDATE peers SET isBlocked = ? WHERE peerID = ?")
            try {
                var _argIndex: Int = 1
                // true becomes 1 and false 0, which decides whether the peer appears in
                // getBlockedPeers or in getActivePeers.
                val _tmp: Long = if (isBlocked) 1L else 0L
                _stmt.bindLong(_argIndex, _tmp)
                _argIndex = 2
                _stmt.bindText(_argIndex, peerID)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            return Unit
        }

        /** The connection step of updateLastSeen (StalePeerPredicate kind 1 calls it from Java). */
        @JvmStatic
        fun execUpdateLastSeen(timestamp: Long, transport: String?, peerID: String, _connection: QueryParams): Any {
            // Same statement and bindings as the instance updateLastSeen, but the arguments come
            // in another order: timestamp, transport, peerID, then the connection.
            val _stmt: SqlStatement = _connection.prepare("UPDATE peers SET lastSeen = ?, lastConnectedTransport = ? WHERE peerID = ?")
            try {
                _stmt.bindLong(1, timestamp)
                // A null transport binds NULL and clears the transport stored before.
                if (transport == null) {
                    _stmt.bindNull(2)
                } else {
                    _stmt.bindText(2, transport)
                }
                _stmt.bindText(3, peerID)
                // A single step runs the update; an unknown peerID changes no row and raises
                // nothing.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            return Unit
        }

        /**
         * Empty because every column is bound and read directly as text, an integer or a 1 or 0
         * flag, and no TypeConverter is used anywhere in the class.
         */
        fun getRequiredConverters(): List<TypeConverter> = emptyList()
    }
}
