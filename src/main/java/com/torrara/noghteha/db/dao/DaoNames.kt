/*
 * Each function forwards its arguments unchanged to one member of its receiver, and none of them
 * adds checks, state or conversions.
 */
package com.torrara.noghteha.db.dao

import com.torrara.noghteha.db.ConnectionRoomDatabase
import com.torrara.noghteha.db.QueryFlow
import com.torrara.noghteha.db.RoomConnections
import com.torrara.noghteha.db.StatementUtil
import unnamed.QueryParams
import unnamed.RowChangeUtil
import unnamed.SqlStatement

// The DAO implementations call the connection runtime by several short names; these join each one
// to the member it stands for.

internal fun QueryParams.buf(sql: String): SqlStatement = prepare(sql)

internal fun SqlStatement.z(index: Int, value: String) = bindText(index, value)

internal fun SqlStatement.f(index: Int): String = getText(index)

internal fun SqlStatement.at(): Boolean = step()

/**
 * This shares its name with the RoomConnections.set below, and Kotlin picks between the two by the
 * receiver type.
 */
internal fun SqlStatement.set(value: ByteArray) = setBytes(value)

/**
 * The isReadOnly argument is passed through, but performSuspending ignores it.
 */
internal suspend fun <R> RoomConnections.cur(
    db: ConnectionRoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (QueryParams) -> R,
): R = performSuspending(db, isReadOnly, inTransaction, block)

internal fun <R> RoomConnections.set(db: ConnectionRoomDatabase, tableNames: Array<String>, block: (QueryParams) -> R): QueryFlow<R> =
    createFlow(db, tableNames, block)

internal fun StatementUtil.p(name: String, statement: SqlStatement): Int = getColumnIndexOrThrow(name, statement)

/**
 * Despite its name, this throws on a missing column exactly as p does, instead of returning a
 * sentinel index.
 */
internal fun StatementUtil.getColumnIndex(name: String, statement: SqlStatement): Int = getColumnIndexOrThrow(name, statement)

internal fun RowChangeUtil.changes(connection: QueryParams): Int = getChanges(connection)
