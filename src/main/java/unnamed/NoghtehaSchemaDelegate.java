/*
 * Creates and checks the Room schema of a SQLite database holding messages, a full-text index over
 * message content and sender, conversations and peers. The constructor passes schema version 7 and
 * two hash strings to the base class. onCreate builds every table, index and FTS sync trigger and
 * stamps room_master_table with the first hash. validateSchema rebuilds the expected shape of each
 * table and compares it with what the live connection reports. onOpen hands the connection to the
 * owning NoghtehaDatabase_Impl, and createFtsTriggers repeats the trigger statements from
 * onCreate.
 */
package unnamed;

import com.torrara.noghteha.db.NoghtehaDatabase_Impl;
import com.torrara.noghteha.db.StatementUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class NoghtehaSchemaDelegate extends DatabaseOpenDelegate {
   /**
    * The generated database object that onOpen gives the open connection to and starts
    * invalidation tracking on.
    */
   public final NoghtehaDatabase_Impl database;

   public NoghtehaSchemaDelegate(NoghtehaDatabase_Impl database) {
      // The first string is the same literal that onCreate stores as identity_hash in
      // room_master_table, so the two must change together.
      super(7, "ec20501de3291e629c0dc10c09aee454", "8e7f011ccdf108c353c37a40ebf3d95b");
      this.database = database;
   }

   @Override
   public final void onCreate(QueryParams connection) {
      // Kotlin null check; a null connection throws before any SQL runs, and the same check opens
      // every override here.
      Intrinsics.checkNotNullParameter(connection, "connection");
      // The text id is the primary key. The columns marked NOT NULL here are exactly those that
      // validateSchema expects with the not-null flag true, so both lists must be kept in step
      // column for column.
      ConnectionUtil.execSql("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `sender` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `isRelay` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `encrypted_content` BLOB, `originalSender` TEXT, `recipientNickname` TEXT, `senderPeerID` TEXT, `channel` TEXT, `mentions` TEXT, `deliveryStatus` TEXT, `powDifficulty` INTEGER, `isRead` INTEGER NOT NULL, `isForwarded` INTEGER NOT NULL, `forwardedFrom` TEXT, `isLocalNotice` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection);
      // Each index name and column list below reappears as a TableInfo.Index in validateSchema, so
      // an added or renamed index must be mirrored there.
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_messages_conversationId` ON `messages` (`conversationId`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_messages_timestamp` ON `messages` (`timestamp`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_messages_sender` ON `messages` (`sender`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_messages_channel` ON `messages` (`channel`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_messages_conversationId_timestamp` ON `messages` (`conversationId`, `timestamp`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_messages_conversationId_isRead` ON `messages` (`conversationId`, `isRead`)", connection);
      // External-content FTS4 table: content=`messages` keeps no copy of the text and reads rows
      // from messages by rowid, so the four triggers below are what keep its index in step.
      ConnectionUtil.execSql("CREATE VIRTUAL TABLE IF NOT EXISTS `message_fts` USING FTS4(`content` TEXT NOT NULL, `sender` TEXT NOT NULL, content=`messages`)", connection);
      // The BEFORE triggers remove the old row's index entry while the OLD values are still
      // readable. The AFTER triggers add the new values with the row's rowid as docid, so an
      // update is handled as a delete followed by an insert.
      ConnectionUtil.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_BEFORE_UPDATE BEFORE UPDATE ON `messages` BEGIN DELETE FROM `message_fts` WHERE `docid`=OLD.`rowid`; END", connection);
      ConnectionUtil.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_BEFORE_DELETE BEFORE DELETE ON `messages` BEGIN DELETE FROM `message_fts` WHERE `docid`=OLD.`rowid`; END", connection);
      ConnectionUtil.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_AFTER_UPDATE AFTER UPDATE ON `messages` BEGIN INSERT INTO `message_fts`(`docid`, `content`, `sender`) VALUES (NEW.`rowid`, NEW.`content`, NEW.`sender`); END", connection);
      ConnectionUtil.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_AFTER_INSERT AFTER INSERT ON `messages` BEGIN INSERT INTO `message_fts`(`docid`, `content`, `sender`) VALUES (NEW.`rowid`, NEW.`content`, NEW.`sender`); END", connection);
      ConnectionUtil.execSql("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `displayName` TEXT NOT NULL, `lastMessagePreview` TEXT, `lastMessageTime` INTEGER, `lastMessageSender` TEXT, `unreadCount` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_conversations_lastMessageTime` ON `conversations` (`lastMessageTime`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_conversations_type` ON `conversations` (`type`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_conversations_unreadCount` ON `conversations` (`unreadCount`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_conversations_isPinned` ON `conversations` (`isPinned`)", connection);
      ConnectionUtil.execSql("CREATE TABLE IF NOT EXISTS `peers` (`peerID` TEXT NOT NULL, `nickname` TEXT NOT NULL, `publicKey` TEXT, `lastSeen` INTEGER, `lastConnectedTransport` TEXT, `nostrPubkey` TEXT, `isTrusted` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `notes` TEXT, `firstSeen` INTEGER NOT NULL, PRIMARY KEY(`peerID`))", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_peers_nickname` ON `peers` (`nickname`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_peers_lastSeen` ON `peers` (`lastSeen`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_peers_nostrPubkey` ON `peers` (`nostrPubkey`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_peers_isTrusted` ON `peers` (`isTrusted`)", connection);
      ConnectionUtil.execSql("CREATE INDEX IF NOT EXISTS `index_peers_isBlocked` ON `peers` (`isBlocked`)", connection);
      // Room's bookkeeping table; its single row, id 42, records the hash that identifies this
      // schema.
      ConnectionUtil.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection);
      ConnectionUtil.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec20501de3291e629c0dc10c09aee454')", connection);
   }

   @Override
   public final void dropAllTables(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      // Dropping messages also drops its indexes and the four sync triggers, because SQLite
      // removes those with their table. room_master_table is not dropped here.
      ConnectionUtil.execSql("DROP TABLE IF EXISTS `messages`", connection);
      ConnectionUtil.execSql("DROP TABLE IF EXISTS `message_fts`", connection);
      ConnectionUtil.execSql("DROP TABLE IF EXISTS `conversations`", connection);
      ConnectionUtil.execSql("DROP TABLE IF EXISTS `peers`", connection);
   }

   @Override
   public final void onPreMigrate(QueryParams connection) {
      // Nothing runs before migration beyond the null check.
      Intrinsics.checkNotNullParameter(connection, "connection");
   }

   /**
    * Registers the connection with the owning database first, then initialises invalidation
    * tracking on that same connection.
    */
   @Override
   public final void onOpen(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      this.database.setOpenDatabase(connection);
      this.database.initInvalidationTracker(connection);
   }

   /**
    * Uses the same four trigger names and bodies as onCreate. Because of IF NOT EXISTS, a trigger
    * that is already present is left untouched, so the texts here and in onCreate must stay
    * identical.
    */
   @Override
   public final void createFtsTriggers(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      ConnectionUtil.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_BEFORE_UPDATE BEFORE UPDATE ON `messages` BEGIN DELETE FROM `message_fts` WHERE `docid`=OLD.`rowid`; END", connection);
      ConnectionUtil.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_BEFORE_DELETE BEFORE DELETE ON `messages` BEGIN DELETE FROM `message_fts` WHERE `docid`=OLD.`rowid`; END", connection);
      ConnectionUtil.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_AFTER_UPDATE AFTER UPDATE ON `messages` BEGIN INSERT INTO `message_fts`(`docid`, `content`, `sender`) VALUES (NEW.`rowid`, NEW.`content`, NEW.`sender`); END", connection);
      ConnectionUtil.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_AFTER_INSERT AFTER INSERT ON `messages` BEGIN INSERT INTO `message_fts`(`docid`, `content`, `sender`) VALUES (NEW.`rowid`, NEW.`content`, NEW.`sender`); END", connection);
   }

   @Override
   public final void onPostMigrate(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      ConnectionUtil.dropFtsSyncTriggers(connection);
   }

   /**
    * Checks the live schema one table at a time, in the order messages, message_fts,
    * conversations, peers, and stops at the first mismatch. On a mismatch it returns a FlaggedText
    * whose text names the table and entity class and prints the expected and found descriptions,
    * with false as the second argument.
    */
   @Override
   public final FlaggedText validateSchema(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      Map messageColumns = new LinkedHashMap();
      // Column arguments are the name, the SQL type, the not-null flag, the 1-based primary key
      // position (0 for a column that is not a key), a null default, and a final 1 that every
      // column here uses.
      messageColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
      messageColumns.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
      messageColumns.put("sender", new TableInfo.Column("sender", "TEXT", true, 0, null, 1));
      messageColumns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
      messageColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
      messageColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
      messageColumns.put("isRelay", new TableInfo.Column("isRelay", "INTEGER", true, 0, null, 1));
      messageColumns.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
      messageColumns.put("isEncrypted", new TableInfo.Column("isEncrypted", "INTEGER", true, 0, null, 1));
      messageColumns.put("encrypted_content", new TableInfo.Column("encrypted_content", "BLOB", false, 0, null, 1));
      messageColumns.put("originalSender", new TableInfo.Column("originalSender", "TEXT", false, 0, null, 1));
      messageColumns.put("recipientNickname", new TableInfo.Column("recipientNickname", "TEXT", false, 0, null, 1));
      messageColumns.put("senderPeerID", new TableInfo.Column("senderPeerID", "TEXT", false, 0, null, 1));
      messageColumns.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
      messageColumns.put("mentions", new TableInfo.Column("mentions", "TEXT", false, 0, null, 1));
      messageColumns.put("deliveryStatus", new TableInfo.Column("deliveryStatus", "TEXT", false, 0, null, 1));
      messageColumns.put("powDifficulty", new TableInfo.Column("powDifficulty", "INTEGER", false, 0, null, 1));
      messageColumns.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
      messageColumns.put("isForwarded", new TableInfo.Column("isForwarded", "INTEGER", true, 0, null, 1));
      messageColumns.put("forwardedFrom", new TableInfo.Column("forwardedFrom", "TEXT", false, 0, null, 1));
      messageColumns.put("isLocalNotice", new TableInfo.Column("isLocalNotice", "INTEGER", true, 0, null, 1));
      // No foreign keys are declared, so the expected set stays empty.
      Set messageForeignKeys = new LinkedHashSet();
      Set messageIndices = new LinkedHashSet();
      // Every index is non-unique and sorts each column ascending. The two-column indexes list
      // their columns in key order, conversationId first, exactly as the CREATE INDEX statements
      // in onCreate do.
      messageIndices.add(new TableInfo.Index("index_messages_conversationId", false, LazyItemSource.singletonListOf("conversationId"), LazyItemSource.singletonListOf("ASC")));
      messageIndices.add(new TableInfo.Index("index_messages_timestamp", false, LazyItemSource.singletonListOf("timestamp"), LazyItemSource.singletonListOf("ASC")));
      messageIndices.add(new TableInfo.Index("index_messages_sender", false, LazyItemSource.singletonListOf("sender"), LazyItemSource.singletonListOf("ASC")));
      messageIndices.add(new TableInfo.Index("index_messages_channel", false, LazyItemSource.singletonListOf("channel"), LazyItemSource.singletonListOf("ASC")));
      messageIndices.add(new TableInfo.Index("index_messages_conversationId_timestamp", false, ArgumentMap.listOf(new String[]{"conversationId", "timestamp"}), ArgumentMap.listOf(new String[]{"ASC", "ASC"})));
      messageIndices.add(new TableInfo.Index("index_messages_conversationId_isRead", false, ArgumentMap.listOf(new String[]{"conversationId", "isRead"}), ArgumentMap.listOf(new String[]{"ASC", "ASC"})));
      TableInfo messagesExpected = new TableInfo("messages", messageColumns, messageForeignKeys, messageIndices);
      // Builds the found description of messages from the live connection, to be compared with the
      // expected one.
      TableInfo messagesFound = ConnectionUtil.readTableInfo("messages", connection);
      if (!messagesExpected.equals(messagesFound)) {
         return new FlaggedText("messages(com.torrara.noghteha.db.entity.MessageEntity).\n Expected:\n" + messagesExpected + "\n Found:\n" + messagesFound, false);
      }
      Set ftsColumns = new LinkedHashSet();
      ftsColumns.add("content");
      ftsColumns.add("sender");
      // The expected options are parsed from the same CREATE statement that onCreate runs, so the
      // two literals must stay identical or this check reports a mismatch.
      FtsTableInfo ftsExpected = new FtsTableInfo("message_fts", ftsColumns, FtsTableInfo.parseOptions("CREATE VIRTUAL TABLE IF NOT EXISTS `message_fts` USING FTS4(`content` TEXT NOT NULL, `sender` TEXT NOT NULL, content=`messages`)"));
      // Collect the column names the FTS table actually has
      Set columnNames = new LinkedHashSet();
      SqlStatement tableInfoStatement = connection.prepare("PRAGMA table_info(`message_fts`)");
      try {
         if (tableInfoStatement.step()) {
            // The index of the name column is looked up once, on the first row, and reused for
            // every later row.
            int nameIndex = StatementUtil.getColumnIndexOrThrow("name", tableInfoStatement);
            do {
               columnNames.add(tableInfoStatement.getText(nameIndex));
            } while (tableInfoStatement.step());
         }
      } catch (Throwable error) {
         // On any failure the statement is closed with the error attached and the error then
         // propagates. On success the call after this block closes it with no error, so the
         // statement is closed on both paths; the sqlite_master query below follows the same
         // pattern.
         try {
            throw error;
         } finally {
            AutoCloseableKt.closeFinally(tableInfoStatement, error);
         }
      }
      AutoCloseableKt.closeFinally(tableInfoStatement, null);
      Set ftsColumnsFound = Collections.unmodifiableSet(columnNames);
      // sqlite_master holds the CREATE statement that SQLite stored for message_fts, and its
      // options are parsed the same way as the expected ones.
      SqlStatement masterStatement = connection.prepare("SELECT * FROM sqlite_master WHERE `name` = 'message_fts'");
      String ftsSql;
      try {
         // If no row matches, the SQL falls back to an empty string, which is still parsed below.
         ftsSql = masterStatement.step() ? masterStatement.getText(StatementUtil.getColumnIndexOrThrow("sql", masterStatement)) : "";
      } catch (Throwable error) {
         try {
            throw error;
         } finally {
            AutoCloseableKt.closeFinally(masterStatement, error);
         }
      }
      AutoCloseableKt.closeFinally(masterStatement, null);
      Set ftsOptionsFound = FtsTableInfo.parseOptions(ftsSql);
      FtsTableInfo ftsFound = new FtsTableInfo("message_fts", ftsColumnsFound, ftsOptionsFound);
      // Compares the table name, the columns and the parsed options. A mismatch returns here,
      // before conversations and peers are checked.
      if (!ftsExpected.equals(ftsFound)) {
         return new FlaggedText("message_fts(com.torrara.noghteha.db.entity.MessageFtsEntity).\n Expected:\n" + ftsExpected + "\n Found:\n" + ftsFound, false);
      }
      Map conversationColumns = new LinkedHashMap();
      // The not-null flags and the text primary key id mirror the conversations DDL in onCreate;
      // lastMessagePreview, lastMessageTime and lastMessageSender are the nullable columns.
      conversationColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
      conversationColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
      conversationColumns.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
      conversationColumns.put("lastMessagePreview", new TableInfo.Column("lastMessagePreview", "TEXT", false, 0, null, 1));
      conversationColumns.put("lastMessageTime", new TableInfo.Column("lastMessageTime", "INTEGER", false, 0, null, 1));
      conversationColumns.put("lastMessageSender", new TableInfo.Column("lastMessageSender", "TEXT", false, 0, null, 1));
      conversationColumns.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
      conversationColumns.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, 1));
      conversationColumns.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", true, 0, null, 1));
      conversationColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
      Set conversationForeignKeys = new LinkedHashSet();
      Set conversationIndices = new LinkedHashSet();
      conversationIndices.add(new TableInfo.Index("index_conversations_lastMessageTime", false, LazyItemSource.singletonListOf("lastMessageTime"), LazyItemSource.singletonListOf("ASC")));
      conversationIndices.add(new TableInfo.Index("index_conversations_type", false, LazyItemSource.singletonListOf("type"), LazyItemSource.singletonListOf("ASC")));
      conversationIndices.add(new TableInfo.Index("index_conversations_unreadCount", false, LazyItemSource.singletonListOf("unreadCount"), LazyItemSource.singletonListOf("ASC")));
      conversationIndices.add(new TableInfo.Index("index_conversations_isPinned", false, LazyItemSource.singletonListOf("isPinned"), LazyItemSource.singletonListOf("ASC")));
      TableInfo conversationsExpected = new TableInfo("conversations", conversationColumns, conversationForeignKeys, conversationIndices);
      TableInfo conversationsFound = ConnectionUtil.readTableInfo("conversations", connection);
      if (!conversationsExpected.equals(conversationsFound)) {
         return new FlaggedText("conversations(com.torrara.noghteha.db.entity.ConversationEntity).\n Expected:\n" + conversationsExpected + "\n Found:\n" + conversationsFound, false);
      }
      Map peerColumns = new LinkedHashMap();
      // peerID is the only primary key column. publicKey, lastSeen, lastConnectedTransport,
      // nostrPubkey and notes are nullable, matching the peers DDL.
      peerColumns.put("peerID", new TableInfo.Column("peerID", "TEXT", true, 1, null, 1));
      peerColumns.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
      peerColumns.put("publicKey", new TableInfo.Column("publicKey", "TEXT", false, 0, null, 1));
      peerColumns.put("lastSeen", new TableInfo.Column("lastSeen", "INTEGER", false, 0, null, 1));
      peerColumns.put("lastConnectedTransport", new TableInfo.Column("lastConnectedTransport", "TEXT", false, 0, null, 1));
      peerColumns.put("nostrPubkey", new TableInfo.Column("nostrPubkey", "TEXT", false, 0, null, 1));
      peerColumns.put("isTrusted", new TableInfo.Column("isTrusted", "INTEGER", true, 0, null, 1));
      peerColumns.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, 1));
      peerColumns.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
      peerColumns.put("firstSeen", new TableInfo.Column("firstSeen", "INTEGER", true, 0, null, 1));
      Set peerForeignKeys = new LinkedHashSet();
      Set peerIndices = new LinkedHashSet();
      peerIndices.add(new TableInfo.Index("index_peers_nickname", false, LazyItemSource.singletonListOf("nickname"), LazyItemSource.singletonListOf("ASC")));
      peerIndices.add(new TableInfo.Index("index_peers_lastSeen", false, LazyItemSource.singletonListOf("lastSeen"), LazyItemSource.singletonListOf("ASC")));
      peerIndices.add(new TableInfo.Index("index_peers_nostrPubkey", false, LazyItemSource.singletonListOf("nostrPubkey"), LazyItemSource.singletonListOf("ASC")));
      peerIndices.add(new TableInfo.Index("index_peers_isTrusted", false, LazyItemSource.singletonListOf("isTrusted"), LazyItemSource.singletonListOf("ASC")));
      peerIndices.add(new TableInfo.Index("index_peers_isBlocked", false, LazyItemSource.singletonListOf("isBlocked"), LazyItemSource.singletonListOf("ASC")));
      TableInfo peersExpected = new TableInfo("peers", peerColumns, peerForeignKeys, peerIndices);
      TableInfo peersFound = ConnectionUtil.readTableInfo("peers", connection);
      if (!peersExpected.equals(peersFound)) {
         return new FlaggedText("peers(com.torrara.noghteha.db.entity.PeerEntity).\n Expected:\n" + peersExpected + "\n Found:\n" + peersFound, false);
      }
      // Reached only when all four tables match; the null text means there is nothing to report.
      return new FlaggedText(null, true);
   }
}
