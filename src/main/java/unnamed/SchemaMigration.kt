package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One schema upgrade of the message database, from [startVersion] to [endVersion]; [kind] selects
 * the steps. Version 1 had messages (without the forwarding and local-notice columns, indexed on
 * conversationId and timestamp), conversations (indexed on lastMessageTime) and peers (without
 * nostrPubkey and lastConnectedTransport, indexed on nickname).
 */
class SchemaMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        when (kind) {
            // 1 -> 2: forwarded messages keep a flag and the original sender.
            10 -> {
                db.execSQL("ALTER TABLE `messages` ADD COLUMN `isForwarded` INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `messages` ADD COLUMN `forwardedFrom` TEXT")
            }
            // 2 -> 3: peers can be found by their Nostr public key.
            11 -> {
                db.execSQL("ALTER TABLE `peers` ADD COLUMN `nostrPubkey` TEXT")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_peers_nostrPubkey` ON `peers` (`nostrPubkey`)")
            }
            // 3 -> 4: full-text search over content and sender, with the triggers that keep it in
            // step, and an index built for the messages already stored.
            12 -> {
                db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `message_fts` USING FTS4(`content` TEXT NOT NULL, `sender` TEXT NOT NULL, content=`messages`)")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_BEFORE_UPDATE BEFORE UPDATE ON `messages` BEGIN DELETE FROM `message_fts` WHERE `docid`=OLD.`rowid`; END")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_BEFORE_DELETE BEFORE DELETE ON `messages` BEGIN DELETE FROM `message_fts` WHERE `docid`=OLD.`rowid`; END")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_AFTER_UPDATE AFTER UPDATE ON `messages` BEGIN INSERT INTO `message_fts`(`docid`, `content`, `sender`) VALUES (NEW.`rowid`, NEW.`content`, NEW.`sender`); END")
                db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_message_fts_AFTER_INSERT AFTER INSERT ON `messages` BEGIN INSERT INTO `message_fts`(`docid`, `content`, `sender`) VALUES (NEW.`rowid`, NEW.`content`, NEW.`sender`); END")
                // The FTS4 'rebuild' command indexes every row of the content table.
                db.execSQL("INSERT INTO `message_fts`(`message_fts`) VALUES (?)", arrayOf<Any?>("rebuild"))
            }
            // 4 -> 5: peers remember the transport of their last connection.
            13 -> {
                db.execSQL("ALTER TABLE `peers` ADD COLUMN `lastConnectedTransport` TEXT")
            }
            // 5 -> 6: indices for the columns the DAO queries filter and sort on.
            14 -> {
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_sender` ON `messages` (`sender`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_channel` ON `messages` (`channel`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_conversationId_timestamp` ON `messages` (`conversationId`, `timestamp`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_conversationId_isRead` ON `messages` (`conversationId`, `isRead`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_conversations_type` ON `conversations` (`type`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_conversations_unreadCount` ON `conversations` (`unreadCount`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_conversations_isPinned` ON `conversations` (`isPinned`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_peers_lastSeen` ON `peers` (`lastSeen`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_peers_isTrusted` ON `peers` (`isTrusted`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_peers_isBlocked` ON `peers` (`isBlocked`)")
            }
            // 6 -> 7: local notices (shown only on this device) are marked.
            15 -> {
                db.execSQL("ALTER TABLE `messages` ADD COLUMN `isLocalNotice` INTEGER NOT NULL DEFAULT 0")
            }
            else -> throw IllegalStateException("No migration of kind $kind ($startVersion -> $endVersion)")
        }
    }
}
