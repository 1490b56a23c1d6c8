package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/** Room calls under the names and argument orders the app's fragments use. */
object DbUtil {
    /** Runs the query on db without copying the cursor and without cancellation. */
    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery): Cursor =
        androidx.room.util.query(db, query, false, null)
}

/** The argument count comes first here; Room's own acquire takes the SQL first. */
fun RoomSQLiteQuery.Companion.acquire(argumentCount: Int, query: String): RoomSQLiteQuery =
    RoomSQLiteQuery.acquire(query, argumentCount)
