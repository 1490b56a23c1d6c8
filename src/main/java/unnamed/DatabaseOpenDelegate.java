package unnamed;

/**
 * Schema side of opening a database: creates, drops, validates and migrates the tables of one
 * schema version. The database runs the steps: onCreate for a new file; onPreMigrate, the
 * migrations, validateSchema, onPostMigrate and then createFtsTriggers for an upgrade; onOpen
 * every time the file is opened.
 */
public abstract class DatabaseOpenDelegate {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public DatabaseOpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /** Creates every table, index and trigger of this version. */
    public abstract void onCreate(QueryParams connection);

    public abstract void dropAllTables(QueryParams connection);

    public abstract void onPreMigrate(QueryParams connection);

    public abstract void onOpen(QueryParams connection);

    /** Creates the triggers that keep the full-text tables in step with their content tables. */
    public abstract void createFtsTriggers(QueryParams connection);

    public abstract void onPostMigrate(QueryParams connection);

    /** Compares the schema found on the connection with the one this version expects. */
    public abstract FlaggedText validateSchema(QueryParams connection);
}
