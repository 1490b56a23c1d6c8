/*
 * Turns one page query into a list of message entities. readRows prepares the query's SQL, lets
 * the page query bind its own arguments, steps through every row and maps each one with readRow.
 * readRow resolves every column by name through StatementUtil, so a result that lacks any expected
 * column throws IllegalArgumentException. Nullable text, the blob and powDifficulty are checked
 * with isNull first. Flags are read as longs and compared with zero.
 */
package com.torrara.noghteha.db.dao

import com.torrara.noghteha.db.StatementUtil
import com.torrara.noghteha.db.entity.MessageEntity
import unnamed.QueryParams
import unnamed.SqlStatement
import unnamed.SqlStatement2

/**
 * Reads one page of `messages` rows: runs a page query on a connection and maps each row to a
 * [MessageEntity], the columns looked up by name as in MessageDao_Impl.
 */
object MessagePageReader {
    /**
     * An empty result gives an empty list. Prepare runs before the try, so a failure there leaves
     * no statement to close.
     */
    @JvmStatic
    fun readRows(pageQuery: SqlStatement2, connection: QueryParams): List<MessageEntity> {
        val statement = connection.prepare(pageQuery.sql)
        try {
            // Arguments must be bound after prepare and before the first step.
            pageQuery.bindingFunction.invoke(statement)
            val rows = mutableListOf<MessageEntity>()
            while (statement.step()) {
                rows.add(readRow(statement))
            }
            return rows
        } finally {
            // Runs whether the rows were read or binding or mapping threw.
            statement.close()
        }
    }

    /** The current row of a `SELECT *` on messages, the columns looked up by name. */
    @JvmStatic
    fun readRow(statement: SqlStatement): MessageEntity {
        // Each call rescans the column names, so every field costs one search per row.
        val column = { name: String -> StatementUtil.getColumnIndexOrThrow(name, statement) }
        val text = { name: String -> column(name).let { if (statement.isNull(it)) null else statement.getText(it) } }
        // Any nonzero value reads as true, for example 2 gives true and 0 gives false.
        val flag = { name: String -> statement.getLong(column(name)) != 0L }
        val blob = column("encrypted_content")
        // The column is read as a long and narrowed with toInt, so only its low 32 bits are kept.
        val pow = column("powDifficulty")
        return MessageEntity(
            id = statement.getText(column("id")),
            conversationId = statement.getText(column("conversationId")),
            sender = statement.getText(column("sender")),
            content = statement.getText(column("content")),
            timestamp = statement.getLong(column("timestamp")),
            type = statement.getText(column("type")),
            isRelay = flag("isRelay"),
            isPrivate = flag("isPrivate"),
            isEncrypted = flag("isEncrypted"),
            encryptedContent = if (statement.isNull(blob)) null else statement.getBlob(blob),
            originalSender = text("originalSender"),
            recipientNickname = text("recipientNickname"),
            senderPeerID = text("senderPeerID"),
            channel = text("channel"),
            mentions = text("mentions"),
            deliveryStatus = text("deliveryStatus"),
            powDifficulty = if (statement.isNull(pow)) null else statement.getLong(pow).toInt(),
            isRead = flag("isRead"),
            isForwarded = flag("isForwarded"),
            forwardedFrom = text("forwardedFrom"),
            isLocalNotice = flag("isLocalNotice"),
        )
    }
}
