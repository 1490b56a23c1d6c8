package unnamed;

import com.torrara.noghteha.db.NoghtehaDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import androidx.room.util.TableInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * Room-style open delegate for schema version 7: it creates, drops, checks and migrates the
 * messages, message_fts, conversations and peers tables.
 */
public final class NoghtehaSchemaDelegate extends DatabaseOpenDelegate {
   public final NoghtehaDatabase_Impl database;

   public NoghtehaSchemaDelegate(NoghtehaDatabase_Impl database) {
      // The first hash must equal the identity_hash written into room_master_table in onCreate. A
      // schema change means updating both, along with the expected shapes in validateSchema.
      super(7, "ec20501de3291e629c0dc10c09aee454", "8e7815657abbe6ce46e036a9ab96106b");
      this.database = database;
   }

   @Override
   public final void onCreate(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      // messages has a TEXT primary key, so SQLite still keeps a separate integer rowid. The FTS
      // triggers key on that rowid, never on id.
      BitMask.execSql("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `sender` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `isRelay` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, `encrypted_content` BLOB, `originalSender` TEXT, `recipientNickname` TEXT, `senderPeerID` TEXT, `channel` TEXT, `mentions` TEXT, `deliveryStatus` TEXT, `powDifficulty` INTEGER, `isRead` INTEGER NOT NULL, `isForwarded` INTEGER NOT NULL, `forwardedFrom` TEXT, `isLocalNotice` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_messages_conversationId` ON `messages` (`conversationId`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_messages_timestamp` ON `messages` (`timestamp`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_messages_sender` ON `messages` (`sender`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_messages_channel` ON `messages` (`channel`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_messages_conversationId_timestamp` ON `messages` (`conversationId`, `timestamp`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_messages_conversationId_isRead` ON `messages` (`conversationId`, `isRead`)", connection);
      // This is an external-content FTS4 table: the text lives only in messages, and the triggers
      // below keep the index current. Its column names must exist in messages.
      BitMask.execSql("CREATE VIRTUAL TABLE IF NOT EXISTS `message_fts` USING FTS4(`content` TEXT NOT NULL, `sender` TEXT NOT NULL, content=`messages`)", connection);
      // The BEFORE triggers delete by OLD.rowid while the old row is still readable, and the AFTER
      // triggers insert the NEW values. An update is therefore a delete plus an insert; dropping
      // the BEFORE UPDATE trigger would leave stale terms searchable.
      BitMask.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_BEFORE_UPDATE BEFORE UPDATE ON `messages` BEGIN DELETE FROM `message_fts` WHERE `docid`=OLD.`rowid`; END", connection);
      BitMask.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_BEFORE_DELETE BEFORE DELETE ON `messages` BEGIN DELETE FROM `message_fts` WHERE `docid`=OLD.`rowid`; END", connection);
      BitMask.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_AFTER_UPDATE AFTER UPDATE ON `messages` BEGIN INSERT INTO `message_fts`(`docid`, `content`, `sender`) VALUES (NEW.`rowid`, NEW.`content`, NEW.`sender`); END", connection);
      BitMask.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_AFTER_INSERT AFTER INSERT ON `messages` BEGIN INSERT INTO `message_fts`(`docid`, `content`, `sender`) VALUES (NEW.`rowid`, NEW.`content`, NEW.`sender`); END", connection);
      BitMask.execSql("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `displayName` TEXT NOT NULL, `lastMessagePreview` TEXT, `lastMessageTime` INTEGER, `lastMessageSender` TEXT, `unreadCount` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_conversations_lastMessageTime` ON `conversations` (`lastMessageTime`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_conversations_type` ON `conversations` (`type`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_conversations_unreadCount` ON `conversations` (`unreadCount`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_conversations_isPinned` ON `conversations` (`isPinned`)", connection);
      BitMask.execSql("CREATE TABLE IF NOT EXISTS `peers` (`peerID` TEXT NOT NULL, `nickname` TEXT NOT NULL, `publicKey` TEXT, `lastSeen` INTEGER, `lastConnectedTransport` TEXT, `nostrPubkey` TEXT, `isTrusted` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `notes` TEXT, `firstSeen` INTEGER NOT NULL, PRIMARY KEY(`peerID`))", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_peers_nickname` ON `peers` (`nickname`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_peers_lastSeen` ON `peers` (`lastSeen`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_peers_nostrPubkey` ON `peers` (`nostrPubkey`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_peers_isTrusted` ON `peers` (`isTrusted`)", connection);
      BitMask.execSql("CREATE INDEX IF NOT EXISTS `index_peers_isBlocked` ON `peers` (`isBlocked`)", connection);
      // The fixed id 42 with INSERT OR REPLACE keeps exactly one row, so running onCreate again
      // overwrites the hash instead of adding a row.
      BitMask.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection);
      BitMask.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec20501de3291e629c0dc10c09aee454')", connection);
   }

   @Override
   public final void dropAllTables(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      // room_master_table is left in place. The indices and FTS triggers on messages are removed
      // by SQLite together with their table.
      BitMask.execSql("DROP TABLE IF EXISTS `messages`", connection);
      BitMask.execSql("DROP TABLE IF EXISTS `message_fts`", connection);
      BitMask.execSql("DROP TABLE IF EXISTS `conversations`", connection);
      BitMask.execSql("DROP TABLE IF EXISTS `peers`", connection);
   }

   @Override
   public final void onPreMigrate(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
   }

   @Override
   public final void onOpen(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      int state = NoghtehaDatabase_Impl.initState;
      this.database.initInvalidationTracker(connection);
   }

   @Override
   public final void createFtsTriggers(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      // These must match the four triggers in onCreate exactly. IF NOT EXISTS matches by name
      // only, so an edited body will not replace a trigger that already exists.
      BitMask.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_BEFORE_UPDATE BEFORE UPDATE ON `messages` BEGIN DELETE FROM `message_fts` WHERE `docid`=OLD.`rowid`; END", connection);
      BitMask.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_BEFORE_DELETE BEFORE DELETE ON `messages` BEGIN DELETE FROM `message_fts` WHERE `docid`=OLD.`rowid`; END", connection);
      BitMask.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_AFTER_UPDATE AFTER UPDATE ON `messages` BEGIN INSERT INTO `message_fts`(`docid`, `content`, `sender`) VALUES (NEW.`rowid`, NEW.`content`, NEW.`sender`); END", connection);
      BitMask.execSql("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_AFTER_INSERT AFTER INSERT ON `messages` BEGIN INSERT INTO `message_fts`(`docid`, `content`, `sender`) VALUES (NEW.`rowid`, NEW.`content`, NEW.`sender`); END", connection);
   }

   @Override
   public final void onPostMigrate(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      FileIconUtils.dropFtsSyncTriggers(connection);
   }

   @Override
   public final FlaggedText validateSchema(QueryParams connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      Map messageColumns = new LinkedHashMap();
      // The third argument must match NOT NULL in the CREATE statement, and the fourth is 1 only
      // on the PRIMARY KEY column.
      messageColumns.put("id", new ColumnInfo("id", "TEXT", true, 1, null, 1));
      messageColumns.put("conversationId", new ColumnInfo("conversationId", "TEXT", true, 0, null, 1));
      messageColumns.put("sender", new ColumnInfo("sender", "TEXT", true, 0, null, 1));
      messageColumns.put("content", new ColumnInfo("content", "TEXT", true, 0, null, 1));
      messageColumns.put("timestamp", new ColumnInfo("timestamp", "INTEGER", true, 0, null, 1));
      messageColumns.put("type", new ColumnInfo("type", "TEXT", true, 0, null, 1));
      messageColumns.put("isRelay", new ColumnInfo("isRelay", "INTEGER", true, 0, null, 1));
      messageColumns.put("isPrivate", new ColumnInfo("isPrivate", "INTEGER", true, 0, null, 1));
      messageColumns.put("isEncrypted", new ColumnInfo("isEncrypted", "INTEGER", true, 0, null, 1));
      // Columns without NOT NULL in the CREATE statement are expected with false here.
      messageColumns.put("encrypted_content", new ColumnInfo("encrypted_content", "BLOB", false, 0, null, 1));
      messageColumns.put("originalSender", new ColumnInfo("originalSender", "TEXT", false, 0, null, 1));
      messageColumns.put("recipientNickname", new ColumnInfo("recipientNickname", "TEXT", false, 0, null, 1));
      messageColumns.put("senderPeerID", new ColumnInfo("senderPeerID", "TEXT", false, 0, null, 1));
      messageColumns.put("channel", new ColumnInfo("channel", "TEXT", false, 0, null, 1));
      messageColumns.put("mentions", new ColumnInfo("mentions", "TEXT", false, 0, null, 1));
      messageColumns.put("deliveryStatus", new ColumnInfo("deliveryStatus", "TEXT", false, 0, null, 1));
      messageColumns.put("powDifficulty", new ColumnInfo("powDifficulty", "INTEGER", false, 0, null, 1));
      messageColumns.put("isRead", new ColumnInfo("isRead", "INTEGER", true, 0, null, 1));
      messageColumns.put("isForwarded", new ColumnInfo("isForwarded", "INTEGER", true, 0, null, 1));
      messageColumns.put("forwardedFrom", new ColumnInfo("forwardedFrom", "TEXT", false, 0, null, 1));
      messageColumns.put("isLocalNotice", new ColumnInfo("isLocalNotice", "INTEGER", true, 0, null, 1));
      // Left empty: no foreign keys are expected on messages.
      Set messageForeignKeys = new LinkedHashSet();
      Set messageIndices = new LinkedHashSet();
      // Each index name and column list must match its CREATE INDEX statement.
      messageIndices.add(new IndexInfo("index_messages_conversationId", false, LazyItemSource.singletonListOf("conversationId"), LazyItemSource.singletonListOf("ASC")));
      messageIndices.add(new IndexInfo("index_messages_timestamp", false, LazyItemSource.singletonListOf("timestamp"), LazyItemSource.singletonListOf("ASC")));
      messageIndices.add(new IndexInfo("index_messages_sender", false, LazyItemSource.singletonListOf("sender"), LazyItemSource.singletonListOf("ASC")));
      messageIndices.add(new IndexInfo("index_messages_channel", false, LazyItemSource.singletonListOf("channel"), LazyItemSource.singletonListOf("ASC")));
      // Column order counts here: (conversationId, timestamp) is not the same index as (timestamp,
      // conversationId).
      messageIndices.add(new IndexInfo("index_messages_conversationId_timestamp", false, ArgumentMap.listOf(new String[]{"conversationId", "timestamp"}), ArgumentMap.listOf(new String[]{"ASC", "ASC"})));
      messageIndices.add(new IndexInfo("index_messages_conversationId_isRead", false, ArgumentMap.listOf(new String[]{"conversationId", "isRead"}), ArgumentMap.listOf(new String[]{"ASC", "ASC"})));
      TableInfo messagesExpected = new TableInfo("messages", messageColumns, messageForeignKeys, messageIndices);
      TableInfo messagesFound = IntUtils.readTableInfo("messages", connection);
      if (!messagesExpected.equals(messagesFound)) {
         return new FlaggedText("messages(com.torrara.noghteha.db.entity.MessageEntity).\n Expected:\n" + messagesExpected + "\n Found:\n" + messagesFound, false);
      }
      Set ftsColumns = new LinkedHashSet();
      ftsColumns.add("content");
      ftsColumns.add("sender");
      // The expected options are parsed from the same CREATE text that onCreate runs, so that text
      // must be edited in both places together.
      FtsTableInfo ftsExpected = new FtsTableInfo(ftsColumns, ComparatorFactory.parseFtsOptions("CREATE VIRTUAL TABLE IF NOT EXISTS `message_fts` USING FTS4(`content` TEXT NOT NULL, `sender` TEXT NOT NULL, content=`messages`)"));
      // Collect the column names the FTS table actually has
      ColumnNameList columnNames = new ColumnNameList();
      // Returns no rows when message_fts does not exist, which leaves the found column list empty.
      SqlStatement tableInfoStatement = connection.prepare("PRAGMA table_info(`message_fts`)");
      try {
         if (tableInfoStatement.step()) {
            int nameIndex = RuntimeHelpers.getColumnIndexOrThrow("name", tableInfoStatement);
            do {
               columnNames.add(tableInfoStatement.getText(nameIndex));
            } while (tableInfoStatement.step());
         }
      } catch (Throwable error) {
         // Closes the statement with the thrown error attached and then rethrows it. The normal
         // path closes it afterwards with null, so each path closes it exactly once.
         try {
            throw error;
         } finally {
            Launcher.closeFinally(tableInfoStatement, error);
         }
      }
      Launcher.closeFinally(tableInfoStatement, null);
      ColumnNameList ftsColumnsFound = BitMask.build(columnNames);
      SqlStatement masterStatement = connection.prepare("SELECT * FROM sqlite_master WHERE `name` = 'message_fts'");
      String ftsSql;
      try {
         // If sqlite_master has no row for message_fts, the SQL to parse is empty.
         ftsSql = masterStatement.step() ? masterStatement.getText(RuntimeHelpers.getColumnIndexOrThrow("sql", masterStatement)) : "";
      } catch (Throwable error) {
         try {
            throw error;
         } finally {
            Launcher.closeFinally(masterStatement, error);
         }
      }
      Launcher.closeFinally(masterStatement, null);
      Set ftsOptionsFound = ComparatorFactory.parseFtsOptions(ftsSql);
      FtsTableInfo ftsFound = new FtsTableInfo(ftsColumnsFound, ftsOptionsFound);
      if (!ftsExpected.equals(ftsFound)) {
         return new FlaggedText("message_fts(com.torrara.noghteha.db.entity.MessageFtsEntity).\n Expected:\n" + ftsExpected + "\n Found:\n" + ftsFound, false);
      }
      Map conversationColumns = new LinkedHashMap();
      conversationColumns.put("id", new ColumnInfo("id", "TEXT", true, 1, null, 1));
      conversationColumns.put("type", new ColumnInfo("type", "TEXT", true, 0, null, 1));
      conversationColumns.put("displayName", new ColumnInfo("displayName", "TEXT", true, 0, null, 1));
      conversationColumns.put("lastMessagePreview", new ColumnInfo("lastMessagePreview", "TEXT", false, 0, null, 1));
      conversationColumns.put("lastMessageTime", new ColumnInfo("lastMessageTime", "INTEGER", false, 0, null, 1));
      conversationColumns.put("lastMessageSender", new ColumnInfo("lastMessageSender", "TEXT", false, 0, null, 1));
      conversationColumns.put("unreadCount", new ColumnInfo("unreadCount", "INTEGER", true, 0, null, 1));
      conversationColumns.put("isPinned", new ColumnInfo("isPinned", "INTEGER", true, 0, null, 1));
      conversationColumns.put("isMuted", new ColumnInfo("isMuted", "INTEGER", true, 0, null, 1));
      conversationColumns.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, null, 1));
      Set conversationForeignKeys = new LinkedHashSet();
      Set conversationIndices = new LinkedHashSet();
      conversationIndices.add(new IndexInfo("index_conversations_lastMessageTime", false, LazyItemSource.singletonListOf("lastMessageTime"), LazyItemSource.singletonListOf("ASC")));
      conversationIndices.add(new IndexInfo("index_conversations_type", false, LazyItemSource.singletonListOf("type"), LazyItemSource.singletonListOf("ASC")));
      conversationIndices.add(new IndexInfo("index_conversations_unreadCount", false, LazyItemSource.singletonListOf("unreadCount"), LazyItemSource.singletonListOf("ASC")));
      conversationIndices.add(new IndexInfo("index_conversations_isPinned", false, LazyItemSource.singletonListOf("isPinned"), LazyItemSource.singletonListOf("ASC")));
      TableInfo conversationsExpected = new TableInfo("conversations", conversationColumns, conversationForeignKeys, conversationIndices);
      TableInfo conversationsFound = IntUtils.readTableInfo("conversations", connection);
      if (!conversationsExpected.equals(conversationsFound)) {
         return new FlaggedText("conversations(com.torrara.noghteha.db.entity.ConversationEntity).\n Expected:\n" + conversationsExpected + "\n Found:\n" + conversationsFound, false);
      }
      Map peerColumns = new LinkedHashMap();
      peerColumns.put("peerID", new ColumnInfo("peerID", "TEXT", true, 1, null, 1));
      peerColumns.put("nickname", new ColumnInfo("nickname", "TEXT", true, 0, null, 1));
      peerColumns.put("publicKey", new ColumnInfo("publicKey", "TEXT", false, 0, null, 1));
      peerColumns.put("lastSeen", new ColumnInfo("lastSeen", "INTEGER", false, 0, null, 1));
      peerColumns.put("lastConnectedTransport", new ColumnInfo("lastConnectedTransport", "TEXT", false, 0, null, 1));
      peerColumns.put("nostrPubkey", new ColumnInfo("nostrPubkey", "TEXT", false, 0, null, 1));
      peerColumns.put("isTrusted", new ColumnInfo("isTrusted", "INTEGER", true, 0, null, 1));
      peerColumns.put("isBlocked", new ColumnInfo("isBlocked", "INTEGER", true, 0, null, 1));
      peerColumns.put("notes", new ColumnInfo("notes", "TEXT", false, 0, null, 1));
      peerColumns.put("firstSeen", new ColumnInfo("firstSeen", "INTEGER", true, 0, null, 1));
      Set peerForeignKeys = new LinkedHashSet();
      Set peerIndices = new LinkedHashSet();
      peerIndices.add(new IndexInfo("index_peers_nickname", false, LazyItemSource.singletonListOf("nickname"), LazyItemSource.singletonListOf("ASC")));
      peerIndices.add(new IndexInfo("index_peers_lastSeen", false, LazyItemSource.singletonListOf("lastSeen"), LazyItemSource.singletonListOf("ASC")));
      peerIndices.add(new IndexInfo("index_peers_nostrPubkey", false, LazyItemSource.singletonListOf("nostrPubkey"), LazyItemSource.singletonListOf("ASC")));
      peerIndices.add(new IndexInfo("index_peers_isTrusted", false, LazyItemSource.singletonListOf("isTrusted"), LazyItemSource.singletonListOf("ASC")));
      peerIndices.add(new IndexInfo("index_peers_isBlocked", false, LazyItemSource.singletonListOf("isBlocked"), LazyItemSource.singletonListOf("ASC")));
      TableInfo peersExpected = new TableInfo("peers", peerColumns, peerForeignKeys, peerIndices);
      TableInfo peersFound = IntUtils.readTableInfo("peers", connection);
      if (!peersExpected.equals(peersFound)) {
         return new FlaggedText("peers(com.torrara.noghteha.db.entity.PeerEntity).\n Expected:\n" + peersExpected + "\n Found:\n" + peersFound, false);
      }
      return new FlaggedText(null, true);
   }
}
