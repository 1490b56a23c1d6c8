package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import com.torrara.noghteha.db.ConnectionRoomDatabase
import com.torrara.noghteha.db.RoomConnections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Pages through the rows of [sourceQuery] by LIMIT and OFFSET; the key is the row offset. The
 * source is invalidated when any of [tables] changes, so the pager loads again.
 */
abstract class OffsetPageSource<Value : Any>(
    private val sourceQuery: SqlStatement2,
    private val db: ConnectionRoomDatabase,
    private val tables: Array<String>,
) : PagingSource<Int, Value>() {
    private val observing = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    override val jumpingSupported: Boolean
        get() = true

    /** Maps the rows of one page; [limitOffsetQuery] is the source query with its LIMIT and OFFSET. */
    protected abstract suspend fun convertRows(limitOffsetQuery: SqlStatement2, itemCount: Int): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (observing.compareAndSet(false, true)) db.invalidationTracker.addWeakObserver(observer)
        val itemCount = RoomConnections.performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )").use { statement ->
                MessageQuery(sourceQuery, 1).invoke(statement) as Int
            }
        }
        val key = params.key ?: 0
        val limit = when (params) {
            is LoadParams.Prepend -> if (key < params.loadSize) key else params.loadSize
            else -> params.loadSize
        }
        val offset = when (params) {
            is LoadParams.Prepend -> if (key < params.loadSize) 0 else key - params.loadSize
            is LoadParams.Append -> key
            // A refresh past the end starts at the last full page instead.
            is LoadParams.Refresh -> if (key >= itemCount) maxOf(0, itemCount - params.loadSize) else key
        }
        // The source's own arguments come first; LIMIT and OFFSET take the next two positions.
        val argumentCount = parameterCount(sourceQuery.sql)
        val pageQuery = SqlStatement2("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?") { statement ->
            sourceQuery.bindingFunction(statement)
            statement.bindLong(argumentCount + 1, limit.toLong())
            statement.bindLong(argumentCount + 2, offset.toLong())
        }
        val rows = convertRows(pageQuery, itemCount)
        if (invalid) return LoadResult.Invalid()
        val nextPosition = offset + rows.size
        val nextKey = if (rows.isEmpty() || rows.size < limit || nextPosition >= itemCount) null else nextPosition
        val prevKey = if (offset <= 0 || rows.isEmpty()) null else offset
        return LoadResult.Page(rows, prevKey, nextKey, offset, maxOf(0, itemCount - nextPosition))
    }

    /** Starts the refresh so that the anchor position sits in the middle of the first page. */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    /** Counts the `?` placeholders outside quoted text and identifiers. */
    private fun parameterCount(sql: String): Int {
        var count = 0
        var quote: Char? = null
        for (c in sql) {
            when {
                quote != null -> if (c == quote) quote = null
                c == '\'' || c == '"' || c == '`' -> quote = c
                c == '?' -> count++
            }
        }
        return count
    }
}
