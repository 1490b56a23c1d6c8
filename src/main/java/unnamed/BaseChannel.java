package unnamed;

/**
 * Joins SupportSQLiteOpenHelper and Room's DelegatingOpenHelper and declares no members of its own.
 */
public abstract class BaseChannel implements androidx.sqlite.db.SupportSQLiteOpenHelper, androidx.room.DelegatingOpenHelper {}
